package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

/**
 * Model definition for Application.
 * <p/>
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")

public final class Application extends com.google.api.client.json.GenericJson {

    @Key
    private String developer;

    @Key
    private String id;

    @Key
    private DateTime lasTimeShared;

    @Key
    private Integer totalVotes;

    /**
     * The Application's Developer.
     *
     * @return string
     */
    public String getDeveloper() {
        return developer;
    }

    /**
     * The Application's id.
     *
     * @return string
     */
    public String getId() {
        return id;
    }

    /**
     * The last time the application was shared.
     *
     * @return datetime value
     */
    public DateTime getLasTimeShared() {
        return lasTimeShared;
    }

    /**
     * The total of votes for this application.
     *
     * @return int32 value
     */
    public Integer getTotalVotes() {
        // This is a boxed Integer and is null when unset. Unboxing it into an int then throws
        // NullPointerException.
        return totalVotes;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Application#developer
     * @param developer the Developer to set
     * @return {@code this}
     */
    public Application setDeveloper(String developer) {
        this.developer = developer;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Application#id
     * @param id the Id to set
     * @return {@code this}
     */
    public Application setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Application#lasTimeShared
     * @param lasTimeShared the LastTimeShared to set
     * @return {@code this}
     */
    public Application setLasTimeShared(DateTime lasTimeShared) {
        this.lasTimeShared = lasTimeShared;
        // Returning this lets calls chain, as in setId(i).setTotalVotes(v).
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Application#totalVotes
     * @param totalVotes the TotalVotes to set
     * @return {@code this}
     */
    public Application setTotalVotes(Integer totalVotes) {
        this.totalVotes = totalVotes;
        return this;
    }

    @Override
    public Application set(String fieldName, Object value) {
        // The class is final, so the cast holds whenever super.set returns this instance.
        return (Application) super.set(fieldName, value);
    }

    @Override
    public Application clone() {
        // The cast relies on super.clone returning an object of this same final class.
        return (Application) super.clone();
    }

}

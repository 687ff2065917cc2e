package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for EditorAppEntry.
 * <p/>
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class EditorAppEntry extends com.google.api.client.json.GenericJson {

    @Key
    private String appId;

    /**
     * country and platform are plain strings. No code list or format is checked here.
     */
    @Key
    private String country;

    @Key
    private String description;

    @Key
    private String platform;

    /**
     * This is null, not an empty list, until set. Check it before iterating.
     */
    @Key
    private List<String> tags;

    /**
     * The application Id.
     *
     * @return string value
     */
    public String getAppId() {
        return appId;
    }

    /**
     * The country which applies the modifications.
     *
     * @return string value
     */
    public String getCountry() {
        return country;
    }

    /**
     * The modified description of the application
     *
     * @return string value
     */
    public String getDescription() {
        return description;
    }

    /**
     * The platform which applies the modifications.
     *
     * @return string value
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * The array of strings that describes the application.
     *
     * @return array of string values
     */
    public List<String> getTags() {
        // This returns the stored list itself, so edits through it change this entry.
        return tags;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.EditorAppEntry#appId
     * @param appId the application Id to set
     * @return {@code this}
     */
    public EditorAppEntry setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.EditorAppEntry#country
     * @param country the country to set
     * @return {@code this}
     */
    public EditorAppEntry setCountry(String country) {
        this.country = country;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.EditorAppEntry#description
     * @param description the description for the application to set
     * @return {@code this}
     */
    public EditorAppEntry setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.EditorAppEntry#platform
     * @param platform the application platform to set
     * @return {@code this}
     */
    public EditorAppEntry setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.EditorAppEntry#tags
     * @param tags the array of tags to set
     * @return {@code this}
     */
    public EditorAppEntry setTags(List<String> tags) {
        // This keeps the caller's list reference. Later edits to that list show through this
        // entry.
        this.tags = tags;
        return this;
    }

    @Override
    public EditorAppEntry set(String fieldName, Object value) {
        // The class is final, so the cast holds whenever super.set returns this instance.
        return (EditorAppEntry) super.set(fieldName, value);
    }

    @Override
    public EditorAppEntry clone() {
        // The cast relies on super.clone returning an object of this final class.
        return (EditorAppEntry) super.clone();
    }

}

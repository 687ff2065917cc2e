package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.Key;

/**
 * Model definition for AppUserRelationship.
 * <p/>
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AppUserRelationship extends com.google.api.client.json.GenericJson {

    @Key
    private String appId;

    @Key
    private String email;

    @Key
    private String relationship;

    /**
     * Gets the App Id.
     *
     * @return string
     */
    public String getAppId() {
        // All three fields stay null until they are assigned. Nothing here checks their format.
        return appId;
    }

    /**
     * Gets the Email.
     *
     * @return string
     */
    public String getEmail() {
        return email;
    }

    /**
     * Gets the Type of Relationship.
     *
     * @return string
     */
    public String getRelationship() {
        return relationship;
    }

    /** @see com.elnedex.apphunt.api.admin.model.AppUserRelationship#appId
     * @param appId the app id to set
     * @return {@code this}
     */
    public AppUserRelationship setAppId(String appId) {
        this.appId = appId;
        // Returning this lets calls chain, as in setAppId(a).setEmail(e).setRelationship(r).
        return this;
    }

    /** @see com.elnedex.apphunt.api.admin.model.AppUserRelationship#email
     * @param email the email to set
     * @return {@code this}
     */
    public AppUserRelationship setEmail(String email) {
        this.email = email;
        return this;
    }

    /** @see com.elnedex.apphunt.api.admin.model.AppUserRelationship#relationship
     * @param relationship the relationship to set
     * @return {@code this}
     */
    public AppUserRelationship setRelationship(String relationship) {
        this.relationship = relationship;
        return this;
    }

    @Override
    public AppUserRelationship set(String fieldName, Object value) {
        // The class is final, so this cast succeeds whenever super.set returns this instance. The
        // narrowed type keeps the typed setters available in a chain.
        return (AppUserRelationship) super.set(fieldName, value);
    }

    @Override
    public AppUserRelationship clone() {
        // The cast relies on super.clone returning an object of this runtime class. Since the
        // class is final, no subclass instance can arrive here.
        return (AppUserRelationship) super.clone();
    }

}

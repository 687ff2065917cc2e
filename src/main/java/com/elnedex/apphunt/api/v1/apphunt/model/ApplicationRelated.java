/*
 * Links an application's string id to a user's numeric id through a relationship label, and gives
 * the link its own numeric id, all exchanged as a JSON object through @Key fields. Both Long ids
 * are quoted in JSON by @JsonString, so userId 7 is written as "7". Absent keys stay null after
 * parsing, and setters return this for chaining.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;

/**
 * Model definition for ApplicationRelated.
 */
public final class ApplicationRelated extends GenericJson {

    @Key
    private String applicationId;

    @Key
    @JsonString
    private Long id;

    /**
     * A free-form string; this class places no limit on which relationship values it accepts.
     */
    @Key
    private String relationship;

    @Key
    @JsonString
    private Long userId;

    @Override
    public ApplicationRelated clone() {
        return (ApplicationRelated) super.clone();
    }

    public String getApplicationId() {
        return applicationId;
    }

    public Long getId() {
        return id;
    }

    public String getRelationship() {
        return relationship;
    }

    public Long getUserId() {
        return userId;
    }

    @Override
    public ApplicationRelated set(String fieldName, Object value) {
        return (ApplicationRelated) super.set(fieldName, value);
    }

    public ApplicationRelated setApplicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public ApplicationRelated setId(Long id) {
        this.id = id;
        return this;
    }

    public ApplicationRelated setRelationship(String relationship) {
        this.relationship = relationship;
        return this;
    }

    public ApplicationRelated setUserId(Long userId) {
        this.userId = userId;
        return this;
    }
}

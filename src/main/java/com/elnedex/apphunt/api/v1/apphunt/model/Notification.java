/*
 * Holds one notification record exchanged as JSON through the google-api-client @Key fields. It
 * carries an embedded ApplicationEntry and HuntUser and also separate id fields for the entry and
 * the users. The class never relates the two, so an id may be set while its object is null or the
 * two may disagree. All four ids are Long with @JsonString and travel as quoted decimals. The
 * getters and chaining setters add no logic.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;

public final class Notification extends GenericJson {

    /**
     * Parsed as a full nested ApplicationEntry object when the JSON includes one; it stays null
     * otherwise.
     */
    @Key
    private ApplicationEntry applicationEntry;

    @JsonString
    @Key
    private Long applicationEntryId;

    @JsonString
    @Key
    private Long id;

    /**
     * A plain JSON number, unlike the quoted Long ids around it.
     */
    @Key
    private Integer newComments;

    /**
     * Any string is accepted; nothing here restricts it to a fixed set of values.
     */
    @Key
    private String type;

    /**
     * Read and written as an RFC 3339 timestamp string by the library.
     */
    @Key
    private DateTime updated;

    /**
     * Filled independently of userActionId; code needing the user's id should check which of the
     * two the JSON actually carried.
     */
    @Key
    private HuntUser userAction;

    @JsonString
    @Key
    private Long userActionId;

    @JsonString
    @Key
    private Long userId;

    @Override
    public Notification clone() {
        return (Notification) super.clone();
    }

    public ApplicationEntry getApplicationEntry() {
        return applicationEntry;
    }

    public Long getApplicationEntryId() {
        return applicationEntryId;
    }

    public Long getId() {
        return id;
    }

    public Integer getNewComments() {
        return newComments;
    }

    public String getType() {
        return type;
    }

    public DateTime getUpdated() {
        return updated;
    }

    public HuntUser getUserAction() {
        return userAction;
    }

    public Long getUserActionId() {
        return userActionId;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Known keys set their field; other names are kept as unknown keys and written back on
     * serialization.
     */
    @Override
    public Notification set(String fieldName, Object value) {
        return (Notification) super.set(fieldName, value);
    }

    public Notification setApplicationEntry(ApplicationEntry applicationEntry) {
        this.applicationEntry = applicationEntry;
        return this;
    }

    public Notification setApplicationEntryId(Long applicationEntryId) {
        this.applicationEntryId = applicationEntryId;
        return this;
    }

    public Notification setId(Long id) {
        this.id = id;
        return this;
    }

    public Notification setNewComments(Integer newComments) {
        this.newComments = newComments;
        return this;
    }

    public Notification setType(String type) {
        this.type = type;
        return this;
    }

    public Notification setUpdated(DateTime updated) {
        this.updated = updated;
        return this;
    }

    public Notification setUserAction(HuntUser userAction) {
        this.userAction = userAction;
        return this;
    }

    public Notification setUserActionId(Long userActionId) {
        this.userActionId = userActionId;
        return this;
    }

    public Notification setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

}

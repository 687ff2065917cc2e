/*
 * Models one notification as a JSON object: a type string, an update time, several numeric ids,
 * and optional nested ApplicationEntry, TalkEntry and HuntUser objects alongside the ids they
 * relate to. The Google HTTP client's JSON layer fills and writes the @Key fields by reflection.
 * The boxed types leave absent values null, and each setter returns the instance for chaining.
 */
package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Notification
 */

@SuppressWarnings("unused")
public final class Notification
        extends com.google.api.client.json.GenericJson {

    //-----------------------------------------------------------
    // Fields
    //-----------------------------------------------------------

    @Key
    private ApplicationEntry applicationEntry;

    /**
     * The Long fields, and only those, carry @JsonString alongside @Key; keep that pairing when adding another
     * Long field.
     */
    @Key @JsonString
    private Long applicationEntryId;

    @Key @JsonString
    private Long commentId;

    @Key @JsonString
    private Long id;

    /**
     * A count held as Integer so a missing value stays null rather than 0.
     */
    @Key
    private Integer newComments;

    /**
     * The nested object and talkEntryId below are separate fields; setting one does not fill or
     * check the other, so callers keep them in step.
     */
    @Key
    private TalkEntry talkEntry;

    @Key @JsonString
    private Long talkEntryId;

    /**
     * Plain string; no set of allowed values is checked in this class.
     */
    @Key
    private String type;

    /**
     * DateTime is written to JSON as RFC 3339 text and parsed back from that form.
     */
    @Key
    private DateTime updated;

    @Key
    private HuntUser userAction;

    @Key @JsonString
    private Long userActionId;

    @Key @JsonString
    private Long userId;

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Base methods
    //-----------------------------------------------------------

    @Override
    public Notification clone() {
        // The cast only narrows the return type; super.clone() already produced a Notification.
        return (Notification) super.clone();
    }

    @Override
    public Notification set(String fieldName, Object value) {
        // Delegates to GenericData.set, which assigns the @Key field named fieldName or stores the
        // pair as an unknown key, then returns this object cast back to Notification.
        return (Notification) super.set(fieldName, value);
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Getters
    //-----------------------------------------------------------

    public ApplicationEntry getApplicationEntry() {
        return applicationEntry;
    }

    public Long getApplicationEntryId() {
        return applicationEntryId;
    }

    public Long getCommentId() {
        return commentId;
    }

    public Long getId() {
        return id;
    }

    public Integer getNewComments() {
        return newComments;
    }

    public TalkEntry getTalkEntry() {
        return talkEntry;
    }

    public Long getTalkEntryId() {
        return talkEntryId;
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

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Setters
    //-----------------------------------------------------------

    public Notification setApplicationEntry(ApplicationEntry applicationEntry) {
        this.applicationEntry = applicationEntry;
        return this;
    }

    public Notification setApplicationEntryId(Long applicationEntryId) {
        this.applicationEntryId = applicationEntryId;
        return this;
    }

    public Notification setCommentId(Long commentId) {
        this.commentId = commentId;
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

    public Notification setTalkEntry(TalkEntry talkEntry) {
        this.talkEntry = talkEntry;
        return this;
    }

    public Notification setTalkEntryId(Long talkEntryId) {
        this.talkEntryId = talkEntryId;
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
        // Returning this lets setters chain, so new Notification().setId(1L).setUserId(7L) yields
        // one object with both ids set.
        return this;
    }

    //-----------------------------------------------------------

}

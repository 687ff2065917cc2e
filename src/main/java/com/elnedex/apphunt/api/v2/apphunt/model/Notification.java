package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.c.j;
import com.google.api.client.c.n;
import com.google.api.client.json.h;

/**
 * Notification
 */

@SuppressWarnings("unused")
public final class Notification
        extends com.google.api.client.json.b_2 {

    //-----------------------------------------------------------
    // Fields
    //-----------------------------------------------------------

    @n
    private ApplicationEntry applicationEntry;

    /**
     * The Long fields, and only those, carry h alongside n; keep that pairing when adding another
     * Long field.
     */
    @n @h
    private Long applicationEntryId;

    @n @h
    private Long commentId;

    @n @h
    private Long id;

    @n
    private Integer newComments;

    /**
     * The nested talkEntry and talkEntryId are separate fields. Nothing here keeps the object and
     * the id in agreement, and the same holds for applicationEntry and userAction with their ids.
     */
    @n
    private TalkEntry talkEntry;

    @n @h
    private Long talkEntryId;

    @n
    private String type;

    @n
    private j updated;

    @n
    private HuntUser userAction;

    @n @h
    private Long userActionId;

    @n @h
    private Long userId;

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Base methods
    //-----------------------------------------------------------

    @Override
    public Notification clone() {
        // Narrows the inherited return type to Notification.
        return (Notification) super.clone();
    }

    @Override
    public Notification set(String fieldName, Object value) {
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
        // May be null when unset; unboxing null to int throws NullPointerException.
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

    public j getUpdated() {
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
        // Storing the nested object does not update applicationEntryId; set both when they must
        // match.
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

    public Notification setUpdated(j updated) {
        this.updated = updated;
        return this;
    }

    public Notification setUserAction(HuntUser userAction) {
        // Setting userAction leaves userActionId untouched.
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

    //-----------------------------------------------------------

}

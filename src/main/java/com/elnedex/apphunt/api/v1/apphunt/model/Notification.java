package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.c.s;
import com.google.api.client.c.z;
import com.google.api.client.json.b;
import com.google.api.client.json.k;

/**
 * Mutable model that carries both ids and embedded objects for the entry and for the acting user.
 * Nothing here keeps each id and its object in agreement.
 */
public final class Notification extends b {

    @z
    private ApplicationEntry applicationEntry;

    @k
    @z
    private Long applicationEntryId;

    @k
    @z
    private Long id;

    @z
    private Integer newComments;

    @z
    private String type;

    @z
    private s updated;

    @z
    private HuntUser userAction;

    @k
    @z
    private Long userActionId;

    @k
    @z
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

    /**
     * Null when unset; unboxing it into an int throws NullPointerException.
     */
    public Integer getNewComments() {
        return newComments;
    }

    public String getType() {
        return type;
    }

    public s getUpdated() {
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

    @Override
    public Notification set(String fieldName, Object value) {
        return (Notification) super.set(fieldName, value);
    }

    /**
     * This does not update applicationEntryId, so set both when the pair must match.
     */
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

    public Notification setUpdated(s updated) {
        this.updated = updated;
        return this;
    }

    /**
     * This does not update userActionId, so getUserAction() may be null while the id is set, or
     * the other way round.
     */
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

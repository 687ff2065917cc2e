/*
 * Carries one notification: two user ids, userId and userActionId, with the acting user also
 * available as a HuntUser, a NotificationType, and targets given as application entry, talk entry
 * or comment ids, optionally with the objects themselves. newComments holds a count and updated a
 * timestamp. All values come in through setters with no checks, so which target fields are filled
 * depends on the caller.
 */
package com.elnedex.apphunt.common.model;

import com.elnedex.apphunt.common.AdminEnums;

import java.io.Serializable;
import java.util.Date;

public class Notification implements Serializable {
    /**
     * Object and id fields are independent; setApplicationEntry does not touch applicationEntryId,
     * and the same holds for talkEntry and userAction with their ids.
     */
    private ApplicationEntry applicationEntry;
    private Long applicationEntryId;
    private Long commentId;
    private Long id;
    /**
     * Boxed count that stays null until set; getNewComments() + 1 on a fresh instance throws
     * NullPointerException from unboxing.
     */
    private Integer newComments;
    private TalkEntry talkEntry;
    private Long talkEntryId;
    private AdminEnums.NotificationType type;
    /**
     * Stored by reference; the getter returns that same mutable Date.
     */
    private Date updated;
    private HuntUser userAction;
    private Long userActionId;
    private Long userId;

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

    public AdminEnums.NotificationType getType() {
        return type;
    }

    public Date getUpdated() {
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

    public void setApplicationEntry(ApplicationEntry applicationEntry) {
        this.applicationEntry = applicationEntry;
    }

    public void setApplicationEntryId(Long applicationEntryId) {
        this.applicationEntryId = applicationEntryId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNewComments(Integer newComments) {
        this.newComments = newComments;
    }

    public void setTalkEntry(TalkEntry talkEntry) {
        this.talkEntry = talkEntry;
    }

    public void setTalkEntryId(Long talkEntryId) {
        this.talkEntryId = talkEntryId;
    }

    public void setType(AdminEnums.NotificationType type) {
        this.type = type;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public void setUserAction(HuntUser userAction) {
        this.userAction = userAction;
    }

    public void setUserActionId(Long userActionId) {
        this.userActionId = userActionId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

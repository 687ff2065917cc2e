/*
 * Records one flag raised against an application entry by ids only: the entry id, the flagging
 * user's id, a free-text reason and a date, with no HuntUser or ApplicationEntry object attached.
 */
package com.elnedex.apphunt.common.model;

import java.io.Serializable;
import java.util.Date;

public class FlagAppEntry implements Serializable {
    private Long applicationEntryId;
    private Date date;
    private Long id;
    /**
     * Kept exactly as set, with no length or empty check; null when no reason was given.
     */
    private String reason;
    private Long userFlaggingId;

    public Long getApplicationEntryId() {
        return applicationEntryId;
    }

    public Date getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public Long getUserFlaggingId() {
        return userFlaggingId;
    }

    public void setApplicationEntryId(Long applicationEntryId) {
        this.applicationEntryId = applicationEntryId;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUserFlaggingId(Long userFlaggingId) {
        this.userFlaggingId = userFlaggingId;
    }
}

/*
 * Records one user-to-user flag as two user ids, userFlaggingId and userFlaggedId, with a
 * free-text reason and a date, all mutable and null until set.
 */
package com.elnedex.apphunt.common.model;

import java.io.Serializable;
import java.util.Date;

public class FlagUser implements Serializable {
    private Date date;
    private Long id;
    private String reason;
    /**
     * Nothing stops userFlaggedId and userFlaggingId from holding the same id; any such rule lies
     * with the caller.
     */
    private Long userFlaggedId;
    private Long userFlaggingId;

    public Date getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public Long getUserFlaggedId() {
        return userFlaggedId;
    }

    public Long getUserFlaggingId() {
        return userFlaggingId;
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

    public void setUserFlaggedId(Long userFlaggedId) {
        this.userFlaggedId = userFlaggedId;
    }

    public void setUserFlaggingId(Long userFlaggingId) {
        this.userFlaggingId = userFlaggingId;
    }
}

/*
 * Records one flag against a talk by talkId, with the flagging user's id, a reason string and a
 * date; it mirrors FlagAppEntry with talkId in place of applicationEntryId.
 */
package com.elnedex.apphunt.common.model;

import java.io.Serializable;
import java.util.Date;

public class FlagTalkEntry implements Serializable {
    /**
     * The Date is stored by reference, so a caller that later mutates the same Date object changes
     * this flag's date too.
     */
    private Date date;
    private Long id;
    private String reason;
    private Long talkId;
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

    public Long getTalkId() {
        return talkId;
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

    public void setTalkId(Long talkId) {
        this.talkId = talkId;
    }

    public void setUserFlaggingId(Long userFlaggingId) {
        this.userFlaggingId = userFlaggingId;
    }
}

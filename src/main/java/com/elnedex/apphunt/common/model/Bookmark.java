/*
 * Records one bookmark as a date plus two optional Long ids, applicationEntryId and talkId.
 * Nothing here requires exactly one of them to be set, so callers decide which one is present, and
 * the Date is kept by reference.
 */
package com.elnedex.apphunt.common.model;

import java.io.Serializable;
import java.util.Date;

public class Bookmark implements Serializable {
    private Long applicationEntryId;
    private Date date;
    private Long id;
    private Long talkId;

    public Long getApplicationEntryId() {
        return applicationEntryId;
    }

    public Date getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public Long getTalkId() {
        return talkId;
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

    public void setTalkId(Long talkId) {
        this.talkId = talkId;
    }
}

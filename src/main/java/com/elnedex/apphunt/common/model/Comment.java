/*
 * Holds one comment and its vote tallies for either an ApplicationEntry or a TalkEntry, carrying
 * both the linked objects and their Long ids, plus the author as a HuntUser and a userId. Up, down
 * and total vote counts sit in separate fields, and the class never computes votes from upVotes
 * and downVotes. Every field is null until set, and each setter writes just its own field.
 */
package com.elnedex.apphunt.common.model;

import com.elnedex.apphunt.common.AdminEnums;

import java.io.Serializable;
import java.util.Date;

public class Comment implements Serializable {
    /**
     * The object and its id are independent fields: setApplicationEntry leaves applicationEntryId
     * unchanged, so a caller that sets one must set the other to keep them matching.
     */
    private ApplicationEntry applicationEntry;
    private Long applicationEntryId;
    private String comment;
    private Date date;
    private Integer downVotes;
    /**
     * Null until an edit time is set; the class never compares date and edited, so their order is
     * up to the caller.
     */
    private Date edited;
    private Long id;
    private TalkEntry talkEntry;
    private Long talkEntryId;
    private Integer upVotes;
    private HuntUser user;
    private Long userId;
    private AdminEnums.VoteType voteType;
    /**
     * Stored as given; a value from setVotes need not equal upVotes minus downVotes.
     */
    private Integer votes;

    public ApplicationEntry getApplicationEntry() {
        return applicationEntry;
    }

    public Long getApplicationEntryId() {
        return applicationEntryId;
    }

    public String getComment() {
        return comment;
    }

    public Date getDate() {
        return date;
    }

    public Integer getDownVotes() {
        return downVotes;
    }

    public Date getEdited() {
        return edited;
    }

    public Long getId() {
        return id;
    }

    public TalkEntry getTalkEntry() {
        return talkEntry;
    }

    public Long getTalkEntryId() {
        return talkEntryId;
    }

    public Integer getUpVotes() {
        return upVotes;
    }

    public HuntUser getUser() {
        return user;
    }

    public Long getUserId() {
        return userId;
    }

    public AdminEnums.VoteType getVoteType() {
        return voteType;
    }

    public Integer getVotes() {
        return votes;
    }

    public void setApplicationEntry(ApplicationEntry applicationEntry) {
        this.applicationEntry = applicationEntry;
    }

    public void setApplicationEntryId(Long applicationEntryId) {
        this.applicationEntryId = applicationEntryId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDownVotes(Integer downVotes) {
        this.downVotes = downVotes;
    }

    public void setEdited(Date edited) {
        this.edited = edited;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTalkEntry(TalkEntry talkEntry) {
        this.talkEntry = talkEntry;
    }

    public void setTalkEntryId(Long talkEntryId) {
        this.talkEntryId = talkEntryId;
    }

    public void setUpVotes(Integer upVotes) {
        this.upVotes = upVotes;
    }

    public void setUser(HuntUser user) {
        this.user = user;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setVoteType(AdminEnums.VoteType voteType) {
        this.voteType = voteType;
    }

    public void setVotes(Integer votes) {
        this.votes = votes;
    }
}

/*
 * Represents one comment on an application entry as a JSON object. It holds the text, DateTime
 * stamps for creation and edit, up and down vote counts, a voteType string, and links to the entry
 * and the author, by numeric id and optionally as nested ApplicationEntry and HuntUser objects.
 * The library fills each @Key field from the JSON key of the same name and leaves missing keys
 * null. Setters return this, so a comment can be built in one chain before it is sent.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;

/**
 * Model definition for Comment.
 */
public final class Comment extends GenericJson {

    @Key
    private ApplicationEntry applicationEntry;

    @Key
    @JsonString
    private Long applicationEntryId;

    @Key
    private String comment;

    @Key
    private DateTime date;

    /**
     * upVotes and downVotes are separate Integer counters; nothing in this class derives one from
     * the other or from voteType, and each is null when absent.
     */
    @Key
    private Integer downVotes;

    /**
     * The edit time as a DateTime; it is null when the JSON has no edited key.
     */
    @Key
    private DateTime edited;

    /**
     * id, applicationEntryId and userId carry @JsonString besides @Key, as Long fields do throughout these
     * models.
     */
    @Key
    @JsonString
    private Long id;

    @Key
    private Integer upVotes;

    @Key
    private HuntUser user;

    @Key
    @JsonString
    private Long userId;

    /**
     * A free-form string; this class does not restrict which vote type values it accepts.
     */
    @Key
    private String voteType;

    @Override
    public Comment clone() {
        return (Comment) super.clone();
    }

    public ApplicationEntry getApplicationEntry() {
        return applicationEntry;
    }

    public Long getApplicationEntryId() {
        return applicationEntryId;
    }

    public String getComment() {
        return comment;
    }

    public DateTime getDate() {
        return date;
    }

    public Integer getDownVotes() {
        return downVotes;
    }

    public DateTime getEdited() {
        return edited;
    }

    public Long getId() {
        return id;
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

    public String getVoteType() {
        return voteType;
    }

    @Override
    public Comment set(String fieldName, Object value) {
        return (Comment) super.set(fieldName, value);
    }

    public Comment setApplicationEntry(ApplicationEntry applicationEntry) {
        this.applicationEntry = applicationEntry;
        return this;
    }

    public Comment setApplicationEntryId(Long applicationEntryId) {
        this.applicationEntryId = applicationEntryId;
        return this;
    }

    public Comment setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public Comment setDate(DateTime date) {
        this.date = date;
        return this;
    }

    public Comment setDownVotes(Integer downVotes) {
        this.downVotes = downVotes;
        return this;
    }

    public Comment setEdited(DateTime edited) {
        this.edited = edited;
        return this;
    }

    public Comment setId(Long id) {
        this.id = id;
        return this;
    }

    public Comment setUpVotes(Integer upVotes) {
        this.upVotes = upVotes;
        return this;
    }

    public Comment setUser(HuntUser user) {
        this.user = user;
        return this;
    }

    public Comment setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public Comment setVoteType(String voteType) {
        this.voteType = voteType;
        return this;
    }
}

package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Model definition for Comment.
 * <p/>
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class Comment extends com.google.api.client.json.GenericJson {

    /**
     * A comment has fields for both an application entry and a talk entry. Nothing in this class
     * limits it to one of them.
     */
    @Key
    private ApplicationEntry applicationEntry;

    /**
     * Only the Long id fields carry this second annotation, matching the other model classes.
     */
    @Key
    @JsonString
    private Long applicationEntryId;

    @Key
    private String comment;

    @Key
    private DateTime date;

    /**
     * upVotes and downVotes are separate counts and are null when absent. Unboxing a null count
     * before subtracting throws NullPointerException.
     */
    @Key
    private Integer downVotes;

    /**
     * edited is set independently of date. No order between the two is checked here.
     */
    @Key
    private DateTime edited;

    @Key
    @JsonString
    private Long id;

    @Key
    private TalkEntry talkEntry;

    @Key
    @JsonString
    private Long talkEntryId;

    @Key
    private Integer upVotes;

    /**
     * user and userId are stored separately. Setting one leaves the other untouched.
     */
    @Key
    private HuntUser user;

    @Key
    @JsonString
    private Long userId;

    /**
     * This is a plain string. No set of allowed values is checked in this class.
     */
    @Key
    private String voteType;

    /**
     * The application entry associated to this entry.
     *
     * @return {@link ApplicationEntry} object
     */
    public ApplicationEntry getApplicationEntry() {
        return applicationEntry;
    }

    /**
     * The id for the application entry
     *
     * @return int64 value
     */
    public Long getApplicationEntryId() {
        return applicationEntryId;
    }

    /**
     * The actual comment
     *
     * @return string
     */
    public String getComment() {
        return comment;
    }

    /**
     * The datetime that the comment was created
     *
     * @return datetime value
     */
    public DateTime getDate() {
        return date;
    }

    /**
     * The total of down votes for the comment
     *
     * @return int32 value
     */
    public Integer getDownVotes() {
        return downVotes;
    }

    /**
     * The datetime that the comment was edited
     *
     * @return datetime value
     */
    public DateTime getEdited() {
        return edited;
    }

    /**
     * The comment's Id.
     *
     * @return int64 value
     */
    public Long getId() {
        return id;
    }

    /**
     * The associated talk entry
     *
     * @return {@link TalkEntry} object
     */
    public TalkEntry getTalkEntry() {
        return talkEntry;
    }

    /**
     * The Id that references the associated talk entry
     *
     * @return int64 value
     */
    public Long getTalkEntryId() {
        return talkEntryId;
    }

    /**
     * The total of up votes for the comment
     *
     * @return int32 value
     */
    public Integer getUpVotes() {
        return upVotes;
    }

    /**
     * The user that has created the comment
     *
     * @return {@link HuntUser} object
     */
    public HuntUser getUser() {
        return user;
    }

    /**
     * The Id that references the user that created the comment
     *
     * @return int64 value
     */
    public Long getUserId() {
        return userId;
    }

    /**
     * The type of vote the current user has given to the comment
     *
     * @return string
     */
    public String getVoteType() {
        return voteType;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Comment#applicationEntry
     * @param applicationEntry the Application Entry object to set
     * @return {@code this}
     */
    public Comment setApplicationEntry(ApplicationEntry applicationEntry) {
        this.applicationEntry = applicationEntry;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Comment#applicationEntryId
     * @param applicationEntryId the Application Entry Id to set
     * @return {@code this}
     */
    public Comment setApplicationEntryId(Long applicationEntryId) {
        this.applicationEntryId = applicationEntryId;
        // This sets only the id. applicationEntry keeps whatever object it held.
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Comment#comment
     * @param comment the Comment to set
     * @return {@code this}
     */
    public Comment setComment(String comment) {
        this.comment = comment;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Comment#date
     * @param date the Date to set
     * @return {@code this}
     */
    public Comment setDate(DateTime date) {
        this.date = date;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Comment#downVotes
     * @param downVotes the Down Votes to set
     * @return {@code this}
     */
    public Comment setDownVotes(Integer downVotes) {
        this.downVotes = downVotes;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Comment#edited
     * @param edited the Edited time to set
     * @return {@code this}
     */
    public Comment setEdited(DateTime edited) {
        this.edited = edited;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Comment#id
     * @param id the Comment's id to set
     * @return {@code this}
     */
    public Comment setId(Long id) {
        this.id = id;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Comment#talkEntry
     * @param talkEntry the Talk Entry object to set
     * @return {@code this}
     */
    public Comment setTalkEntry(TalkEntry talkEntry) {
        this.talkEntry = talkEntry;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Comment#talkEntryId
     * @param talkEntryId the Talk Entry Id to set
     * @return {@code this}
     */
    public Comment setTalkEntryId(Long talkEntryId) {
        this.talkEntryId = talkEntryId;
        // This sets only the id. talkEntry keeps whatever object it held.
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Comment#upVotes
     * @param upVotes the Up Votes to set
     * @return {@code this}
     */
    public Comment setUpVotes(Integer upVotes) {
        this.upVotes = upVotes;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Comment#user
     * @param user the HuntUser object to set
     * @return {@code this}
     */
    public Comment setUser(HuntUser user) {
        this.user = user;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Comment#userId
     * @param userId the User Id to set
     * @return {@code this}
     */
    public Comment setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.Comment#voteType
     * @param voteType the vote type to set
     * @return {@code this}
     */
    public Comment setVoteType(String voteType) {
        this.voteType = voteType;
        return this;
    }

    @Override
    public Comment set(String fieldName, Object value) {
        // The class is final, so this cast succeeds whenever super.set returns this instance.
        // Chained calls then stay typed as Comment.
        return (Comment) super.set(fieldName, value);
    }

    @Override
    public Comment clone() {
        // The cast relies on super.clone returning an object of this final class.
        return (Comment) super.clone();
    }

}

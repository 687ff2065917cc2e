package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Model definition for Comment.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON
 * used when working with the apphunt.
 * </p>
 *
 */
public final class Comment extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private ApplicationEntry applicationEntry;

  /**
   * The value may be {@code null}.
   */
  @Key
  @JsonString
  private Long applicationEntryId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String comment;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime date;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer downVotes;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime edited;

  /**
   * The value may be {@code null}.
   */
  @Key
  @JsonString
  private Long id;

  /**
   * The value may be {@code null}.
   */
  @Key
  private TalkEntry talkEntry;

  /**
   * The value may be {@code null}.
   */
  @Key
  @JsonString
  private Long talkEntryId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer upVotes;

  /**
   * The value may be {@code null}.
   */
  @Key
  private HuntUser user;

  /**
   * The value may be {@code null}.
   */
  @Key
  @JsonString
  private Long userId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String voteType;

  /**
   * @return value or {@code null} for none
   */
  public ApplicationEntry getApplicationEntry() {
    return applicationEntry;
  }

  /**
   * @param applicationEntry applicationEntry or {@code null} for none
   */
  public Comment setApplicationEntry(ApplicationEntry applicationEntry) {
    // Setting the entry object leaves applicationEntryId untouched. The class never keeps the two
    // in step, so they can disagree.
    this.applicationEntry = applicationEntry;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getApplicationEntryId() {
    return applicationEntryId;
  }

  /**
   * @param applicationEntryId applicationEntryId or {@code null} for none
   */
  public Comment setApplicationEntryId(Long applicationEntryId) {
    // Independent of applicationEntry. Changing the id here does not clear or update the stored
    // entry object.
    this.applicationEntryId = applicationEntryId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getComment() {
    return comment;
  }

  /**
   * @param comment comment or {@code null} for none
   */
  public Comment setComment(String comment) {
    this.comment = comment;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public DateTime getDate() {
    return date;
  }

  /**
   * @param date date or {@code null} for none
   */
  public Comment setDate(DateTime date) {
    this.date = date;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getDownVotes() {
    // The count is boxed, so null (not set) is distinct from zero. Unboxing a null into an int
    // throws NullPointerException.
    return downVotes;
  }

  /**
   * @param downVotes downVotes or {@code null} for none
   */
  public Comment setDownVotes(Integer downVotes) {
    this.downVotes = downVotes;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public DateTime getEdited() {
    return edited;
  }

  /**
   * @param edited edited or {@code null} for none
   */
  public Comment setEdited(DateTime edited) {
    this.edited = edited;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getId() {
    return id;
  }

  /**
   * @param id id or {@code null} for none
   */
  public Comment setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public TalkEntry getTalkEntry() {
    return talkEntry;
  }

  /**
   * @param talkEntry talkEntry or {@code null} for none
   */
  public Comment setTalkEntry(TalkEntry talkEntry) {
    // Nothing here stops both a talk entry and an application entry from being set on the same
    // comment.
    this.talkEntry = talkEntry;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getTalkEntryId() {
    return talkEntryId;
  }

  /**
   * @param talkEntryId talkEntryId or {@code null} for none
   */
  public Comment setTalkEntryId(Long talkEntryId) {
    // Independent of talkEntry. The two are never kept in step by this class.
    this.talkEntryId = talkEntryId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getUpVotes() {
    // Null is distinct from zero here. Unboxing a null value into an int throws
    // NullPointerException.
    return upVotes;
  }

  /**
   * @param upVotes upVotes or {@code null} for none
   */
  public Comment setUpVotes(Integer upVotes) {
    this.upVotes = upVotes;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public HuntUser getUser() {
    return user;
  }

  /**
   * @param user user or {@code null} for none
   */
  public Comment setUser(HuntUser user) {
    // Setting the user object leaves userId unchanged. The two fields can disagree.
    this.user = user;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUserId() {
    return userId;
  }

  /**
   * @param userId userId or {@code null} for none
   */
  public Comment setUserId(Long userId) {
    this.userId = userId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getVoteType() {
    return voteType;
  }

  /**
   * @param voteType voteType or {@code null} for none
   */
  public Comment setVoteType(String voteType) {
    // Any string, or null, is accepted. There is no check against a fixed set of values.
    this.voteType = voteType;
    return this;
  }

  @Override
  public Comment set(String fieldName, Object value) {
    // Narrows the inherited result so chained setter calls keep the Comment type.
    return (Comment) super.set(fieldName, value);
  }

  @Override
  public Comment clone() {
    // Cast lets callers get a copy typed as Comment without casting it themselves.
    return (Comment) super.clone();
  }

}

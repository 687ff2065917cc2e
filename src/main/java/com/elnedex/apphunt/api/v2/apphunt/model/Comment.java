package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * <p/>
 * This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Apphunt.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class Comment extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key private ApplicationEntry applicationEntry;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString private Long applicationEntryId;

  /**
   * The value may be {@code null}.
   */
  @Key private String comment;

  /**
   * The value may be {@code null}.
   */
  @Key private DateTime date;

  /**
   * The value may be {@code null}.
   */
  @Key private Integer downVotes;

  /**
   * The value may be {@code null}.
   */
  @Key private DateTime edited;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString private Long id;

  /**
   * The value may be {@code null}.
   */
  @Key private TalkEntry talkEntry;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString private Long talkEntryId;

  /**
   * The value may be {@code null}.
   */
  @Key private Integer upVotes;

  /**
   * The value may be {@code null}.
   */
  @Key private HuntUser user;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString private Long userId;

  /**
   * The value may be {@code null}.
   */
  @Key private String voteType;

  /**
   * Narrows the inherited clone to this type so callers need no cast.
   */
  @Override
  public Comment clone() {
    return (Comment) super.clone();
  }

  /**
   * @return value or {@code null} for none
   */
  public ApplicationEntry getApplicationEntry() {
    return applicationEntry;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getApplicationEntryId() {
    return applicationEntryId;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getComment() {
    return comment;
  }

  /**
   * @return value or {@code null} for none
   */
  public DateTime getDate() {
    return date;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getDownVotes() {
    // The up and down counts are boxed Integers. Unboxing a null into an int throws
    // NullPointerException, so check for null before doing arithmetic.
    return downVotes;
  }

  /**
   * @return value or {@code null} for none
   */
  public DateTime getEdited() {
    return edited;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getId() {
    return id;
  }

  /**
   * @return value or {@code null} for none
   */
  public TalkEntry getTalkEntry() {
    return talkEntry;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getTalkEntryId() {
    return talkEntryId;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getUpVotes() {
    return upVotes;
  }

  /**
   * @return value or {@code null} for none
   */
  public HuntUser getUser() {
    return user;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUserId() {
    return userId;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getVoteType() {
    return voteType;
  }

  /**
   * Narrows the by-name setter's return type so it chains like the typed setters.
   */
  @Override
  public Comment set(String fieldName, Object value) {
    return (Comment) super.set(fieldName, value);
  }

  /**
   * @param applicationEntry applicationEntry or {@code null} for none
   */
  public Comment setApplicationEntry(ApplicationEntry applicationEntry) {
    // Only the nested entry is set. The separate applicationEntryId field is not updated to match,
    // so the two can disagree.
    this.applicationEntry = applicationEntry;
    return this;
  }

  /**
   * @param applicationEntryId applicationEntryId or {@code null} for none
   */
  public Comment setApplicationEntryId(Long applicationEntryId) {
    // Only the id is set. A nested applicationEntry already held is left unchanged, even if it
    // carries another id.
    this.applicationEntryId = applicationEntryId;
    return this;
  }

  /**
   * @param comment comment or {@code null} for none
   */
  public Comment setComment(String comment) {
    // Stored as given, with no length or content check; null clears an earlier value.
    this.comment = comment;
    return this;
  }

  /**
   * @param date date or {@code null} for none
   */
  public Comment setDate(DateTime date) {
    this.date = date;
    return this;
  }

  /**
   * @param downVotes downVotes or {@code null} for none
   */
  public Comment setDownVotes(Integer downVotes) {
    this.downVotes = downVotes;
    return this;
  }

  /**
   * @param edited edited or {@code null} for none
   */
  public Comment setEdited(DateTime edited) {
    this.edited = edited;
    return this;
  }

  /**
   * @param id id or {@code null} for none
   */
  public Comment setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @param talkEntry talkEntry or {@code null} for none
   */
  public Comment setTalkEntry(TalkEntry talkEntry) {
    // The nested talkEntry and the talkEntryId field are independent, and setting one never
    // updates the other.
    this.talkEntry = talkEntry;
    return this;
  }

  /**
   * @param talkEntryId talkEntryId or {@code null} for none
   */
  public Comment setTalkEntryId(Long talkEntryId) {
    this.talkEntryId = talkEntryId;
    return this;
  }

  /**
   * @param upVotes upVotes or {@code null} for none
   */
  public Comment setUpVotes(Integer upVotes) {
    this.upVotes = upVotes;
    return this;
  }

  /**
   * @param user user or {@code null} for none
   */
  public Comment setUser(HuntUser user) {
    // The nested user and the userId field are independent, and setting one never updates the
    // other.
    this.user = user;
    return this;
  }

  /**
   * @param userId userId or {@code null} for none
   */
  public Comment setUserId(Long userId) {
    this.userId = userId;
    return this;
  }

  /**
   * @param voteType voteType or {@code null} for none
   */
  public Comment setVoteType(String voteType) {
    this.voteType = voteType;
    return this;
  }

}

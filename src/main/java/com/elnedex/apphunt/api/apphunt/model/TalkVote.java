package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
  * <p> Client code library data model class.</p>
  */
 @SuppressWarnings("javadoc")
public final class TalkVote extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime date;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long id;

  /**
   * The value may be {@code null}.
   */
  @Key
  private TalkEntry talk;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long talkId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String type;

  /**
   * The value may be {@code null}.
   */
  @Key
  private HuntUser user;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long userId;

  /**
   * @return value or {@code null} for none
   */
  public DateTime getDate() {
    return date;
  }

  /**
   * @param date date or {@code null} for none
   */
  public TalkVote setDate(DateTime date) {
    this.date = date;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getId() {
    // Null when unset; unboxing it into a long throws NullPointerException.
    return id;
  }

  /**
   * @param id id or {@code null} for none
   */
  public TalkVote setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public TalkEntry getTalk() {
    // Returns the stored TalkEntry, not a copy.
    return talk;
  }

  /**
   * @param talk talk or {@code null} for none
   */
  public TalkVote setTalk(TalkEntry talk) {
    // talk and talkId are separate, and setting one leaves the other unchanged, so they can
    // disagree.
    this.talk = talk;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getTalkId() {
    return talkId;
  }

  /**
   * @param talkId talkId or {@code null} for none
   */
  public TalkVote setTalkId(Long talkId) {
    this.talkId = talkId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getType() {
    return type;
  }

  /**
   * @param type type or {@code null} for none
   */
  public TalkVote setType(String type) {
    // Any string or null is accepted; no allowed values are checked here.
    this.type = type;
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
  public TalkVote setUser(HuntUser user) {
    // user and userId follow the same rule as talk and talkId.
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
  public TalkVote setUserId(Long userId) {
    this.userId = userId;
    return this;
  }

  /**
   * Narrowed return type for chaining; the cast throws ClassCastException if the superclass
   * returns another type.
   */
  @Override
  public TalkVote set(String fieldName, Object value) {
    return (TalkVote) super.set(fieldName, value);
  }

  /**
   * Only casts the inherited copy.
   */
  @Override
  public TalkVote clone() {
    return (TalkVote) super.clone();
  }

}

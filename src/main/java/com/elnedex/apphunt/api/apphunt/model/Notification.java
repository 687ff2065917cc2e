package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
  * <p> Client code library data model class.</p>
  */
 @SuppressWarnings("javadoc")
public final class Notification extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private ApplicationEntry applicationEntry;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long applicationEntryId;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long commentId;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long id;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer newComments;

  /**
   * The value may be {@code null}.
   */
  @Key
  private TalkEntry talkEntry;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long talkEntryId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String type;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime updated;

  /**
   * The value may be {@code null}.
   */
  @Key
  private HuntUser userAction;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long userActionId;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long userId;

  /**
   * @return value or {@code null} for none
   */
  public ApplicationEntry getApplicationEntry() {
    // Returns the stored object itself, not a copy, so changes made through it show up in this
    // notification.
    return applicationEntry;
  }

  /**
   * @param applicationEntry applicationEntry or {@code null} for none
   */
  public Notification setApplicationEntry(ApplicationEntry applicationEntry) {
    // Nothing here ties this object to applicationEntryId; setting one leaves the other as it was,
    // so the two can disagree.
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
  public Notification setApplicationEntryId(Long applicationEntryId) {
    this.applicationEntryId = applicationEntryId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getCommentId() {
    return commentId;
  }

  /**
   * @param commentId commentId or {@code null} for none
   */
  public Notification setCommentId(Long commentId) {
    this.commentId = commentId;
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
  public Notification setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getNewComments() {
    // Null when unset rather than zero; unboxing a null Integer throws NullPointerException.
    return newComments;
  }

  /**
   * @param newComments newComments or {@code null} for none
   */
  public Notification setNewComments(Integer newComments) {
    this.newComments = newComments;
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
  public Notification setTalkEntry(TalkEntry talkEntry) {
    // Independent of talkEntryId, with the same rule as the application entry pair.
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
  public Notification setTalkEntryId(Long talkEntryId) {
    this.talkEntryId = talkEntryId;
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
  public Notification setType(String type) {
    // Free-form string; any value is accepted, including null or empty.
    this.type = type;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public DateTime getUpdated() {
    return updated;
  }

  /**
   * @param updated updated or {@code null} for none
   */
  public Notification setUpdated(DateTime updated) {
    this.updated = updated;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public HuntUser getUserAction() {
    return userAction;
  }

  /**
   * @param userAction userAction or {@code null} for none
   */
  public Notification setUserAction(HuntUser userAction) {
    // userAction and userActionId are stored separately, with no cross-check between them.
    this.userAction = userAction;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUserActionId() {
    return userActionId;
  }

  /**
   * @param userActionId userActionId or {@code null} for none
   */
  public Notification setUserActionId(Long userActionId) {
    this.userActionId = userActionId;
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
  public Notification setUserId(Long userId) {
    this.userId = userId;
    return this;
  }

  /**
   * Returns this type so chained calls keep the Notification setters; the cast throws
   * ClassCastException if the superclass returns another type.
   */
  @Override
  public Notification set(String fieldName, Object value) {
    return (Notification) super.set(fieldName, value);
  }

  /**
   * Whether nested entries are copied depends on the superclass, not on this method, which only
   * casts.
   */
  @Override
  public Notification clone() {
    return (Notification) super.clone();
  }

}

package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Model definition for Bookmark.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class Bookmark extends com.google.api.client.json.GenericJson {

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
  @Key @JsonString
  private Long userId;

  /**
   * Narrows the inherited clone's return type to Bookmark.
   */
  @Override
  public Bookmark clone() {
    return (Bookmark) super.clone();
  }

    /**
     * An application entry and a talk can both be set, or neither; nothing here requires exactly
     * one of them.
     */
    public ApplicationEntry getApplicationEntry() {
    return applicationEntry;
  }

  /**
   * The id fields are separate from the nested objects; setting applicationEntry or talk does not
   * fill in the matching id.
   */
  public Long getApplicationEntryId() {
    return applicationEntryId;
  }

  public DateTime getDate() {
    return date;
  }

  public Long getId() {
    return id;
  }

  public TalkEntry getTalk() {
    return talk;
  }

  public Long getTalkId() {
    return talkId;
  }

  /**
   * May be null; unboxing it into a long throws NullPointerException when unset.
   */
  public Long getUserId() {
    return userId;
  }

  /**
   * Narrows the return type for chaining with the typed setters.
   */
  @Override
  public Bookmark set(String name, Object value) {
    return (Bookmark) super.set(name, value);
  }

  public Bookmark setApplicationEntry(ApplicationEntry applicationEntry) {
    this.applicationEntry = applicationEntry;
    return this;
  }

  public Bookmark setApplicationEntryId(Long applicationEntryId) {
    this.applicationEntryId = applicationEntryId;
    return this;
  }

  public Bookmark setDate(DateTime date) {
    this.date = date;
    return this;
  }

  public Bookmark setId(Long id) {
    this.id = id;
    return this;
  }

  public Bookmark setTalk(TalkEntry talk) {
    this.talk = talk;
    return this;
  }

  public Bookmark setTalkId(Long talkId) {
    this.talkId = talkId;
    return this;
  }

  public Bookmark setUserId(Long userId) {
    this.userId = userId;
    return this;
  }

}

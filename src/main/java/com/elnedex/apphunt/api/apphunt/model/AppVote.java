package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Model definition for AppVote.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class AppVote extends com.google.api.client.json.GenericJson {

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
  private HuntUser user;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long userId;

  /**
   * Narrows the inherited clone's return type to AppVote.
   */
  @Override
  public AppVote clone() {
    return (AppVote) super.clone();
  }

    /**
     * The nested entry and applicationEntryId are separate fields; nothing here keeps them in
     * step, so one can be set while the other stays null.
     */
    public ApplicationEntry getApplicationEntry() {
    return applicationEntry;
  }

  /**
   * Unboxing a null Long into a long throws NullPointerException, so check for null before using
   * any of the id getters as a primitive.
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

  /**
   * The nested user and userId are held apart in the same way as the entry and its id.
   */
  public HuntUser getUser() {
    return user;
  }

  public Long getUserId() {
    return userId;
  }

  /**
   * Narrows the return type for chaining with the typed setters.
   */
  @Override
  public AppVote set(String name, Object value) {
    return (AppVote) super.set(name, value);
  }

  public AppVote setApplicationEntry(ApplicationEntry applicationEntry) {
    this.applicationEntry = applicationEntry;
    return this;
  }

  public AppVote setApplicationEntryId(Long applicationEntryId) {
    this.applicationEntryId = applicationEntryId;
    return this;
  }

  public AppVote setDate(DateTime date) {
    this.date = date;
    return this;
  }

  public AppVote setId(Long id) {
    this.id = id;
    return this;
  }

  public AppVote setUser(HuntUser user) {
    this.user = user;
    return this;
  }

  public AppVote setUserId(Long userId) {
    this.userId = userId;
    return this;
  }

}

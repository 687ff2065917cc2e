package com.elnedex.apphunt.api.v2.apphunt.model;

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
  public ApplicationEntry getApplicationEntry() {
    return applicationEntry;
  }

  public Long getApplicationEntryId() {
    return applicationEntryId;
  }

  public DateTime getDate() {
    return date;
  }

  public Long getId() {
    return id;
  }

  public HuntUser getUser() {
    return user;
  }

  public Long getUserId() {
    return userId;
  }

  @Override
  public AppVote set(String fieldName, Object value) {
    return (AppVote) super.set(fieldName, value);
  }

  /**
   * Does not update applicationEntryId. The object and the id are kept in separate fields, and
   * nothing here ties them together.
   */
  public AppVote setApplicationEntry(ApplicationEntry applicationEntry) {
    this.applicationEntry = applicationEntry;
    return this;
  }

  public AppVote setApplicationEntryId(Long applicationEntryId) {
    this.applicationEntryId = applicationEntryId;
    return this;
  }

  /**
   * The vote date may be null, and nothing here compares it with the entry's own dates.
   */
  public AppVote setDate(DateTime date) {
    this.date = date;
    return this;
  }

  public AppVote setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * Likewise leaves userId untouched, so both must be set if a consumer reads either.
   */
  public AppVote setUser(HuntUser user) {
    this.user = user;
    return this;
  }

  public AppVote setUserId(Long userId) {
    this.userId = userId;
    return this;
  }

  @Override
  public AppVote clone() {
    return (AppVote) super.clone();
  }

}

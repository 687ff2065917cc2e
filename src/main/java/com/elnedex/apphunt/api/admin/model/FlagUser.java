package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Model definition for FlagUser.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the admin API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class FlagUser extends com.google.api.client.json.GenericJson {

  @Key private DateTime date;

  @Key @JsonString private Long id;

  /**
   * reason is free text stored as given, including an empty string or null.
   */
  @Key private String reason;

  /**
   * Two users appear here, each as both an object and an id: userFlagged with userFlaggedId, and
   * userFlagging with userFlaggingId. Nothing in this class keeps an object in step with its id,
   * and nothing stops both sides naming the same user.
   */
  @Key private HuntUser userFlagged;

  @Key @JsonString private Long userFlaggedId;

  @Key private HuntUser userFlagging;

  @Key @JsonString private Long userFlaggingId;

  /**
   * clone and set are overridden only to return FlagUser, so calls chain without casts.
   */
  @Override
  public FlagUser clone() {
    return (FlagUser) super.clone();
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
  public Long getId() {
    return id;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getReason() {
    return reason;
  }

  /**
   * @return value or {@code null} for none
   */
  public HuntUser getUserFlagged() {
    return userFlagged;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUserFlaggedId() {
    return userFlaggedId;
  }

  /**
   * @return value or {@code null} for none
   */
  public HuntUser getUserFlagging() {
    return userFlagging;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUserFlaggingId() {
    return userFlaggingId;
  }

  @Override
  public FlagUser set(String fieldName, Object value) {
    return (FlagUser) super.set(fieldName, value);
  }

  /**
   * @param date date or {@code null} for none
   */
  public FlagUser setDate(DateTime date) {
    this.date = date;
    return this;
  }

  /**
   * @param id id or {@code null} for none
   */
  public FlagUser setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @param reason reason or {@code null} for none
   */
  public FlagUser setReason(String reason) {
    this.reason = reason;
    return this;
  }

  /**
   * @param userFlagged userFlagged or {@code null} for none
   */
  public FlagUser setUserFlagged(HuntUser userFlagged) {
    this.userFlagged = userFlagged;
    return this;
  }

  /**
   * @param userFlaggedId userFlaggedId or {@code null} for none
   */
  public FlagUser setUserFlaggedId(Long userFlaggedId) {
    this.userFlaggedId = userFlaggedId;
    return this;
  }

  /**
   * @param userFlagging userFlagging or {@code null} for none
   */
  public FlagUser setUserFlagging(HuntUser userFlagging) {
    this.userFlagging = userFlagging;
    return this;
  }

  /**
   * @param userFlaggingId userFlaggingId or {@code null} for none
   */
  public FlagUser setUserFlaggingId(Long userFlaggingId) {
    this.userFlaggingId = userFlaggingId;
    return this;
  }

}

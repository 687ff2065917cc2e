package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Model definition for FlagAppEntry.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the admin API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class FlagAppEntry extends com.google.api.client.json.GenericJson {

  /**
   * The nested app and applicationEntryFlaggedId are separate fields. No setter here updates one
   * from the other, so code that changes one must set the other itself or the two can disagree.
   */
  @Key private ApplicationEntry app;

  @Key @JsonString private Long applicationEntryFlaggedId;

  /**
   * date has type DateTime and is stored exactly as given, with no check on its value here.
   */
  @Key private DateTime date;

  @Key @JsonString private Long id;

  @Key private String reason;

  /**
   * The same holds for userFlagging and userFlaggingId: neither setter touches the other field.
   */
  @Key private HuntUser userFlagging;

  @Key @JsonString private Long userFlaggingId;

  /**
   * clone and set are overridden only to narrow the return type, so results need no cast at the
   * call site.
   */
  @Override
  public FlagAppEntry clone() {
    return (FlagAppEntry) super.clone();
  }

  /**
   * @return value or {@code null} for none
   */
  public ApplicationEntry getApp() {
    return app;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getApplicationEntryFlaggedId() {
    return applicationEntryFlaggedId;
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
  public FlagAppEntry set(String fieldName, Object value) {
    return (FlagAppEntry) super.set(fieldName, value);
  }

  /**
   * @param app app or {@code null} for none
   */
  public FlagAppEntry setApp(ApplicationEntry app) {
    this.app = app;
    return this;
  }

  /**
   * @param applicationEntryFlaggedId applicationEntryFlaggedId or {@code null} for none
   */
  public FlagAppEntry setApplicationEntryFlaggedId(Long applicationEntryFlaggedId) {
    this.applicationEntryFlaggedId = applicationEntryFlaggedId;
    return this;
  }

  /**
   * @param date date or {@code null} for none
   */
  public FlagAppEntry setDate(DateTime date) {
    this.date = date;
    return this;
  }

  /**
   * @param id id or {@code null} for none
   */
  public FlagAppEntry setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @param reason reason or {@code null} for none
   */
  public FlagAppEntry setReason(String reason) {
    this.reason = reason;
    return this;
  }

  /**
   * @param userFlagging userFlagging or {@code null} for none
   */
  public FlagAppEntry setUserFlagging(HuntUser userFlagging) {
    this.userFlagging = userFlagging;
    return this;
  }

  /**
   * @param userFlaggingId userFlaggingId or {@code null} for none
   */
  public FlagAppEntry setUserFlaggingId(Long userFlaggingId) {
    this.userFlaggingId = userFlaggingId;
    return this;
  }

}

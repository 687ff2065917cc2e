package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Model definition for FlagTalkEntry.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the admin API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class FlagTalkEntry extends com.google.api.client.json.GenericJson {

  @Key private DateTime date;

  @Key @JsonString private Long id;

  /**
   * reason is free text stored as given, including an empty string or null.
   */
  @Key private String reason;

  /**
   * talk and talkEntryFlaggedId are kept apart. Setting the TalkEntry leaves the id untouched, so
   * both must be set together for them to stay consistent.
   */
  @Key private TalkEntry talk;

  @Key @JsonString private Long talkEntryFlaggedId;

  /**
   * Likewise, no code in this class links userFlagging to userFlaggingId.
   */
  @Key private HuntUser userFlagging;

  @Key @JsonString private Long userFlaggingId;

  /**
   * clone and set only narrow the return type, so generic calls chain with the typed setters
   * without casts.
   */
  @Override
  public FlagTalkEntry clone() {
    return (FlagTalkEntry) super.clone();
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
  public TalkEntry getTalk() {
    return talk;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getTalkEntryFlaggedId() {
    return talkEntryFlaggedId;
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
  public FlagTalkEntry set(String fieldName, Object value) {
    return (FlagTalkEntry) super.set(fieldName, value);
  }

  /**
   * @param date date or {@code null} for none
   */
  public FlagTalkEntry setDate(DateTime date) {
    this.date = date;
    return this;
  }

  /**
   * @param id id or {@code null} for none
   */
  public FlagTalkEntry setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @param reason reason or {@code null} for none
   */
  public FlagTalkEntry setReason(String reason) {
    this.reason = reason;
    return this;
  }

  /**
   * @param talk talk or {@code null} for none
   */
  public FlagTalkEntry setTalk(TalkEntry talk) {
    this.talk = talk;
    return this;
  }

  /**
   * @param talkEntryFlaggedId talkEntryFlaggedId or {@code null} for none
   */
  public FlagTalkEntry setTalkEntryFlaggedId(Long talkEntryFlaggedId) {
    this.talkEntryFlaggedId = talkEntryFlaggedId;
    return this;
  }

  /**
   * @param userFlagging userFlagging or {@code null} for none
   */
  public FlagTalkEntry setUserFlagging(HuntUser userFlagging) {
    this.userFlagging = userFlagging;
    return this;
  }

  /**
   * @param userFlaggingId userFlaggingId or {@code null} for none
   */
  public FlagTalkEntry setUserFlaggingId(Long userFlaggingId) {
    this.userFlaggingId = userFlaggingId;
    return this;
  }

}

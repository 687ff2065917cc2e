package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

/**
 * Model definition for Application.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class Application extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String developer;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String id;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime lasTimeShared;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer totalVotes;
  public String getDeveloper() {
    return developer;
  }

  public String getId() {
    return id;
  }

  public DateTime getLasTimeShared() {
    return lasTimeShared;
  }

  public Integer getTotalVotes() {
    return totalVotes;
  }

  @Override
  public Application set(String fieldName, Object value) {
    return (Application) super.set(fieldName, value);
  }

  public Application setDeveloper(String developer) {
    this.developer = developer;
    return this;
  }

  /**
   * This id is a String, whereas ApplicationEntry's own id is a Long. Code that mixes the two
   * needs a conversion.
   */
  public Application setId(String id) {
    this.id = id;
    return this;
  }

  /**
   * Stored as given. No check against other dates is made here.
   */
  public Application setLasTimeShared(DateTime lasTimeShared) {
    this.lasTimeShared = lasTimeShared;
    return this;
  }

  /**
   * totalVotes is an Integer, so getTotalVotes returns null when unset, and unboxing it throws
   * NullPointerException.
   */
  public Application setTotalVotes(Integer totalVotes) {
    this.totalVotes = totalVotes;
    return this;
  }

  @Override
  public Application clone() {
    return (Application) super.clone();
  }

}

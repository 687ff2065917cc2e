package com.elnedex.apphunt.api.apphunt.model;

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

  /**
   * Narrows the inherited clone's return type to Application.
   */
  @Override
  public Application clone() {
    return (Application) super.clone();
  }

    public String getDeveloper() {
    return developer;
  }

  public String getId() {
    return id;
  }

  public DateTime getLasTimeShared() {
    return lasTimeShared;
  }

  /**
   * May be null; assigning it to an int unboxes and throws NullPointerException when unset.
   */
  public Integer getTotalVotes() {
    return totalVotes;
  }

  /**
   * Narrows the return type for chaining.
   */
  @Override
  public Application set(String name, Object value) {
    return (Application) super.set(name, value);
  }

  /**
   * Each setter returns this object, so several values can be set in one chained expression, e.g.
   * setId(...).setDeveloper(...).
   */
  public Application setDeveloper(String developer) {
    this.developer = developer;
    return this;
  }

  public Application setId(String id) {
    this.id = id;
    return this;
  }

  public Application setLasTimeShared(DateTime lasTimeShared) {
    this.lasTimeShared = lasTimeShared;
    return this;
  }

  public Application setTotalVotes(Integer totalVotes) {
    this.totalVotes = totalVotes;
    return this;
  }

}

package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Model definition for ApplicationRelated.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class ApplicationRelated extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String applicationId;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long id;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String relationship;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long userId;

  /**
   * Narrows the inherited clone's return type to ApplicationRelated.
   */
  @Override
  public ApplicationRelated clone() {
    return (ApplicationRelated) super.clone();
  }

    public String getApplicationId() {
    return applicationId;
  }

  /**
   * id and userId may be null; unboxing either into a long throws NullPointerException.
   */
  public Long getId() {
    return id;
  }

  /**
   * A free-form string; the setter accepts any value, including empty strings and null.
   */
  public String getRelationship() {
    return relationship;
  }

  public Long getUserId() {
    return userId;
  }

  /**
   * Narrows the return type for chaining with the typed setters.
   */
  @Override
  public ApplicationRelated set(String name, Object value) {
    return (ApplicationRelated) super.set(name, value);
  }

  public ApplicationRelated setApplicationId(String applicationId) {
    this.applicationId = applicationId;
    return this;
  }

  public ApplicationRelated setId(Long id) {
    this.id = id;
    return this;
  }

  public ApplicationRelated setRelationship(String relationship) {
    this.relationship = relationship;
    return this;
  }

  public ApplicationRelated setUserId(Long userId) {
    this.userId = userId;
    return this;
  }

}

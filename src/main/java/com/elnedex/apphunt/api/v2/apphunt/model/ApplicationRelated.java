package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * <p/>
 * This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Apphunt.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class ApplicationRelated extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key private String applicationId;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString private Long id;

  /**
   * The value may be {@code null}.
   */
  @Key private String relationship;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString private Long userId;

  /**
   * Narrows the inherited clone to this type so callers need no cast. The cast holds only while
   * the inherited clone returns an object of the same runtime class.
   */
  @Override
  public ApplicationRelated clone() {
    return (ApplicationRelated) super.clone();
  }

  /**
   * @return value or {@code null} for none
   */
  public String getApplicationId() {
    return applicationId;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getId() {
    // The id is boxed, so unboxing a null result into a long throws NullPointerException.
    return id;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getRelationship() {
    return relationship;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUserId() {
    return userId;
  }

  /**
   * Narrows the by-name setter's return type so it chains like the typed setters below.
   */
  @Override
  public ApplicationRelated set(String fieldName, Object value) {
    return (ApplicationRelated) super.set(fieldName, value);
  }

  /**
   * @param applicationId applicationId or {@code null} for none
   */
  public ApplicationRelated setApplicationId(String applicationId) {
    // Stores the argument as given, null included, so passing null clears an earlier value.
    this.applicationId = applicationId;
    return this;
  }

  /**
   * @param id id or {@code null} for none
   */
  public ApplicationRelated setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @param relationship relationship or {@code null} for none
   */
  public ApplicationRelated setRelationship(String relationship) {
    this.relationship = relationship;
    return this;
  }

  /**
   * @param userId userId or {@code null} for none
   */
  public ApplicationRelated setUserId(Long userId) {
    this.userId = userId;
    return this;
  }

}

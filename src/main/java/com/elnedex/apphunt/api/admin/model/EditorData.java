package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.Key;

/**
 * Model definition for EditorData.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the admin API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class EditorData extends com.google.api.client.json.GenericJson {

  /**
   * All three fields are plain strings with no format check; setters store whatever they are
   * given, including an empty string, and null stands for an absent value.
   */
  @Key private String imageUrl;

  @Key private String name;

  @Key private String tagline;

  /**
   * Overridden only to narrow the return type, so callers get an EditorData back without a cast of
   * their own.
   */
  @Override
  public EditorData clone() {
    return (EditorData) super.clone();
  }

  /**
   * @return value or {@code null} for none
   */
  public String getImageUrl() {
    return imageUrl;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getName() {
    return name;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getTagline() {
    return tagline;
  }

  @Override
  public EditorData set(String fieldName, Object value) {
    return (EditorData) super.set(fieldName, value);
  }

  /**
   * @param imageUrl imageUrl or {@code null} for none
   */
  public EditorData setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
    return this;
  }

  /**
   * @param name name or {@code null} for none
   */
  public EditorData setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @param tagline tagline or {@code null} for none
   */
  public EditorData setTagline(String tagline) {
    this.tagline = tagline;
    return this;
  }

}

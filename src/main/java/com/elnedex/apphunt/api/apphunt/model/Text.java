package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;

/**
  * <p> Client code library data model class.</p>
  */
 @SuppressWarnings("javadoc")
public final class Text extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<String> tags;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String text;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<String> getTags() {
    return tags;
  }

  /**
   * @param tags tags or {@code null} for none
   */
  public Text setTags(java.util.List<String> tags) {
    // Keeps the caller's list itself, not a copy, so later changes to it show here, and getTags
    // returns that same list.
    this.tags = tags;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getText() {
    return text;
  }

  /**
   * @param text text or {@code null} for none
   */
  public Text setText(String text) {
    this.text = text;
    return this;
  }

  /**
   * The cast keeps chained calls typed as Text.
   */
  @Override
  public Text set(String fieldName, Object value) {
    return (Text) super.set(fieldName, value);
  }

  @Override
  public Text clone() {
    return (Text) super.clone();
  }

}

/*
 * JSON model pairing a text string with a list of tags, read and written by property name.
 */
package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.Key;

import java.util.List;

@SuppressWarnings("javadoc")
public final class Text extends com.google.api.client.json.GenericJson {
  
  @Key private List<String> tags;
  @Key private String text;

  @Override
  public Text clone() {
    return (Text) super.clone();
  }

  public List<String> getTags() {
    return tags;
  }

  public String getText() {
    return text;
  }

  @Override
  public Text set(String fieldName, Object value) {
    return (Text) super.set(fieldName, value);
  }

  /**
   * Keeps the given list reference itself, so later changes to that list show through getTags.
   */
  public Text setTags(List<String> tags) {
    this.tags = tags;
    return this;
  }

  public Text setText(String text) {
    this.text = text;
    return this;
  }

}

/*
 * JSON model with the same text and tags fields as Text plus a numeric id, read and written by
 * property name.
 */
package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

import java.util.List;

@SuppressWarnings("javadoc")
public final class TextId extends com.google.api.client.json.GenericJson {
  
  /**
   * JsonString makes the id travel as a quoted string in JSON, and it is parsed back into a Long.
   */
  @Key @JsonString private Long id;
  @Key private List<String> tags;
  @Key private String text;

  @Override
  public TextId clone() {
    return (TextId) super.clone();
  }

  public Long getId() {
    return id;
  }

  public List<String> getTags() {
    return tags;
  }

  public String getText() {
    return text;
  }

  @Override
  public TextId set(String fieldName, Object value) {
    return (TextId) super.set(fieldName, value);
  }

  public TextId setId(Long id) {
    this.id = id;
    return this;
  }

  public TextId setTags(List<String> tags) {
    this.tags = tags;
    return this;
  }

  public TextId setText(String text) {
    this.text = text;
    return this;
  }

}

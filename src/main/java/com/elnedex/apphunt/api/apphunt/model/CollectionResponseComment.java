package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CollectionResponseComment.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON
 * used when working with the apphunt.
 * </p>
 *
 */
public final class CollectionResponseComment extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<Comment> items;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String nextPageToken;

  /**
   * @return value or {@code null} for none
   */
  public List<Comment> getItems() {
    // Returns the stored list itself. Edits made through it affect this response, and null means
    // unset.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CollectionResponseComment setItems(List<Comment> items) {
    // Keeps the caller's list reference without copying or null checking it.
    this.items = items;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getNextPageToken() {
    return nextPageToken;
  }

  /**
   * @param nextPageToken nextPageToken or {@code null} for none
   */
  public CollectionResponseComment setNextPageToken(String nextPageToken) {
    // Stored exactly as passed, with no check.
    this.nextPageToken = nextPageToken;
    return this;
  }

  @Override
  public CollectionResponseComment set(String fieldName, Object value) {
    // Narrows the inherited return type so chaining keeps this class.
    return (CollectionResponseComment) super.set(fieldName, value);
  }

  @Override
  public CollectionResponseComment clone() {
    return (CollectionResponseComment) super.clone();
  }

}

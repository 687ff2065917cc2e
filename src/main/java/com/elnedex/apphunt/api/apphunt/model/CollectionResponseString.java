package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CollectionResponseString.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON
 * used when working with the apphunt.
 * </p>
 *
 */
public final class CollectionResponseString extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<String> items;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String nextPageToken;

  /**
   * @return value or {@code null} for none
   */
  public List<String> getItems() {
    // Returns the stored list itself, not a copy. Null means the field was never set.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CollectionResponseString setItems(List<String> items) {
    // Keeps the caller's list reference, so later edits to that list are visible here.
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
  public CollectionResponseString setNextPageToken(String nextPageToken) {
    // The token is kept unchecked, exactly as given.
    this.nextPageToken = nextPageToken;
    return this;
  }

  @Override
  public CollectionResponseString set(String fieldName, Object value) {
    // Narrows the inherited return type so chaining keeps the concrete class.
    return (CollectionResponseString) super.set(fieldName, value);
  }

  @Override
  public CollectionResponseString clone() {
    return (CollectionResponseString) super.clone();
  }

}

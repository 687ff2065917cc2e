package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CollectionResponseUserFollow.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON
 * used when working with the apphunt.
 * </p>
 *
 */
public final class CollectionResponseUserFollow extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<UserFollow> items;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String nextPageToken;

  /**
   * @return value or {@code null} for none
   */
  public List<UserFollow> getItems() {
    // Returns the stored list itself, not a copy. Null means the field was never set.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CollectionResponseUserFollow setItems(List<UserFollow> items) {
    // Keeps the caller's list reference, so later edits to that list are seen here.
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
  public CollectionResponseUserFollow setNextPageToken(String nextPageToken) {
    // The token is kept unchecked, exactly as given.
    this.nextPageToken = nextPageToken;
    return this;
  }

  @Override
  public CollectionResponseUserFollow set(String fieldName, Object value) {
    // Narrows the inherited result so chained calls keep the concrete type.
    return (CollectionResponseUserFollow) super.set(fieldName, value);
  }

  @Override
  public CollectionResponseUserFollow clone() {
    // Cast lets callers get a copy typed as this class.
    return (CollectionResponseUserFollow) super.clone();
  }

  static {
    // reference the item class from this class
    Data.nullOf(UserFollow.class);
  }

}

package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CollectionResponseUserAppCanShare.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON
 * used when working with the apphunt.
 * </p>
 *
 */
public final class CollectionResponseUserAppCanShare extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<UserAppCanShare> items;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String nextPageToken;

  /**
   * @return value or {@code null} for none
   */
  public List<UserAppCanShare> getItems() {
    // Returns the stored list itself, so changes made through it show up in this response. Null
    // means the field was never set.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CollectionResponseUserAppCanShare setItems(List<UserAppCanShare> items) {
    // Keeps the caller's list reference as is, with no copy and no null check.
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
  public CollectionResponseUserAppCanShare setNextPageToken(String nextPageToken) {
    // Stored exactly as passed, with no check.
    this.nextPageToken = nextPageToken;
    return this;
  }

  @Override
  public CollectionResponseUserAppCanShare set(String fieldName, Object value) {
    // Narrows the inherited result to this class so chained calls keep the concrete type.
    return (CollectionResponseUserAppCanShare) super.set(fieldName, value);
  }

  @Override
  public CollectionResponseUserAppCanShare clone() {
    return (CollectionResponseUserAppCanShare) super.clone();
  }

  static {
    // reference the item class from this class
    Data.nullOf(UserAppCanShare.class);
  }

}

package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CollectionResponseBookmark.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON
 * used when working with the apphunt.
 * </p>
 *
 */
public final class CollectionResponseBookmark extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<Bookmark> items;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String nextPageToken;

  /**
   * @return value or {@code null} for none
   */
  public List<Bookmark> getItems() {
    // Returns the stored list itself, so changes made through it show up in this response. Null
    // means unset.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CollectionResponseBookmark setItems(List<Bookmark> items) {
    // Keeps the caller's list reference without copying it, so later edits to that list are seen
    // here.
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
  public CollectionResponseBookmark setNextPageToken(String nextPageToken) {
    // The token is stored unchecked, exactly as given.
    this.nextPageToken = nextPageToken;
    return this;
  }

  @Override
  public CollectionResponseBookmark set(String fieldName, Object value) {
    // Cast lets chained calls keep this concrete type.
    return (CollectionResponseBookmark) super.set(fieldName, value);
  }

  @Override
  public CollectionResponseBookmark clone() {
    return (CollectionResponseBookmark) super.clone();
  }

  static {
    // reference the item class from this class
    Data.nullOf(Bookmark.class);
  }

}

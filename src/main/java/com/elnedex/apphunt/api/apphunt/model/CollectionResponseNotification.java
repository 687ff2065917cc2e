package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CollectionResponseNotification.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON
 * used when working with the apphunt.
 * </p>
 *
 */
public final class CollectionResponseNotification extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<Notification> items;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String nextPageToken;

  /**
   * @return value or {@code null} for none
   */
  public List<Notification> getItems() {
    // Returns the stored list itself, so changes made through it show up in this response. Null
    // means unset.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CollectionResponseNotification setItems(List<Notification> items) {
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
  public CollectionResponseNotification setNextPageToken(String nextPageToken) {
    // Stored exactly as passed, with no check on content.
    this.nextPageToken = nextPageToken;
    return this;
  }

  @Override
  public CollectionResponseNotification set(String fieldName, Object value) {
    // Narrows the inherited result so chained calls keep this class.
    return (CollectionResponseNotification) super.set(fieldName, value);
  }

  @Override
  public CollectionResponseNotification clone() {
    return (CollectionResponseNotification) super.clone();
  }

  static {
    // reference the item class from this class
    Data.nullOf(Notification.class);
  }

}

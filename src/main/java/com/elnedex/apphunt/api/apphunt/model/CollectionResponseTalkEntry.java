package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CollectionResponseTalkEntry.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON
 * used when working with the apphunt.
 * </p>
 *
 */
public final class CollectionResponseTalkEntry extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<TalkEntry> items;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String nextPageToken;

  /**
   * @return value or {@code null} for none
   */
  public List<TalkEntry> getItems() {
    // Returns the stored list itself. Edits made through it change this response, and null means
    // unset.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CollectionResponseTalkEntry setItems(List<TalkEntry> items) {
    // Keeps the caller's list reference without copying it or checking for null.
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
  public CollectionResponseTalkEntry setNextPageToken(String nextPageToken) {
    // Stored exactly as passed.
    this.nextPageToken = nextPageToken;
    return this;
  }

  @Override
  public CollectionResponseTalkEntry set(String fieldName, Object value) {
    // Narrows the inherited result so chained calls keep this class.
    return (CollectionResponseTalkEntry) super.set(fieldName, value);
  }

  @Override
  public CollectionResponseTalkEntry clone() {
    return (CollectionResponseTalkEntry) super.clone();
  }

}

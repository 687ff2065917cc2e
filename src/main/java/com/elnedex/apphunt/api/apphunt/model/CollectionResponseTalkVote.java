package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CollectionResponseTalkVote.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON
 * used when working with the apphunt.
 * </p>
 *
 */
public final class CollectionResponseTalkVote extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<TalkVote> items;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String nextPageToken;

  /**
   * @return value or {@code null} for none
   */
  public List<TalkVote> getItems() {
    // Returns the stored list itself, not a copy. Null means the field was never set.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CollectionResponseTalkVote setItems(List<TalkVote> items) {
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
  public CollectionResponseTalkVote setNextPageToken(String nextPageToken) {
    // The token is kept unchecked, exactly as given.
    this.nextPageToken = nextPageToken;
    return this;
  }

  @Override
  public CollectionResponseTalkVote set(String fieldName, Object value) {
    // Narrows the inherited result so chained calls keep the concrete type.
    return (CollectionResponseTalkVote) super.set(fieldName, value);
  }

  @Override
  public CollectionResponseTalkVote clone() {
    return (CollectionResponseTalkVote) super.clone();
  }

  static {
    // reference the item class from this class
    Data.nullOf(TalkVote.class);
  }

}

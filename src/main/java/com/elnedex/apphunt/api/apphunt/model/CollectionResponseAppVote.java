package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;

/**
 * Model definition for CollectionResponseAppVote.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class CollectionResponseAppVote extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<AppVote> items;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String nextPageToken;

  static {
    // references the element class AppVote when this class is initialized
    com.google.api.client.util.Data.nullOf(AppVote.class);
  }

  /**
   * Narrows the inherited clone's return type to CollectionResponseAppVote.
   */
  @Override
  public CollectionResponseAppVote clone() {
    return (CollectionResponseAppVote) super.clone();
  }

    /**
     * Returns the stored list itself, or null when unset; do not assume an empty list when there
     * are no votes.
     */
    public java.util.List<AppVote> getItems() {
    return items;
  }

  /**
   * May be null when unset; no format is imposed on it here.
   */
  public String getNextPageToken() {
    return nextPageToken;
  }

  @Override
  public CollectionResponseAppVote set(String name, Object value) {
    return (CollectionResponseAppVote) super.set(name, value);
  }

  /**
   * Stores the caller's list by reference, not a copy.
   */
  public CollectionResponseAppVote setItems(java.util.List<AppVote> items) {
    this.items = items;
    return this;
  }

  public CollectionResponseAppVote setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
    return this;
  }

}

package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;

/**
 * Model definition for CollectionResponseApplicationEntry.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class CollectionResponseApplicationEntry extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<ApplicationEntry> items;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String nextPageToken;

  static {
    // references the element class ApplicationEntry when this class is initialized
    com.google.api.client.util.Data.nullOf(ApplicationEntry.class);
  }

  /**
   * Narrows the inherited clone's return type to CollectionResponseApplicationEntry.
   */
  @Override
  public CollectionResponseApplicationEntry clone() {
    return (CollectionResponseApplicationEntry) super.clone();
  }

    /**
     * Returns the stored list itself, or null when unset; edits made through it change this
     * response.
     */
    public java.util.List<ApplicationEntry> getItems() {
    return items;
  }

  /**
   * May be null when unset; the string is returned exactly as stored.
   */
  public String getNextPageToken() {
    return nextPageToken;
  }

  /**
   * Narrows the return type for chaining with the typed setters.
   */
  @Override
  public CollectionResponseApplicationEntry set(String name, Object value) {
    return (CollectionResponseApplicationEntry) super.set(name, value);
  }

  /**
   * Stores the caller's list by reference, so later edits to that list show up here.
   */
  public CollectionResponseApplicationEntry setItems(java.util.List<ApplicationEntry> items) {
    this.items = items;
    return this;
  }

  public CollectionResponseApplicationEntry setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
    return this;
  }

}

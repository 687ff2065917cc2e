package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * <p/>
 * This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Apphunt.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class CollectionResponseApplicationRelated extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key private List<ApplicationRelated> items;

  /**
   * The value may be {@code null}.
   */
  @Key private String nextPageToken;

  /**
   * Narrows the inherited clone to this type so callers need no cast.
   */
  @Override
  public CollectionResponseApplicationRelated clone() {
    return (CollectionResponseApplicationRelated) super.clone();
  }

  /**
   * @return value or {@code null} for none
   */
  public List<ApplicationRelated> getItems() {
    // Returns the stored list itself, not a copy, so edits through it change this response.
    return items;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getNextPageToken() {
    return nextPageToken;
  }

  @Override
  public CollectionResponseApplicationRelated set(String fieldName, Object value) {
    return (CollectionResponseApplicationRelated) super.set(fieldName, value);
  }

  /**
   * @param items items or {@code null} for none
   */
  public CollectionResponseApplicationRelated setItems(List<ApplicationRelated> items) {
    // Keeps the caller's list by reference, so later changes to that list show through here. Null
    // is stored as given.
    this.items = items;
    return this;
  }

  /**
   * @param nextPageToken nextPageToken or {@code null} for none
   */
  public CollectionResponseApplicationRelated setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
    return this;
  }

  static {
    // reference the item class when this class is loaded
    Data.nullOf(ApplicationRelated.class);
  }

}

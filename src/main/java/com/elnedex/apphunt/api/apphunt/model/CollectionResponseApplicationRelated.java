package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CollectionResponseApplicationRelated.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON
 * used when working with the apphunt.
 * </p>
 *
 */
public final class CollectionResponseApplicationRelated extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<ApplicationRelated> items;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String nextPageToken;

  /**
   * @return value or {@code null} for none
   */
  public List<ApplicationRelated> getItems() {
    // Returns the stored list itself, not a copy, so edits made through it change this response.
    // Null means the field was never set.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CollectionResponseApplicationRelated setItems(List<ApplicationRelated> items) {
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
  public CollectionResponseApplicationRelated setNextPageToken(String nextPageToken) {
    // The token is kept exactly as passed. No check is made on its content.
    this.nextPageToken = nextPageToken;
    return this;
  }

  @Override
  public CollectionResponseApplicationRelated set(String fieldName, Object value) {
    // Narrows the inherited result to this class so chained calls keep the concrete type.
    return (CollectionResponseApplicationRelated) super.set(fieldName, value);
  }

  @Override
  public CollectionResponseApplicationRelated clone() {
    return (CollectionResponseApplicationRelated) super.clone();
  }

  static {
    // reference the item class from this class
    Data.nullOf(ApplicationRelated.class);
  }

}

package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for AppEntry.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class AppEntry extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String appId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String description;

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<String> tags;
  public String getAppId() {
    return appId;
  }

  public String getDescription() {
    return description;
  }

  public List<String> getTags() {
    return tags;
  }

  /**
   * Narrows the return type so chained calls stay typed as AppEntry.
   */
  @Override
  public AppEntry set(String fieldName, Object value) {
    return (AppEntry) super.set(fieldName, value);
  }

  public AppEntry setAppId(String appId) {
    this.appId = appId;
    return this;
  }

  public AppEntry setDescription(String description) {
    this.description = description;
    return this;
  }

  /**
   * Stores the caller's list by reference. Empty lists, duplicates and null pass through
   * unchanged.
   */
  public AppEntry setTags(List<String> tags) {
    this.tags = tags;
    return this;
  }

  @Override
  public AppEntry clone() {
    return (AppEntry) super.clone();
  }

}

package com.elnedex.apphunt.api.apphunt.model;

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

  /**
   * Overrides only to narrow the return type, so callers get an AppEntry back without a cast.
   */
  @Override
  public AppEntry clone() {
    return (AppEntry) super.clone();
  }

    public String getAppId() {
    return appId;
  }

  public String getDescription() {
    return description;
  }

  /**
   * Returns the stored list itself, so changes made through it alter this entry; null when never
   * set.
   */
  public List<String> getTags() {
    return tags;
  }

  @Override
  public AppEntry set(String name, Object value) {
    return (AppEntry) super.set(name, value);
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
   * Keeps the caller's list by reference, not a copy; null is accepted and leaves the field null.
   */
  public AppEntry setTags(List<String> tags) {
    this.tags = tags;
    return this;
  }

}

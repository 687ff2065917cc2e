package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for UserData.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class UserData extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String country;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String image;
  /**
   * Reads the same field as getImage, but returns it after the library conversion below. A null
   * image is handed to that call unchanged.
   */
  public byte[] decodeImage() {
    return com.google.api.client.util.Base64.decodeBase64(image);
  }

  /**
   * Writes the same field as setImage, so whichever of the two runs last decides the stored value.
   * Returns this so calls can be chained.
   */
  public UserData encodeImage(byte[] image) {
    this.image = com.google.api.client.util.Base64.encodeBase64URLSafeString(image);
    return this;
  }

  /**
   * The value may be {@code null}.
   */
  @Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean removeTopApps;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String tagline;

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<String> topAppsIds;
  public String getCountry() {
    return country;
  }

  public String getImage() {
    return image;
  }

  public String getName() {
    return name;
  }

  public Boolean getRemoveTopApps() {
    return removeTopApps;
  }

  public String getTagline() {
    return tagline;
  }

  public List<String> getTopAppsIds() {
    return topAppsIds;
  }

  @Override
  public UserData set(String fieldName, Object value) {
    return (UserData) super.set(fieldName, value);
  }

  public UserData setCountry(String country) {
    this.country = country;
    return this;
  }

  public UserData setImage(String image) {
    this.image = image;
    return this;
  }

  public UserData setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * getRemoveTopApps returns null when unset, and unboxing that to boolean throws
   * NullPointerException.
   */
  public UserData setRemoveTopApps(Boolean removeTopApps) {
    this.removeTopApps = removeTopApps;
    return this;
  }

  public UserData setTagline(String tagline) {
    this.tagline = tagline;
    return this;
  }

  /**
   * Keeps the caller's list itself, not a copy, so later changes to that list show up in this
   * object.
   */
  public UserData setTopAppsIds(List<String> topAppsIds) {
    this.topAppsIds = topAppsIds;
    return this;
  }

  @Override
  public UserData clone() {
    return (UserData) super.clone();
  }

}

package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;

/**
 * Model definition for Version.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class Version extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer number;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String platform;
  public Integer getNumber() {
    return number;
  }

  public String getPlatform() {
    return platform;
  }

  @Override
  public Version set(String fieldName, Object value) {
    return (Version) super.set(fieldName, value);
  }

  /**
   * number is an Integer, so getNumber returns null when unset, and unboxing that to int throws
   * NullPointerException.
   */
  public Version setNumber(Integer number) {
    this.number = number;
    return this;
  }

  public Version setPlatform(String platform) {
    this.platform = platform;
    return this;
  }

  /**
   * Narrows the return type to Version. How deep the copy goes is decided by the superclass.
   */
  @Override
  public Version clone() {
    return (Version) super.clone();
  }

}

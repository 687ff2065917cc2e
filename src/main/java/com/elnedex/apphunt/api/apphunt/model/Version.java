package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.c.n;

/**
 * Model definition for Version.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class Version extends com.google.api.client.json.b_2 {

  /**
   * The value may be {@code null}.
   */
  @n
  private Integer number;

  /**
   * The value may be {@code null}.
   */
  @n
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

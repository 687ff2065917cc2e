/*
 * JSON model pairing a version number with a platform string, both read and written by property
 * name.
 */
package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.Key;

@SuppressWarnings("javadoc")
public final class Version extends com.google.api.client.json.GenericJson {
  
  /**
   * Boxed Integer, so a payload with no number leaves it null rather than zero.
   */
  @Key private Integer number;
  @Key private String platform;

  @Override
  public Version clone() {
    return (Version) super.clone();
  }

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

  public Version setNumber(Integer number) {
    this.number = number;
    return this;
  }

  public Version setPlatform(String platform) {
    this.platform = platform;
    return this;
  }

}

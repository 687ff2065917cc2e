package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.Key;

/**
 * <p/>
 * This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Apphunt.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class Device extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key private String country;

  /**
   * The value may be {@code null}.
   */
  @Key private String deviceId;

  /**
   * The value may be {@code null}.
   */
  @Key private String model;

  /**
   * The value may be {@code null}.
   */
  @Key private String osVersion;

  /**
   * The value may be {@code null}.
   */
  @Key private String platform;

  /**
   * Narrows the inherited clone to this type so callers need no cast.
   */
  @Override
  public Device clone() {
    return (Device) super.clone();
  }

  /**
   * @return value or {@code null} for none
   */
  public String getCountry() {
    return country;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getDeviceId() {
    return deviceId;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getModel() {
    return model;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getOsVersion() {
    return osVersion;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPlatform() {
    return platform;
  }

  /**
   * Narrows the by-name setter's return type so it chains like the typed setters.
   */
  @Override
  public Device set(String fieldName, Object value) {
    return (Device) super.set(fieldName, value);
  }

  /**
   * @param country country or {@code null} for none
   */
  public Device setCountry(String country) {
    // No format check is made on any of these strings. Empty strings and null are stored exactly
    // as given, and null clears an earlier value.
    this.country = country;
    return this;
  }

  /**
   * @param deviceId deviceId or {@code null} for none
   */
  public Device setDeviceId(String deviceId) {
    this.deviceId = deviceId;
    return this;
  }

  /**
   * @param model model or {@code null} for none
   */
  public Device setModel(String model) {
    this.model = model;
    return this;
  }

  /**
   * @param osVersion osVersion or {@code null} for none
   */
  public Device setOsVersion(String osVersion) {
    this.osVersion = osVersion;
    return this;
  }

  /**
   * @param platform platform or {@code null} for none
   */
  public Device setPlatform(String platform) {
    this.platform = platform;
    return this;
  }

}

package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;

/**
 * Model definition for Device.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON
 * used when working with the apphunt.
 * </p>
 *
 */
public final class Device extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String country;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String deviceId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String model;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String osVersion;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String platform;

  /**
   * @return value or {@code null} for none
   */
  public String getCountry() {
    return country;
  }

  /**
   * @param country country or {@code null} for none
   */
  public Device setCountry(String country) {
    // Stored exactly as passed. No format or length check is made, so any string or null is
    // accepted.
    this.country = country;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getDeviceId() {
    return deviceId;
  }

  /**
   * @param deviceId deviceId or {@code null} for none
   */
  public Device setDeviceId(String deviceId) {
    // Kept as given. This class does not enforce uniqueness or a format.
    this.deviceId = deviceId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getModel() {
    return model;
  }

  /**
   * @param model model or {@code null} for none
   */
  public Device setModel(String model) {
    this.model = model;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getOsVersion() {
    return osVersion;
  }

  /**
   * @param osVersion osVersion or {@code null} for none
   */
  public Device setOsVersion(String osVersion) {
    // Free text. No version parsing happens here.
    this.osVersion = osVersion;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPlatform() {
    return platform;
  }

  /**
   * @param platform platform or {@code null} for none
   */
  public Device setPlatform(String platform) {
    this.platform = platform;
    return this;
  }

  @Override
  public Device set(String fieldName, Object value) {
    // Narrows the inherited result so chained calls keep the Device type.
    return (Device) super.set(fieldName, value);
  }

  @Override
  public Device clone() {
    // Cast lets callers get a copy typed as Device.
    return (Device) super.clone();
  }

}

package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Model definition for ApplicationEntryApkUrl.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class ApplicationEntryApkUrl extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String appId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String contactEmail;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String developer;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String imageUrl;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long size;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String url;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String version;
  public String getAppId() {
    return appId;
  }

  public String getContactEmail() {
    return contactEmail;
  }

  public String getDeveloper() {
    return developer;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getName() {
    return name;
  }

  public Long getSize() {
    return size;
  }

  public String getUrl() {
    return url;
  }

  public String getVersion() {
    return version;
  }

  /**
   * Narrows the return type so chained calls stay typed as ApplicationEntryApkUrl.
   */
  @Override
  public ApplicationEntryApkUrl set(String fieldName, Object value) {
    return (ApplicationEntryApkUrl) super.set(fieldName, value);
  }

  public ApplicationEntryApkUrl setAppId(String appId) {
    this.appId = appId;
    return this;
  }

  /**
   * The address is stored exactly as given. Nothing here checks its format or whether it is empty.
   */
  public ApplicationEntryApkUrl setContactEmail(String contactEmail) {
    this.contactEmail = contactEmail;
    return this;
  }

  public ApplicationEntryApkUrl setDeveloper(String developer) {
    this.developer = developer;
    return this;
  }

  public ApplicationEntryApkUrl setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
    return this;
  }

  public ApplicationEntryApkUrl setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * size is a Long that may be null. No unit or lower bound is enforced here.
   */
  public ApplicationEntryApkUrl setSize(Long size) {
    this.size = size;
    return this;
  }

  /**
   * The url is kept as a plain String and is not parsed, so malformed values are accepted.
   */
  public ApplicationEntryApkUrl setUrl(String url) {
    this.url = url;
    return this;
  }

  public ApplicationEntryApkUrl setVersion(String version) {
    this.version = version;
    return this;
  }

  /**
   * Narrows the return type. What gets copied is decided by the superclass.
   */
  @Override
  public ApplicationEntryApkUrl clone() {
    return (ApplicationEntryApkUrl) super.clone();
  }

}

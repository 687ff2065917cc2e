package com.elnedex.apphunt.api.apphunt.model;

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

  /**
   * Narrows the inherited clone's return type to ApplicationEntryApkUrl.
   */
  @Override
  public ApplicationEntryApkUrl clone() {
    return (ApplicationEntryApkUrl) super.clone();
  }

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

  /**
   * May be null; unboxing it into a long throws NullPointerException when unset.
   */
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
   * Narrows the return type for chaining with the typed setters.
   */
  @Override
  public ApplicationEntryApkUrl set(String name, Object value) {
    return (ApplicationEntryApkUrl) super.set(name, value);
  }

  public ApplicationEntryApkUrl setAppId(String appId) {
    this.appId = appId;
    return this;
  }

  /**
   * Stored as given with no format check; the url, imageUrl and other string setters likewise keep
   * empty strings and null unchanged.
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
   * No range check, so a negative or zero size is kept as given.
   */
  public ApplicationEntryApkUrl setSize(Long size) {
    this.size = size;
    return this;
  }

  public ApplicationEntryApkUrl setUrl(String url) {
    this.url = url;
    return this;
  }

  public ApplicationEntryApkUrl setVersion(String version) {
    this.version = version;
    return this;
  }

}

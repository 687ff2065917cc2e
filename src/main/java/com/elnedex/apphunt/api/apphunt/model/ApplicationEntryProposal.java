package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Model definition for ApplicationEntryProposal.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class ApplicationEntryProposal extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String apkUrl;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String applicationId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String category;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String contactEmail;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime date;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String description;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String developer;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long id;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String imageUrl;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long size;

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<String> tags;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String title;

  /**
   * The value may be {@code null}.
   */
  @Key
  private HuntUser userShared;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long userSharedId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String version;

  /**
   * Narrows the inherited clone's return type to ApplicationEntryProposal.
   */
  @Override
  public ApplicationEntryProposal clone() {
    return (ApplicationEntryProposal) super.clone();
  }

    public String getApkUrl() {
    return apkUrl;
  }

  public String getApplicationId() {
    return applicationId;
  }

  public String getCategory() {
    return category;
  }

  public String getContactEmail() {
    return contactEmail;
  }

  /**
   * May be null; the getter hands back the stored object, not a copy.
   */
  public DateTime getDate() {
    return date;
  }

  public String getDescription() {
    return description;
  }

  public String getDeveloper() {
    return developer;
  }

  /**
   * id, size and userSharedId may be null; unboxing any of them into a long throws
   * NullPointerException.
   */
  public Long getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public Long getSize() {
    return size;
  }

  /**
   * Returns the stored list itself, or null when unset, so changes through it alter this proposal.
   */
  public java.util.List<String> getTags() {
    return tags;
  }

  public String getTitle() {
    return title;
  }

  /**
   * userShared and userSharedId are held apart; nothing here checks that they refer to the same
   * user.
   */
  public HuntUser getUserShared() {
    return userShared;
  }

  public Long getUserSharedId() {
    return userSharedId;
  }

  public String getVersion() {
    return version;
  }

  /**
   * Narrows the return type for chaining with the typed setters.
   */
  @Override
  public ApplicationEntryProposal set(String name, Object value) {
    return (ApplicationEntryProposal) super.set(name, value);
  }

  public ApplicationEntryProposal setApkUrl(String apkUrl) {
    this.apkUrl = apkUrl;
    return this;
  }

  public ApplicationEntryProposal setApplicationId(String applicationId) {
    this.applicationId = applicationId;
    return this;
  }

  public ApplicationEntryProposal setCategory(String category) {
    this.category = category;
    return this;
  }

  /**
   * Stored as given; no format check is made, and empty strings or null are kept unchanged.
   */
  public ApplicationEntryProposal setContactEmail(String contactEmail) {
    this.contactEmail = contactEmail;
    return this;
  }

  public ApplicationEntryProposal setDate(DateTime date) {
    this.date = date;
    return this;
  }

  public ApplicationEntryProposal setDescription(String description) {
    this.description = description;
    return this;
  }

  public ApplicationEntryProposal setDeveloper(String developer) {
    this.developer = developer;
    return this;
  }

  public ApplicationEntryProposal setId(Long id) {
    this.id = id;
    return this;
  }

  public ApplicationEntryProposal setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
    return this;
  }

  /**
   * No range check, so a negative or zero size is stored as given.
   */
  public ApplicationEntryProposal setSize(Long size) {
    this.size = size;
    return this;
  }

  /**
   * Keeps the caller's list by reference, so later edits to that list show up in this proposal.
   */
  public ApplicationEntryProposal setTags(java.util.List<String> tags) {
    this.tags = tags;
    return this;
  }

  public ApplicationEntryProposal setTitle(String title) {
    this.title = title;
    return this;
  }

  public ApplicationEntryProposal setUserShared(HuntUser userShared) {
    this.userShared = userShared;
    return this;
  }

  public ApplicationEntryProposal setUserSharedId(Long userSharedId) {
    this.userSharedId = userSharedId;
    return this;
  }

  public ApplicationEntryProposal setVersion(String version) {
    this.version = version;
    return this;
  }

}

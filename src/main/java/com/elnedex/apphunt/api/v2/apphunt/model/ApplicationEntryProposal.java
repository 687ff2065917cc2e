package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

import java.util.List;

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
  private List<String> tags;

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

  public DateTime getDate() {
    return date;
  }

  public String getDescription() {
    return description;
  }

  public String getDeveloper() {
    return developer;
  }

  public Long getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public Long getSize() {
    return size;
  }

  public List<String> getTags() {
    return tags;
  }

  public String getTitle() {
    return title;
  }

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
   * Narrows the return type so chained calls stay typed as ApplicationEntryProposal. The cast
   * throws ClassCastException if the superclass returns another type.
   */
  @Override
  public ApplicationEntryProposal set(String fieldName, Object value) {
    return (ApplicationEntryProposal) super.set(fieldName, value);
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
   * The address is stored without any check of its form.
   */
  public ApplicationEntryProposal setContactEmail(String contactEmail) {
    this.contactEmail = contactEmail;
    return this;
  }

  /**
   * The date may be null. Nothing here orders it against other dates.
   */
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

  /**
   * id is a Long, separate from applicationId, which is a String. Setting one leaves the other
   * unchanged.
   */
  public ApplicationEntryProposal setId(Long id) {
    this.id = id;
    return this;
  }

  public ApplicationEntryProposal setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
    return this;
  }

  /**
   * size may be null, and no unit or range is enforced here.
   */
  public ApplicationEntryProposal setSize(Long size) {
    this.size = size;
    return this;
  }

  /**
   * Keeps the caller's list itself, not a copy. Empty lists, duplicates and null are stored as
   * given.
   */
  public ApplicationEntryProposal setTags(List<String> tags) {
    this.tags = tags;
    return this;
  }

  public ApplicationEntryProposal setTitle(String title) {
    this.title = title;
    return this;
  }

  /**
   * Does not update userSharedId. The user object and its id are separate fields, and a caller
   * needing both must set both.
   */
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

  /**
   * Narrows the return type. Whether the nested user and tag list are copied is decided by the
   * superclass.
   */
  @Override
  public ApplicationEntryProposal clone() {
    return (ApplicationEntryProposal) super.clone();
  }

}

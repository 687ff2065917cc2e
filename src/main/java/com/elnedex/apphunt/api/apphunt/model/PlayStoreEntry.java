package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
  * <p> Client code library data model class.</p>
  */
 @SuppressWarnings("javadoc")
public final class PlayStoreEntry extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean canInstall;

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
  private String country;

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
  @Key
  private String id;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String imgURL;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean inAppPurchases;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long maxDownloads;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long minDownloads;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean paidApp;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer score;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String shortDescription;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long size;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer totalVoted;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime updated;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String version;

  /**
   * @return value or {@code null} for none
   */
  public Boolean getCanInstall() {
    // May be null as well as true or false; unboxing a null in a boolean condition throws
    // NullPointerException.
    return canInstall;
  }

  /**
   * @param canInstall canInstall or {@code null} for none
   */
  public PlayStoreEntry setCanInstall(Boolean canInstall) {
    // Every setter here has this shape: no validation, and it returns this for chaining.
    this.canInstall = canInstall;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getCategory() {
    return category;
  }

  /**
   * @param category category or {@code null} for none
   */
  public PlayStoreEntry setCategory(String category) {
    this.category = category;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getContactEmail() {
    // Not checked for format; any string or null is stored.
    return contactEmail;
  }

  /**
   * @param contactEmail contactEmail or {@code null} for none
   */
  public PlayStoreEntry setContactEmail(String contactEmail) {
    this.contactEmail = contactEmail;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getCountry() {
    return country;
  }

  /**
   * @param country country or {@code null} for none
   */
  public PlayStoreEntry setCountry(String country) {
    this.country = country;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getDescription() {
    return description;
  }

  /**
   * @param description description or {@code null} for none
   */
  public PlayStoreEntry setDescription(String description) {
    this.description = description;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getDeveloper() {
    return developer;
  }

  /**
   * @param developer developer or {@code null} for none
   */
  public PlayStoreEntry setDeveloper(String developer) {
    this.developer = developer;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getId() {
    return id;
  }

  /**
   * @param id id or {@code null} for none
   */
  public PlayStoreEntry setId(String id) {
    // This id is a String, unlike the Long ids on the other model classes, so code moving between
    // them cannot reuse one key type.
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getImgURL() {
    return imgURL;
  }

  /**
   * @param imgURL imgURL or {@code null} for none
   */
  public PlayStoreEntry setImgURL(String imgURL) {
    this.imgURL = imgURL;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getInAppPurchases() {
    return inAppPurchases;
  }

  /**
   * @param inAppPurchases inAppPurchases or {@code null} for none
   */
  public PlayStoreEntry setInAppPurchases(Boolean inAppPurchases) {
    this.inAppPurchases = inAppPurchases;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getMaxDownloads() {
    // Nothing keeps maxDownloads at or above minDownloads, and either bound may be null on its
    // own.
    return maxDownloads;
  }

  /**
   * @param maxDownloads maxDownloads or {@code null} for none
   */
  public PlayStoreEntry setMaxDownloads(Long maxDownloads) {
    // Stored as given; a value below minDownloads is accepted.
    this.maxDownloads = maxDownloads;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getMinDownloads() {
    return minDownloads;
  }

  /**
   * @param minDownloads minDownloads or {@code null} for none
   */
  public PlayStoreEntry setMinDownloads(Long minDownloads) {
    this.minDownloads = minDownloads;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getName() {
    return name;
  }

  /**
   * @param name name or {@code null} for none
   */
  public PlayStoreEntry setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getPaidApp() {
    // paidApp and inAppPurchases are separate flags, and nothing here relates them.
    return paidApp;
  }

  /**
   * @param paidApp paidApp or {@code null} for none
   */
  public PlayStoreEntry setPaidApp(Boolean paidApp) {
    this.paidApp = paidApp;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getScore() {
    // Integer, not int: null means unset, which is distinct from a score of zero.
    return score;
  }

  /**
   * @param score score or {@code null} for none
   */
  public PlayStoreEntry setScore(Integer score) {
    this.score = score;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getShortDescription() {
    return shortDescription;
  }

  /**
   * @param shortDescription shortDescription or {@code null} for none
   */
  public PlayStoreEntry setShortDescription(String shortDescription) {
    this.shortDescription = shortDescription;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getSize() {
    // Long and nullable; no unit or range is enforced here.
    return size;
  }

  /**
   * @param size size or {@code null} for none
   */
  public PlayStoreEntry setSize(Long size) {
    this.size = size;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getTotalVoted() {
    // Nullable count; reading it into an int without a null test throws NullPointerException.
    return totalVoted;
  }

  /**
   * @param totalVoted totalVoted or {@code null} for none
   */
  public PlayStoreEntry setTotalVoted(Integer totalVoted) {
    this.totalVoted = totalVoted;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public DateTime getUpdated() {
    return updated;
  }

  /**
   * @param updated updated or {@code null} for none
   */
  public PlayStoreEntry setUpdated(DateTime updated) {
    // Keeps the reference passed in, without copying.
    this.updated = updated;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getVersion() {
    return version;
  }

  /**
   * @param version version or {@code null} for none
   */
  public PlayStoreEntry setVersion(String version) {
    this.version = version;
    return this;
  }

  /**
   * The covariant return lets set calls chain with the PlayStoreEntry setters; the cast throws
   * ClassCastException if the superclass returns another type.
   */
  @Override
  public PlayStoreEntry set(String fieldName, Object value) {
    return (PlayStoreEntry) super.set(fieldName, value);
  }

  /**
   * Any depth of copying comes from the superclass; this method only casts.
   */
  @Override
  public PlayStoreEntry clone() {
    return (PlayStoreEntry) super.clone();
  }

}

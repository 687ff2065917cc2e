package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Model definition for ApplicationEntry.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class ApplicationEntry extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer anonymousVotes;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String apkUrl;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Application application;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String applicationId;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long bookmarkId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String category;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer comments;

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
  private Integer flagged;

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
  @Key
  private Boolean inAppPurchases;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long installs;

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<Integer> installs7Days;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String lang;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean paidApp;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String platform;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long previouslySharedId;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long score;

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
  @Key @JsonString
  private Long uninstalls;

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<Integer> uninstalls7Days;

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
   * The value may be {@code null}.
   */
  @Key
  private Boolean voted;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime votedDate;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer votes;

  /**
   * Narrows the inherited clone's return type to ApplicationEntry.
   */
  @Override
  public ApplicationEntry clone() {
    return (ApplicationEntry) super.clone();
  }

    public Integer getAnonymousVotes() {
    return anonymousVotes;
  }

  public String getApkUrl() {
    return apkUrl;
  }

  /**
   * The nested application and applicationId are stored separately; nothing here keeps them equal.
   */
  public Application getApplication() {
    return application;
  }

  public String getApplicationId() {
    return applicationId;
  }

  public Long getBookmarkId() {
    return bookmarkId;
  }

  public String getCategory() {
    return category;
  }

  public Integer getComments() {
    return comments;
  }

  public DateTime getDate() {
    return date;
  }

  public String getDescription() {
    return description;
  }

  public Integer getFlagged() {
    return flagged;
  }

  public Long getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  /**
   * May be null; using it directly in an if unboxes and throws NullPointerException when unset,
   * while Boolean.TRUE.equals(...) treats null as false. The same holds for getPaidApp and
   * getVoted.
   */
  public Boolean getInAppPurchases() {
    return inAppPurchases;
  }

  /**
   * installs, uninstalls, score, size and the id fields are Long objects that may be null;
   * unboxing a null one into a long throws NullPointerException.
   */
  public Long getInstalls() {
    return installs;
  }

  /**
   * Returns the stored list itself; its length and element values are whatever was set or
   * received, and changes through it alter this entry.
   */
  public java.util.List<Integer> getInstalls7Days() {
    return installs7Days;
  }

  public String getLang() {
    return lang;
  }

  public Boolean getPaidApp() {
    return paidApp;
  }

  public String getPlatform() {
    return platform;
  }

  public Long getPreviouslySharedId() {
    return previouslySharedId;
  }

  public Long getScore() {
    return score;
  }

  public Long getSize() {
    return size;
  }

  public java.util.List<String> getTags() {
    return tags;
  }

  public String getTitle() {
    return title;
  }

  public Long getUninstalls() {
    return uninstalls;
  }

  public java.util.List<Integer> getUninstalls7Days() {
    return uninstalls7Days;
  }

  /**
   * userShared and userSharedId are independent fields; setting one leaves the other unchanged.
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
   * voted and votedDate are set separately; nothing here clears votedDate when voted becomes false
   * or null.
   */
  public Boolean getVoted() {
    return voted;
  }

  public DateTime getVotedDate() {
    return votedDate;
  }

  public Integer getVotes() {
    return votes;
  }

  /**
   * Narrows the return type for chaining with the typed setters.
   */
  @Override
  public ApplicationEntry set(String name, Object value) {
    return (ApplicationEntry) super.set(name, value);
  }

  public ApplicationEntry setAnonymousVotes(Integer anonymousVotes) {
    this.anonymousVotes = anonymousVotes;
    return this;
  }

  public ApplicationEntry setApkUrl(String apkUrl) {
    this.apkUrl = apkUrl;
    return this;
  }

  public ApplicationEntry setApplication(Application application) {
    this.application = application;
    return this;
  }

  public ApplicationEntry setApplicationId(String applicationId) {
    this.applicationId = applicationId;
    return this;
  }

  public ApplicationEntry setBookmarkId(Long bookmarkId) {
    this.bookmarkId = bookmarkId;
    return this;
  }

  public ApplicationEntry setCategory(String category) {
    this.category = category;
    return this;
  }

  public ApplicationEntry setComments(Integer comments) {
    this.comments = comments;
    return this;
  }

  public ApplicationEntry setDate(DateTime date) {
    this.date = date;
    return this;
  }

  public ApplicationEntry setDescription(String description) {
    this.description = description;
    return this;
  }

  public ApplicationEntry setFlagged(Integer flagged) {
    this.flagged = flagged;
    return this;
  }

  public ApplicationEntry setId(Long id) {
    this.id = id;
    return this;
  }

  public ApplicationEntry setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
    return this;
  }

  public ApplicationEntry setInAppPurchases(Boolean inAppPurchases) {
    this.inAppPurchases = inAppPurchases;
    return this;
  }

  /**
   * No range check: negative or zero counts are stored as given, and the same applies to
   * uninstalls, score and size.
   */
  public ApplicationEntry setInstalls(Long installs) {
    this.installs = installs;
    return this;
  }

  /**
   * Keeps the caller's list by reference, so later edits to it show up in this entry; the
   * uninstalls7Days and tags setters do the same.
   */
  public ApplicationEntry setInstalls7Days(java.util.List<Integer> installs7Days) {
    this.installs7Days = installs7Days;
    return this;
  }

  public ApplicationEntry setLang(String lang) {
    this.lang = lang;
    return this;
  }

  public ApplicationEntry setPaidApp(Boolean paidApp) {
    this.paidApp = paidApp;
    return this;
  }

  public ApplicationEntry setPlatform(String platform) {
    this.platform = platform;
    return this;
  }

  public ApplicationEntry setPreviouslySharedId(Long previouslySharedId) {
    this.previouslySharedId = previouslySharedId;
    return this;
  }

  public ApplicationEntry setScore(Long score) {
    this.score = score;
    return this;
  }

  public ApplicationEntry setSize(Long size) {
    this.size = size;
    return this;
  }

  public ApplicationEntry setTags(java.util.List<String> tags) {
    this.tags = tags;
    return this;
  }

  public ApplicationEntry setTitle(String title) {
    this.title = title;
    return this;
  }

  public ApplicationEntry setUninstalls(Long uninstalls) {
    this.uninstalls = uninstalls;
    return this;
  }

  public ApplicationEntry setUninstalls7Days(java.util.List<Integer> uninstalls7Days) {
    this.uninstalls7Days = uninstalls7Days;
    return this;
  }

  public ApplicationEntry setUserShared(HuntUser userShared) {
    this.userShared = userShared;
    return this;
  }

  public ApplicationEntry setUserSharedId(Long userSharedId) {
    this.userSharedId = userSharedId;
    return this;
  }

  public ApplicationEntry setVersion(String version) {
    this.version = version;
    return this;
  }

  public ApplicationEntry setVoted(Boolean voted) {
    this.voted = voted;
    return this;
  }

  public ApplicationEntry setVotedDate(DateTime votedDate) {
    this.votedDate = votedDate;
    return this;
  }

  public ApplicationEntry setVotes(Integer votes) {
    this.votes = votes;
    return this;
  }

}

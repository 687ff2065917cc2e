package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

import java.util.List;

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
  private List<Integer> installs7Days;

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
  private List<String> tags;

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
  private List<Integer> uninstalls7Days;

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
   * anonymousVotes and votes are separate Integer fields. Nothing here adds them together or keeps
   * them in line with Application.totalVotes.
   */
  public Integer getAnonymousVotes() {
    return anonymousVotes;
  }

  public String getApkUrl() {
    return apkUrl;
  }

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
   * inAppPurchases and paidApp are Booleans that may be null, so treat null as unknown rather than
   * false.
   */
  public Boolean getInAppPurchases() {
    return inAppPurchases;
  }

  /**
   * installs is a Long total, while installs7Days is a list of Integers. Nothing here checks the
   * list's length or that its values relate to the total.
   */
  public Long getInstalls() {
    return installs;
  }

  public List<Integer> getInstalls7Days() {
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

  /**
   * score is a Long with no range enforced here, so negative or zero values are stored as given.
   */
  public Long getScore() {
    return score;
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

  /**
   * uninstalls and uninstalls7Days follow the same split as installs, with no link enforced
   * between them.
   */
  public Long getUninstalls() {
    return uninstalls;
  }

  public List<Integer> getUninstalls7Days() {
    return uninstalls7Days;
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
   * voted is a Boolean that may be null. Writing `if (entry.getVoted())` throws
   * NullPointerException when it is unset.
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
   * Narrows the return type so chained calls stay typed as ApplicationEntry. The cast throws
   * ClassCastException if the superclass returns another type.
   */
  @Override
  public ApplicationEntry set(String fieldName, Object value) {
    return (ApplicationEntry) super.set(fieldName, value);
  }

  public ApplicationEntry setAnonymousVotes(Integer anonymousVotes) {
    this.anonymousVotes = anonymousVotes;
    return this;
  }

  public ApplicationEntry setApkUrl(String apkUrl) {
    this.apkUrl = apkUrl;
    return this;
  }

  /**
   * Does not change applicationId. The nested Application and the id string are independent fields
   * that callers must keep in agreement.
   */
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

  public ApplicationEntry setInstalls(Long installs) {
    this.installs = installs;
    return this;
  }

  /**
   * Stores the list by reference. An empty list and null are both accepted.
   */
  public ApplicationEntry setInstalls7Days(List<Integer> installs7Days) {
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

  public ApplicationEntry setTags(List<String> tags) {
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

  public ApplicationEntry setUninstalls7Days(List<Integer> uninstalls7Days) {
    this.uninstalls7Days = uninstalls7Days;
    return this;
  }

  /**
   * Leaves userSharedId untouched. The user object and its id are separate fields.
   */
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

  /**
   * Does not set votedDate. A caller marking an entry as voted sets the date separately, or it
   * stays null.
   */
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

  /**
   * Narrows the return type. How deep the copy goes, for example of the nested Application or the
   * lists, is decided by the superclass.
   */
  @Override
  public ApplicationEntry clone() {
    return (ApplicationEntry) super.clone();
  }

}

package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

import java.util.List;

/**
 * Model definition for HuntUser.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON
 * used when working with the apphunt.
 * </p>
 *
 */
public final class HuntUser extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean anonymous;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer appShared;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String applicationRelationship;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean canShareApps;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer comments;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer commentsLeft;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String country;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime created;
  /**
   * The value may be {@code null}.
   */
  @Key
  private List<String> favouriteAppsIds;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer flagged;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean follow;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer followers;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer following;

  /**
   * The value may be {@code null}.
   */
  @Key
  @JsonString
  private Long huntScore;

  /**
   * The value may be {@code null}.
   */
  @Key
  private HunterScore hunterScore;

  /**
   * The value may be {@code null}.
   */
  @Key
  @JsonString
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
  private InAppPurchases inAppPurchases;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer installs;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String profile;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String tagLine;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer talkShared;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer uninstalls;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer votes;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer votesTalk;

  /**
   * @return value or {@code null} for none
   */
  public Boolean getAnonymous() {
    // The value is boxed, so it can be null as well as true or false. Writing if (getAnonymous())
    // throws NullPointerException when the field is unset.
    return anonymous;
  }

  /**
   * @param anonymous anonymous or {@code null} for none
   */
  public HuntUser setAnonymous(Boolean anonymous) {
    // Null is accepted and means the flag was never set, which differs from false.
    this.anonymous = anonymous;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getAppShared() {
    return appShared;
  }

  /**
   * @param appShared appShared or {@code null} for none
   */
  public HuntUser setAppShared(Integer appShared) {
    this.appShared = appShared;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getApplicationRelationship() {
    return applicationRelationship;
  }

  /**
   * @param applicationRelationship applicationRelationship or {@code null} for none
   */
  public HuntUser setApplicationRelationship(String applicationRelationship) {
    this.applicationRelationship = applicationRelationship;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getCanShareApps() {
    // Can be null. Unboxing an unset value into a boolean throws NullPointerException.
    return canShareApps;
  }

  /**
   * @param canShareApps canShareApps or {@code null} for none
   */
  public HuntUser setCanShareApps(Boolean canShareApps) {
    this.canShareApps = canShareApps;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getComments() {
    // Null means unset and is distinct from zero. Unboxing null into an int throws
    // NullPointerException.
    return comments;
  }

  /**
   * @param comments comments or {@code null} for none
   */
  public HuntUser setComments(Integer comments) {
    this.comments = comments;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getCommentsLeft() {
    return commentsLeft;
  }

  /**
   * @param commentsLeft commentsLeft or {@code null} for none
   */
  public HuntUser setCommentsLeft(Integer commentsLeft) {
    // Stored independently of comments. Nothing here keeps the two counts related.
    this.commentsLeft = commentsLeft;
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
  public HuntUser setCountry(String country) {
    this.country = country;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public DateTime getCreated() {
    return created;
  }

  /**
   * @param created created or {@code null} for none
   */
  public HuntUser setCreated(DateTime created) {
    this.created = created;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public List<String> getFavouriteAppsIds() {
    // Returns the stored list itself, so edits made through it change this user. Null means the
    // list was never set.
    return favouriteAppsIds;
  }

  /**
   * @param favouriteAppsIds favouriteAppsIds or {@code null} for none
   */
  public HuntUser setFavouriteAppsIds(List<String> favouriteAppsIds) {
    // Keeps the caller's list reference without copying it, so later changes to that list show
    // here.
    this.favouriteAppsIds = favouriteAppsIds;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getFlagged() {
    return flagged;
  }

  /**
   * @param flagged flagged or {@code null} for none
   */
  public HuntUser setFlagged(Integer flagged) {
    this.flagged = flagged;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getFollow() {
    // Boxed, so the value may be null. Unboxing it in a condition throws NullPointerException when
    // unset.
    return follow;
  }

  /**
   * @param follow follow or {@code null} for none
   */
  public HuntUser setFollow(Boolean follow) {
    this.follow = follow;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getFollowers() {
    return followers;
  }

  /**
   * @param followers followers or {@code null} for none
   */
  public HuntUser setFollowers(Integer followers) {
    this.followers = followers;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getFollowing() {
    return following;
  }

  /**
   * @param following following or {@code null} for none
   */
  public HuntUser setFollowing(Integer following) {
    this.following = following;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getHuntScore() {
    // This plain number is separate from the huntScore inside hunterScore. Setting one never
    // updates the other.
    return huntScore;
  }

  /**
   * @param huntScore huntScore or {@code null} for none
   */
  public HuntUser setHuntScore(Long huntScore) {
    // Accepts null. It does not touch the nested HunterScore object.
    this.huntScore = huntScore;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public HunterScore getHunterScore() {
    return hunterScore;
  }

  /**
   * @param hunterScore hunterScore or {@code null} for none
   */
  public HuntUser setHunterScore(HunterScore hunterScore) {
    // Stores the caller's object by reference. Later changes to it are seen through this user.
    this.hunterScore = hunterScore;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getId() {
    return id;
  }

  /**
   * @param id id or {@code null} for none
   */
  public HuntUser setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getImageUrl() {
    return imageUrl;
  }

  /**
   * @param imageUrl imageUrl or {@code null} for none
   */
  public HuntUser setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public InAppPurchases getInAppPurchases() {
    return inAppPurchases;
  }

  /**
   * @param inAppPurchases inAppPurchases or {@code null} for none
   */
  public HuntUser setInAppPurchases(InAppPurchases inAppPurchases) {
    // The nested object is kept by reference, not copied.
    this.inAppPurchases = inAppPurchases;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getInstalls() {
    // Integer here, while HunterScore holds installs as a Long. Moving a value such as 3000000000L
    // into this field with intValue() wraps it to -1294967296.
    return installs;
  }

  /**
   * @param installs installs or {@code null} for none
   */
  public HuntUser setInstalls(Integer installs) {
    this.installs = installs;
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
  public HuntUser setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getProfile() {
    return profile;
  }

  /**
   * @param profile profile or {@code null} for none
   */
  public HuntUser setProfile(String profile) {
    // Stored as given, with no check on content.
    this.profile = profile;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getTagLine() {
    return tagLine;
  }

  /**
   * @param tagLine tagLine or {@code null} for none
   */
  public HuntUser setTagLine(String tagLine) {
    this.tagLine = tagLine;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getTalkShared() {
    return talkShared;
  }

  /**
   * @param talkShared talkShared or {@code null} for none
   */
  public HuntUser setTalkShared(Integer talkShared) {
    this.talkShared = talkShared;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getUninstalls() {
    return uninstalls;
  }

  /**
   * @param uninstalls uninstalls or {@code null} for none
   */
  public HuntUser setUninstalls(Integer uninstalls) {
    this.uninstalls = uninstalls;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getVotes() {
    return votes;
  }

  /**
   * @param votes votes or {@code null} for none
   */
  public HuntUser setVotes(Integer votes) {
    this.votes = votes;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getVotesTalk() {
    return votesTalk;
  }

  /**
   * @param votesTalk votesTalk or {@code null} for none
   */
  public HuntUser setVotesTalk(Integer votesTalk) {
    this.votesTalk = votesTalk;
    return this;
  }

  @Override
  public HuntUser set(String fieldName, Object value) {
    // Narrows the inherited result so chained setter calls keep the HuntUser type.
    return (HuntUser) super.set(fieldName, value);
  }

  @Override
  public HuntUser clone() {
    // Cast lets callers get a copy typed as HuntUser.
    return (HuntUser) super.clone();
  }

}

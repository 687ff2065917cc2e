package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

import java.util.List;

/**
 * <p/>
 * This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Apphunt.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class HuntUser extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key private Boolean anonymous;

  /**
   * The value may be {@code null}.
   */
  @Key private Integer appShared;

  /**
   * The value may be {@code null}.
   */
  @Key private String applicationRelationship;

  /**
   * The value may be {@code null}.
   */
  @Key private Boolean canShareApps;

  /**
   * The value may be {@code null}.
   */
  @Key private Integer comments;

  /**
   * The value may be {@code null}.
   */
  @Key private Integer commentsLeft;

  /**
   * The value may be {@code null}.
   */
  @Key private String country;

  /**
   * The value may be {@code null}.
   */
  @Key private DateTime created;

  /**
   * The value may be {@code null}.
   */
  @Key private List<String> favouriteAppsIds;

  /**
   * The value may be {@code null}.
   */
  @Key private Integer flagged;

  /**
   * The value may be {@code null}.
   */
  @Key private Boolean follow;

  /**
   * The value may be {@code null}.
   */
  @Key private Integer followers;

  /**
   * The value may be {@code null}.
   */
  @Key private Integer following;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString private Long huntScore;

  /**
   * The value may be {@code null}.
   */
  @Key private HunterScore hunterScore;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString private Long id;

  /**
   * The value may be {@code null}.
   */
  @Key private String imageUrl;

  /**
   * The value may be {@code null}.
   */
  @Key private InAppPurchases inAppPurchases;

  /**
   * The value may be {@code null}.
   */
  @Key private Integer installs;

  /**
   * The value may be {@code null}.
   */
  @Key private String name;

  /**
   * The value may be {@code null}.
   */
  @Key private String profile;

  /**
   * The value may be {@code null}.
   */
  @Key private String tagLine;

  /**
   * The value may be {@code null}.
   */
  @Key private Integer talkShared;

  /**
   * The value may be {@code null}.
   */
  @Key private Integer uninstalls;

  /**
   * The value may be {@code null}.
   */
  @Key private Integer votes;

  /**
   * The value may be {@code null}.
   */
  @Key private Integer votesTalk;

  /**
   * Narrows the inherited clone to this type so callers need no cast.
   */
  @Override
  public HuntUser clone() {
    return (HuntUser) super.clone();
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getAnonymous() {
    // Boolean getters may return null. Using the result directly in an if or with ! unboxes it and
    // throws NullPointerException, whereas Boolean.TRUE.equals(...) treats null as false.
    return anonymous;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getAppShared() {
    return appShared;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getApplicationRelationship() {
    return applicationRelationship;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getCanShareApps() {
    return canShareApps;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getComments() {
    // Counts such as comments, followers and votes are boxed. Unboxing a null result into an int
    // throws NullPointerException.
    return comments;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getCommentsLeft() {
    return commentsLeft;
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
  public DateTime getCreated() {
    return created;
  }

  /**
   * @return value or {@code null} for none
   */
  public List<String> getFavouriteAppsIds() {
    // Returns the stored list itself, so changes made through it change this user.
    return favouriteAppsIds;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getFlagged() {
    return flagged;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getFollow() {
    return follow;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getFollowers() {
    return followers;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getFollowing() {
    return following;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getHuntScore() {
    // This huntScore is a plain Long, separate from the hunterScore object, which holds its own
    // huntScore. Setting one never changes the other, so the two can differ.
    return huntScore;
  }

  /**
   * @return value or {@code null} for none
   */
  public HunterScore getHunterScore() {
    return hunterScore;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getId() {
    return id;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getImageUrl() {
    return imageUrl;
  }

  /**
   * @return value or {@code null} for none
   */
  public InAppPurchases getInAppPurchases() {
    return inAppPurchases;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getInstalls() {
    // Installs is an Integer here, while HunterScore keeps installs as a Long. A count above
    // 2,147,483,647 fits only in the latter.
    return installs;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getName() {
    return name;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getProfile() {
    return profile;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getTagLine() {
    return tagLine;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getTalkShared() {
    return talkShared;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getUninstalls() {
    return uninstalls;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getVotes() {
    return votes;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getVotesTalk() {
    return votesTalk;
  }

  /**
   * Narrows the by-name setter's return type so it chains like the typed setters.
   */
  @Override
  public HuntUser set(String fieldName, Object value) {
    return (HuntUser) super.set(fieldName, value);
  }

  /**
   * @param anonymous anonymous or {@code null} for none
   */
  public HuntUser setAnonymous(Boolean anonymous) {
    // Setters store the argument as given. Null clears an earlier value, and no range or format
    // check is made.
    this.anonymous = anonymous;
    return this;
  }

  /**
   * @param appShared appShared or {@code null} for none
   */
  public HuntUser setAppShared(Integer appShared) {
    this.appShared = appShared;
    return this;
  }

  /**
   * @param applicationRelationship applicationRelationship or {@code null} for none
   */
  public HuntUser setApplicationRelationship(String applicationRelationship) {
    this.applicationRelationship = applicationRelationship;
    return this;
  }

  /**
   * @param canShareApps canShareApps or {@code null} for none
   */
  public HuntUser setCanShareApps(Boolean canShareApps) {
    this.canShareApps = canShareApps;
    return this;
  }

  /**
   * @param comments comments or {@code null} for none
   */
  public HuntUser setComments(Integer comments) {
    this.comments = comments;
    return this;
  }

  /**
   * @param commentsLeft commentsLeft or {@code null} for none
   */
  public HuntUser setCommentsLeft(Integer commentsLeft) {
    this.commentsLeft = commentsLeft;
    return this;
  }

  /**
   * @param country country or {@code null} for none
   */
  public HuntUser setCountry(String country) {
    this.country = country;
    return this;
  }

  /**
   * @param created created or {@code null} for none
   */
  public HuntUser setCreated(DateTime created) {
    this.created = created;
    return this;
  }

  /**
   * @param favouriteAppsIds favouriteAppsIds or {@code null} for none
   */
  public HuntUser setFavouriteAppsIds(List<String> favouriteAppsIds) {
    // Keeps the caller's list by reference, so later changes to that list show through here.
    this.favouriteAppsIds = favouriteAppsIds;
    return this;
  }

  /**
   * @param flagged flagged or {@code null} for none
   */
  public HuntUser setFlagged(Integer flagged) {
    this.flagged = flagged;
    return this;
  }

  /**
   * @param follow follow or {@code null} for none
   */
  public HuntUser setFollow(Boolean follow) {
    this.follow = follow;
    return this;
  }

  /**
   * @param followers followers or {@code null} for none
   */
  public HuntUser setFollowers(Integer followers) {
    this.followers = followers;
    return this;
  }

  /**
   * @param following following or {@code null} for none
   */
  public HuntUser setFollowing(Integer following) {
    this.following = following;
    return this;
  }

  /**
   * @param huntScore huntScore or {@code null} for none
   */
  public HuntUser setHuntScore(Long huntScore) {
    this.huntScore = huntScore;
    return this;
  }

  /**
   * @param hunterScore hunterScore or {@code null} for none
   */
  public HuntUser setHunterScore(HunterScore hunterScore) {
    // Keeps the given object by reference, so changes made to it afterwards show through this
    // user.
    this.hunterScore = hunterScore;
    return this;
  }

  /**
   * @param id id or {@code null} for none
   */
  public HuntUser setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @param imageUrl imageUrl or {@code null} for none
   */
  public HuntUser setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
    return this;
  }

  /**
   * @param inAppPurchases inAppPurchases or {@code null} for none
   */
  public HuntUser setInAppPurchases(InAppPurchases inAppPurchases) {
    // Keeps the given object by reference, so changes made to it afterwards show through this
    // user.
    this.inAppPurchases = inAppPurchases;
    return this;
  }

  /**
   * @param installs installs or {@code null} for none
   */
  public HuntUser setInstalls(Integer installs) {
    this.installs = installs;
    return this;
  }

  /**
   * @param name name or {@code null} for none
   */
  public HuntUser setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @param profile profile or {@code null} for none
   */
  public HuntUser setProfile(String profile) {
    this.profile = profile;
    return this;
  }

  /**
   * @param tagLine tagLine or {@code null} for none
   */
  public HuntUser setTagLine(String tagLine) {
    this.tagLine = tagLine;
    return this;
  }

  /**
   * @param talkShared talkShared or {@code null} for none
   */
  public HuntUser setTalkShared(Integer talkShared) {
    this.talkShared = talkShared;
    return this;
  }

  /**
   * @param uninstalls uninstalls or {@code null} for none
   */
  public HuntUser setUninstalls(Integer uninstalls) {
    this.uninstalls = uninstalls;
    return this;
  }

  /**
   * @param votes votes or {@code null} for none
   */
  public HuntUser setVotes(Integer votes) {
    this.votes = votes;
    return this;
  }

  /**
   * @param votesTalk votesTalk or {@code null} for none
   */
  public HuntUser setVotesTalk(Integer votesTalk) {
    this.votesTalk = votesTalk;
    return this;
  }

}

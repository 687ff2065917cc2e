package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

import java.util.List;

/**
 * Model definition for HuntUser.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the admin API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class HuntUser extends com.google.api.client.json.GenericJson {

  /**
   * anonymous, canShareApps and follow are Boolean objects, so each has three states. Null must be
   * handled apart from false, because unboxing null throws NullPointerException.
   */
  @Key private Boolean anonymous;

  /**
   * The counters are Integer, so each holds at most 2,147,483,647. Null means no value rather than
   * zero, and unboxing null throws.
   */
  @Key private Integer appShared;

  @Key private String applicationRelationship;

  @Key private Boolean canShareApps;

  @Key private Integer comments;

  @Key private Integer commentsLeft;

  @Key private String country;

  /**
   * created has type DateTime and is stored exactly as given.
   */
  @Key private DateTime created;

  /**
   * App ids in this list are strings, while the id of this class is a Long. The list is stored and
   * returned by reference, not copied, so changes made through either side show up here.
   */
  @Key private List<String> favouriteAppsIds;

  @Key private Integer flagged;

  @Key private Boolean follow;

  @Key private Integer followers;

  @Key private Integer following;

  /**
   * huntScore is a Long and carries the h annotation, like id; the Integer counters do not.
   */
  @Key @JsonString private Long huntScore;

  /**
   * hunterScore is a separate nested object that has its own huntScore field. Nothing here keeps
   * it equal to the huntScore above, so each must be set on its own.
   */
  @Key private HunterScore hunterScore;

  @Key @JsonString private Long id;

  @Key private String imageUrl;

  /**
   * inAppPurchases is held by reference. Setting it does not copy it, so later changes to that
   * object show up through this user.
   */
  @Key private InAppPurchases inAppPurchases;

  /**
   * installs is an Integer here but a Long in HunterScore. A value taken from there must be at
   * most 2,147,483,647 to fit in this field.
   */
  @Key private Integer installs;

  @Key private String name;

  @Key private String profile;

  @Key private String tagLine;

  @Key private Integer talkShared;

  @Key private Integer uninstalls;

  @Key private Integer votes;

  @Key private Integer votesTalk;

  /**
   * clone and set are overridden only to narrow the return type to HuntUser, so chained calls need
   * no cast.
   */
  @Override
  public HuntUser clone() {
    return (HuntUser) super.clone();
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getAnonymous() {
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

  @Override
  public HuntUser set(String fieldName, Object value) {
    return (HuntUser) super.set(fieldName, value);
  }

  /**
   * @param anonymous anonymous or {@code null} for none
   */
  public HuntUser setAnonymous(Boolean anonymous) {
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

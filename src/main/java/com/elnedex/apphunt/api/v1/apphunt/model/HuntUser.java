package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.c.s;
import com.google.api.client.c.z;
import com.google.api.client.json.b;
import com.google.api.client.json.k;

import java.util.List;

/**
 * Mutable model in which every property is a boxed type or reference, so null marks an absent
 * value. Every setter returns this so calls can be chained. Setters store values as given, with no
 * range or sign checks.
 */
public final class HuntUser extends b {

    @z
    private Boolean anonymous;

    @z
    private Integer appShared;

    @z
    private String applicationRelationship;

    @z
    private Boolean canShareApps;

    @z
    private Integer comments;

    @z
    private Integer commentsLeft;

    @z
    private String country;

    @z
    private s created;

    @z
    private List<String> favouriteAppsIds;

    @z
    private Integer flagged;

    @z
    private Boolean follow;

    @z
    private Integer followers;

    @z
    private Integer following;

    @k
    @z
    private Long huntScore;

    /**
     * This is separate from huntScore above, and no setter keeps huntScore and
     * hunterScore.getHuntScore() in step. HunterScore.installs is Long while installs here is
     * Integer, so copying across needs a narrowing conversion.
     */
    @z
    private HunterScore hunterScore;

    @k
    @z
    private Long id;

    @z
    private String imageUrl;

    @z
    private Integer installs;

    @z
    private String name;

    @z
    private String profile;

    @z
    private String tagLine;

    @z
    private Integer uninstalls;

    @z
    private Integer votes;

    /**
     * The cast holds only while the superclass clone returns an object of this runtime class. It
     * lets callers get a HuntUser without a cast of their own.
     */
    @Override
    public HuntUser clone() {
        return (HuntUser) super.clone();
    }

    /**
     * Returns null when unset, and unboxing that straight into a boolean throws
     * NullPointerException. The same holds for the other Boolean and Integer getters.
     */
    public Boolean getAnonymous() {
        return anonymous;
    }

    public Integer getAppShared() {
        return appShared;
    }

    public String getApplicationRelationship() {
        return applicationRelationship;
    }

    public Boolean getCanShareApps() {
        return canShareApps;
    }

    public Integer getComments() {
        return comments;
    }

    public Integer getCommentsLeft() {
        return commentsLeft;
    }

    public String getCountry() {
        return country;
    }

    public s getCreated() {
        return created;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public List<String> getFavouriteAppsIds() {
        return favouriteAppsIds;
    }

    public Integer getFlagged() {
        return flagged;
    }

    public Boolean getFollow() {
        return follow;
    }

    public Integer getFollowers() {
        return followers;
    }

    public Integer getFollowing() {
        return following;
    }

    public Long getHuntScore() {
        return huntScore;
    }

    public HunterScore getHunterScore() {
        return hunterScore;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getInstalls() {
        return installs;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }

    public String getTagLine() {
        return tagLine;
    }

    public Integer getUninstalls() {
        return uninstalls;
    }

    public Integer getVotes() {
        return votes;
    }

    /**
     * Overridden only to narrow the return type, so a chained set(...) keeps HuntUser methods in
     * reach. The cast holds only if the superclass returns this object.
     */
    @Override
    public HuntUser set(String fieldName, Object value) {
        return (HuntUser) super.set(fieldName, value);
    }

    public HuntUser setAnonymous(Boolean anonymous) {
        this.anonymous = anonymous;
        return this;
    }

    public HuntUser setAppShared(Integer appShared) {
        this.appShared = appShared;
        return this;
    }

    public HuntUser setApplicationRelationship(String applicationRelationship) {
        this.applicationRelationship = applicationRelationship;
        return this;
    }

    public HuntUser setCanShareApps(Boolean canShareApps) {
        this.canShareApps = canShareApps;
        return this;
    }

    public HuntUser setComments(Integer comments) {
        this.comments = comments;
        return this;
    }

    public HuntUser setCommentsLeft(Integer commentsLeft) {
        this.commentsLeft = commentsLeft;
        return this;
    }

    public HuntUser setCountry(String country) {
        this.country = country;
        return this;
    }

    public HuntUser setCreated(s created) {
        this.created = created;
        return this;
    }

    /**
     * The list is kept by reference, not copied, so later changes by the caller show here.
     */
    public HuntUser setFavouriteAppsIds(List<String> favouriteAppsIds) {
        this.favouriteAppsIds = favouriteAppsIds;
        return this;
    }

    public HuntUser setFlagged(Integer flagged) {
        this.flagged = flagged;
        return this;
    }

    public HuntUser setFollow(Boolean follow) {
        this.follow = follow;
        return this;
    }

    public HuntUser setFollowers(Integer followers) {
        this.followers = followers;
        return this;
    }

    public HuntUser setFollowing(Integer following) {
        this.following = following;
        return this;
    }

    public HuntUser setHuntScore(Long huntScore) {
        this.huntScore = huntScore;
        return this;
    }

    public HuntUser setHunterScore(HunterScore hunterScore) {
        this.hunterScore = hunterScore;
        return this;
    }

    public HuntUser setId(Long id) {
        this.id = id;
        return this;
    }

    public HuntUser setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public HuntUser setInstalls(Integer installs) {
        this.installs = installs;
        return this;
    }

    public HuntUser setName(String name) {
        this.name = name;
        return this;
    }

    public HuntUser setProfile(String profile) {
        this.profile = profile;
        return this;
    }

    public HuntUser setTagLine(String tagLine) {
        this.tagLine = tagLine;
        return this;
    }

    public HuntUser setUninstalls(Integer uninstalls) {
        this.uninstalls = uninstalls;
        return this;
    }

    public HuntUser setVotes(Integer votes) {
        this.votes = votes;
        return this;
    }

}

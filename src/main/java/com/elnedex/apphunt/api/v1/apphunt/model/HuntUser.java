/*
 * Holds one user record that the google-api-client JSON parser fills from, and serializer writes
 * to, a JSON object whose property names equal the @Key field names, so renaming a field changes
 * the wire format. The getters and setters only read and write these fields. Each setter returns
 * the same instance so calls can chain, and no value is checked or derived. The nested hunterScore
 * is parsed as its own HunterScore object. Any key missing from the input leaves its field null,
 * so boxed Boolean, Integer and Long values must be null-checked before unboxing.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;

import java.util.List;

public final class HuntUser extends GenericJson {

    /**
     * Three states are possible: true, false, or null when the JSON had no such key; code that
     * tests it with a plain if will throw on null.
     */
    @Key
    private Boolean anonymous;

    @Key
    private Integer appShared;

    @Key
    private String applicationRelationship;

    @Key
    private Boolean canShareApps;

    @Key
    private Integer comments;

    @Key
    private Integer commentsLeft;

    @Key
    private String country;

    /**
     * The library reads and writes this as an RFC 3339 timestamp string, keeping the time-zone
     * offset the input carried.
     */
    @Key
    private DateTime created;

    /**
     * The list object itself is stored, with no copy made by this class.
     */
    @Key
    private List<String> favouriteAppsIds;

    @Key
    private Integer flagged;

    @Key
    private Boolean follow;

    @Key
    private Integer followers;

    @Key
    private Integer following;

    @JsonString
    @Key
    private Long huntScore;

    /**
     * Declared as HunterScore, so the parser builds a typed nested object here instead of a
     * generic map.
     */
    @Key
    private HunterScore hunterScore;

    /**
     * Like huntScore, the id is written and expected as a quoted decimal string, not a JSON
     * number.
     */
    @JsonString
    @Key
    private Long id;

    @Key
    private String imageUrl;

    @Key
    private Integer installs;

    @Key
    private String name;

    @Key
    private String profile;

    @Key
    private String tagLine;

    @Key
    private Integer uninstalls;

    @Key
    private Integer votes;

    /**
     * Narrows the return type of the superclass copy so callers get a HuntUser without casting.
     */
    @Override
    public HuntUser clone() {
        return (HuntUser) super.clone();
    }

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

    public DateTime getCreated() {
        return created;
    }

    /**
     * Returns the stored list itself, so adding to it changes this record.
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

    public HuntUser setCreated(DateTime created) {
        this.created = created;
        return this;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show up in this record.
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

    /**
     * No range check: zero, negative or null ids are all stored as given.
     */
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

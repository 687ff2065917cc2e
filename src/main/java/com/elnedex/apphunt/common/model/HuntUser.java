/*
 * Describes one user profile as a mutable, serializable bean: display data such as name, tagLine
 * and imageUrl, counters for shares, votes, comments, installs and flags, follower and following
 * counts, and a nested HunterScore. It also carries a list of ApplicationEntry objects, and those
 * entries can point back to HuntUser instances, so serializing one user can pull in a large object
 * graph. Every field is boxed and starts null; setters store values as given with no checks or
 * derived totals.
 */
package com.elnedex.apphunt.common.model;

import com.elnedex.apphunt.common.AdminEnums;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class HuntUser implements Serializable {
    private Boolean anonymous;
    private Integer appShared;
    private AdminEnums.ApplicationRelationship applicationRelationship;
    private Integer comments;
    private Date created;
    /**
     * The setter keeps the caller's list itself; adding to it later changes this user's
     * favourites, and getFavouriteApps returns that same list, or null if never set.
     */
    private List<ApplicationEntry> favouriteApps;
    private Integer flagged;
    /**
     * A single Boolean, separate from the followers and following counts; setting it changes
     * neither count.
     */
    private Boolean follow;
    private Integer followers;
    private Integer following;
    /**
     * HunterScore keeps its own comments, installs and shared counts; they are separate from this
     * user's comments, installs, appShared and talkShared fields, and nothing copies values
     * between them.
     */
    private HunterScore hunterScore;
    private Long id;
    private String imageUrl;
    /**
     * Held as Integer, unlike the Long installs in ApplicationEntry, so assigning a Long count
     * here needs an explicit narrowing that wraps above 2147483647.
     */
    private Integer installs;
    private String name;
    private String tagLine;
    private Integer talkShared;
    /**
     * Separate from the flagged counter; each has its own setter and neither updates the other.
     */
    private Integer timesFlagged;
    private Boolean topHunter;
    private Integer uninstalls;
    private Integer votesApp;
    private Integer votesTalk;

    /**
     * Returns null when unset; callers testing it as a boolean must handle null first.
     */
    public Boolean getAnonymous() {
        return anonymous;
    }

    public Integer getAppShared() {
        return appShared;
    }

    public AdminEnums.ApplicationRelationship getApplicationRelationship() {
        return applicationRelationship;
    }

    public Integer getComments() {
        return comments;
    }

    public Date getCreated() {
        return created;
    }

    public List<ApplicationEntry> getFavouriteApps() {
        return favouriteApps;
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

    public String getTagLine() {
        return tagLine;
    }

    public Integer getTalkShared() {
        return talkShared;
    }

    public Integer getTimesFlagged() {
        return timesFlagged;
    }

    public Boolean getTopHunter() {
        return topHunter;
    }

    public Integer getUninstalls() {
        return uninstalls;
    }

    public Integer getVotesApp() {
        return votesApp;
    }

    public Integer getVotesTalk() {
        return votesTalk;
    }

    public void setAnonymous(Boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setAppShared(Integer appShared) {
        this.appShared = appShared;
    }

    public void setApplicationRelationship(AdminEnums.ApplicationRelationship applicationRelationship) {
        this.applicationRelationship = applicationRelationship;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setFavouriteApps(List<ApplicationEntry> favouriteApps) {
        this.favouriteApps = favouriteApps;
    }

    public void setFlagged(Integer flagged) {
        this.flagged = flagged;
    }

    public void setFollow(Boolean follow) {
        this.follow = follow;
    }

    public void setFollowers(Integer followers) {
        this.followers = followers;
    }

    public void setFollowing(Integer following) {
        this.following = following;
    }

    public void setHunterScore(HunterScore hunterScore) {
        this.hunterScore = hunterScore;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInstalls(Integer installs) {
        this.installs = installs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public void setTalkShared(Integer talkShared) {
        this.talkShared = talkShared;
    }

    public void setTimesFlagged(Integer timesFlagged) {
        this.timesFlagged = timesFlagged;
    }

    public void setTopHunter(Boolean topHunter) {
        this.topHunter = topHunter;
    }

    public void setUninstalls(Integer uninstalls) {
        this.uninstalls = uninstalls;
    }

    public void setVotesApp(Integer votesApp) {
        this.votesApp = votesApp;
    }

    public void setVotesTalk(Integer votesTalk) {
        this.votesTalk = votesTalk;
    }
}

/*
 * Groups the counts behind a user's hunt score: comments, installs, shared apps and talks, and
 * upvoted apps, comments and talks, next to the huntScore total. The total is a field of its own,
 * set by setHuntScore; no method here adds up the other counts, so it changes only when a caller
 * sets it.
 */
package com.elnedex.apphunt.common.model;

import java.io.Serializable;

public class HunterScore implements Serializable {
    private Integer comments;
    private Long huntScore;
    private Integer installs;
    private Integer sharedApps;
    private Integer sharedTalks;
    /**
     * Upvote counts are Long while the other counts are Integer; each stays null until its setter
     * runs.
     */
    private Long upvotedApps;
    private Long upvotedComments;
    private Long upvotedTalks;

    public Integer getComments() {
        return comments;
    }

    public Long getHuntScore() {
        return huntScore;
    }

    public Integer getInstalls() {
        return installs;
    }

    public Integer getSharedApps() {
        return sharedApps;
    }

    public Integer getSharedTalks() {
        return sharedTalks;
    }

    public Long getUpvotedApps() {
        return upvotedApps;
    }

    public Long getUpvotedComments() {
        return upvotedComments;
    }

    public Long getUpvotedTalks() {
        return upvotedTalks;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public void setHuntScore(Long huntScore) {
        this.huntScore = huntScore;
    }

    public void setInstalls(Integer installs) {
        this.installs = installs;
    }

    public void setSharedApps(Integer sharedApps) {
        this.sharedApps = sharedApps;
    }

    public void setSharedTalks(Integer sharedTalks) {
        this.sharedTalks = sharedTalks;
    }

    public void setUpvotedApps(Long upvotedApps) {
        this.upvotedApps = upvotedApps;
    }

    public void setUpvotedComments(Long upvotedComments) {
        this.upvotedComments = upvotedComments;
    }

    public void setUpvotedTalks(Long upvotedTalks) {
        this.upvotedTalks = upvotedTalks;
    }
}

/*
 * Holds a score breakdown that HuntUser embeds under its hunterScore key, mapped to and from JSON
 * through the @Key fields by the google-api-client. The huntScore, installs, upvotesApps and
 * upvotesComments fields are Long with @JsonString and travel as quoted decimals, while comments
 * and sharedApps stay plain JSON numbers. Anyone producing this JSON by hand must keep that split.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;

public final class HunterScore extends GenericJson {

    @Key
    private Integer comments;

    @JsonString
    @Key
    private Long huntScore;

    @JsonString
    @Key
    private Long installs;

    @Key
    private Integer sharedApps;

    @JsonString
    @Key
    private Long upvotesApps;

    @JsonString
    @Key
    private Long upvotesComments;

    /**
     * Narrows the inherited copy to HunterScore so chained code needs no cast.
     */
    @Override
    public HunterScore clone() {
        return (HunterScore) super.clone();
    }

    public Integer getComments() {
        return comments;
    }

    public Long getHuntScore() {
        return huntScore;
    }

    public Long getInstalls() {
        return installs;
    }

    public Integer getSharedApps() {
        return sharedApps;
    }

    public Long getUpvotesApps() {
        return upvotesApps;
    }

    public Long getUpvotesComments() {
        return upvotesComments;
    }

    /**
     * Known field names go to the matching field; any other name is kept as an unknown key.
     */
    @Override
    public HunterScore set(String fieldName, Object value) {
        return (HunterScore) super.set(fieldName, value);
    }

    public HunterScore setComments(Integer comments) {
        this.comments = comments;
        return this;
    }

    public HunterScore setHuntScore(Long huntScore) {
        this.huntScore = huntScore;
        return this;
    }

    public HunterScore setInstalls(Long installs) {
        this.installs = installs;
        return this;
    }

    public HunterScore setSharedApps(Integer sharedApps) {
        this.sharedApps = sharedApps;
        return this;
    }

    public HunterScore setUpvotesApps(Long upvotesApps) {
        this.upvotesApps = upvotesApps;
        return this;
    }

    public HunterScore setUpvotesComments(Long upvotesComments) {
        this.upvotesComments = upvotesComments;
        return this;
    }
}

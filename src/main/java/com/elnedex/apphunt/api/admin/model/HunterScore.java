package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Model definition for HunterScore.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the admin API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class HunterScore extends com.google.api.client.json.GenericJson {

  /**
   * The counters mix two types. comments, sharedApps and sharedTalks are Integer, capped at
   * 2,147,483,647, while huntScore, installs and the three upvote counts are Long and carry the h
   * annotation. Keep the type of any new counter in line with the values it will hold.
   */
  @Key private Integer comments;

  /**
   * No code here derives huntScore from the other counts. It is stored as given, and setting any
   * count leaves it unchanged.
   */
  @Key @JsonString private Long huntScore;

  @Key @JsonString private Long installs;

  @Key private Integer sharedApps;

  @Key private Integer sharedTalks;

  @Key @JsonString private Long upvotesApps;

  @Key @JsonString private Long upvotesComments;

  @Key @JsonString private Long upvotesTalks;

  /**
   * clone and set only narrow the return type, so results chain as HunterScore without casts.
   */
  @Override
  public HunterScore clone() {
    return (HunterScore) super.clone();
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
  public Long getHuntScore() {
    return huntScore;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getInstalls() {
    return installs;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getSharedApps() {
    return sharedApps;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getSharedTalks() {
    return sharedTalks;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUpvotesApps() {
    return upvotesApps;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUpvotesComments() {
    return upvotesComments;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUpvotesTalks() {
    return upvotesTalks;
  }

  @Override
  public HunterScore set(String fieldName, Object value) {
    return (HunterScore) super.set(fieldName, value);
  }

  /**
   * @param comments comments or {@code null} for none
   */
  public HunterScore setComments(Integer comments) {
    this.comments = comments;
    return this;
  }

  /**
   * @param huntScore huntScore or {@code null} for none
   */
  public HunterScore setHuntScore(Long huntScore) {
    this.huntScore = huntScore;
    return this;
  }

  /**
   * @param installs installs or {@code null} for none
   */
  public HunterScore setInstalls(Long installs) {
    this.installs = installs;
    return this;
  }

  /**
   * @param sharedApps sharedApps or {@code null} for none
   */
  public HunterScore setSharedApps(Integer sharedApps) {
    this.sharedApps = sharedApps;
    return this;
  }

  /**
   * @param sharedTalks sharedTalks or {@code null} for none
   */
  public HunterScore setSharedTalks(Integer sharedTalks) {
    this.sharedTalks = sharedTalks;
    return this;
  }

  /**
   * @param upvotesApps upvotesApps or {@code null} for none
   */
  public HunterScore setUpvotesApps(Long upvotesApps) {
    this.upvotesApps = upvotesApps;
    return this;
  }

  /**
   * @param upvotesComments upvotesComments or {@code null} for none
   */
  public HunterScore setUpvotesComments(Long upvotesComments) {
    this.upvotesComments = upvotesComments;
    return this;
  }

  /**
   * @param upvotesTalks upvotesTalks or {@code null} for none
   */
  public HunterScore setUpvotesTalks(Long upvotesTalks) {
    this.upvotesTalks = upvotesTalks;
    return this;
  }

}

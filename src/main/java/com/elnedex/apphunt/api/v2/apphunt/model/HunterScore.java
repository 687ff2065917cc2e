package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * <p/>
 * This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Apphunt.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class HunterScore extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key private Integer comments;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString private Long huntScore;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString private Long installs;

  /**
   * The value may be {@code null}.
   */
  @Key private Integer sharedApps;

  /**
   * The value may be {@code null}.
   */
  @Key private Integer sharedTalks;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString private Long upvotesApps;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString private Long upvotesComments;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString private Long upvotesTalks;

  /**
   * Narrows the inherited clone to this type so callers need no cast.
   */
  @Override
  public HunterScore clone() {
    return (HunterScore) super.clone();
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getComments() {
    // Comments, sharedApps and sharedTalks are Integers, while installs and the upvote counts are
    // Longs. Putting a Long result into an int needs an explicit cast, which loses values above
    // 2,147,483,647.
    return comments;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getHuntScore() {
    // Stored as given. Nothing here derives it from the other counts, so keeping it in step with
    // them is up to the caller.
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

  /**
   * Narrows the by-name setter's return type so it chains like the typed setters.
   */
  @Override
  public HunterScore set(String fieldName, Object value) {
    return (HunterScore) super.set(fieldName, value);
  }

  /**
   * @param comments comments or {@code null} for none
   */
  public HunterScore setComments(Integer comments) {
    // Null is stored as given and clears an earlier value. Negative numbers are not rejected.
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

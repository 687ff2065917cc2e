package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Model definition for HunterScore.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON
 * used when working with the apphunt.
 * </p>
 *
 */
public final class HunterScore extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer comments;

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
  @JsonString
  private Long installs;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer sharedApps;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer sharedTalks;

  /**
   * The value may be {@code null}.
   */
  @Key
  @JsonString
  private Long upvotesApps;

  /**
   * The value may be {@code null}.
   */
  @Key
  @JsonString
  private Long upvotesComments;

  /**
   * The value may be {@code null}.
   */
  @Key
  @JsonString
  private Long upvotesTalks;

  /**
   * @return value or {@code null} for none
   */
  public Integer getComments() {
    // Integer, unlike the Long totals below. Unboxing null throws NullPointerException.
    return comments;
  }

  /**
   * @param comments comments or {@code null} for none
   */
  public HunterScore setComments(Integer comments) {
    this.comments = comments;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getHuntScore() {
    // Separate from HuntUser's own huntScore field. Nothing here copies the value between them.
    return huntScore;
  }

  /**
   * @param huntScore huntScore or {@code null} for none
   */
  public HunterScore setHuntScore(Long huntScore) {
    this.huntScore = huntScore;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getInstalls() {
    // Long here but Integer in HuntUser. Narrowing values above 2147483647 to int loses them.
    return installs;
  }

  /**
   * @param installs installs or {@code null} for none
   */
  public HunterScore setInstalls(Long installs) {
    this.installs = installs;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getSharedApps() {
    return sharedApps;
  }

  /**
   * @param sharedApps sharedApps or {@code null} for none
   */
  public HunterScore setSharedApps(Integer sharedApps) {
    this.sharedApps = sharedApps;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getSharedTalks() {
    return sharedTalks;
  }

  /**
   * @param sharedTalks sharedTalks or {@code null} for none
   */
  public HunterScore setSharedTalks(Integer sharedTalks) {
    this.sharedTalks = sharedTalks;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUpvotesApps() {
    // Null means unset and is distinct from zero.
    return upvotesApps;
  }

  /**
   * @param upvotesApps upvotesApps or {@code null} for none
   */
  public HunterScore setUpvotesApps(Long upvotesApps) {
    this.upvotesApps = upvotesApps;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUpvotesComments() {
    // Null means unset. Unboxing a null into a long throws NullPointerException.
    return upvotesComments;
  }

  /**
   * @param upvotesComments upvotesComments or {@code null} for none
   */
  public HunterScore setUpvotesComments(Long upvotesComments) {
    this.upvotesComments = upvotesComments;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUpvotesTalks() {
    return upvotesTalks;
  }

  /**
   * @param upvotesTalks upvotesTalks or {@code null} for none
   */
  public HunterScore setUpvotesTalks(Long upvotesTalks) {
    this.upvotesTalks = upvotesTalks;
    return this;
  }

  @Override
  public HunterScore set(String fieldName, Object value) {
    // Narrows the inherited result so chaining keeps the HunterScore type.
    return (HunterScore) super.set(fieldName, value);
  }

  @Override
  public HunterScore clone() {
    // Cast lets callers get a copy typed as HunterScore.
    return (HunterScore) super.clone();
  }

}

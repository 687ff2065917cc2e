package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Model definition for UserFollow.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class UserFollow extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime date;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long id;

  /**
   * The value may be {@code null}.
   */
  @Key
  private HuntUser userFollowed;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long userFollowedId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private HuntUser userFollowing;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long userFollowingId;
  public DateTime getDate() {
    return date;
  }

  public Long getId() {
    return id;
  }

  public HuntUser getUserFollowed() {
    return userFollowed;
  }

  public Long getUserFollowedId() {
    return userFollowedId;
  }

  public HuntUser getUserFollowing() {
    return userFollowing;
  }

  public Long getUserFollowingId() {
    return userFollowingId;
  }

  /**
   * Narrows the return type so chained calls stay typed as UserFollow. The cast throws
   * ClassCastException if the superclass returns another type.
   */
  @Override
  public UserFollow set(String fieldName, Object value) {
    return (UserFollow) super.set(fieldName, value);
  }

  public UserFollow setDate(DateTime date) {
    this.date = date;
    return this;
  }

  public UserFollow setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * Does not touch userFollowedId. The object and the id are separate fields, and nothing here
   * keeps them matching.
   */
  public UserFollow setUserFollowed(HuntUser userFollowed) {
    this.userFollowed = userFollowed;
    return this;
  }

  public UserFollow setUserFollowedId(Long userFollowedId) {
    this.userFollowedId = userFollowedId;
    return this;
  }

  /**
   * Likewise leaves userFollowingId as it was, so a caller must set both if both are wanted.
   */
  public UserFollow setUserFollowing(HuntUser userFollowing) {
    this.userFollowing = userFollowing;
    return this;
  }

  public UserFollow setUserFollowingId(Long userFollowingId) {
    this.userFollowingId = userFollowingId;
    return this;
  }

  @Override
  public UserFollow clone() {
    return (UserFollow) super.clone();
  }

}

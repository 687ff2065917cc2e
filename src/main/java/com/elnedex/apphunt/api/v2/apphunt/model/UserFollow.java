package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.json.JsonString;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

/**
 * Model definition for UserFollow.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON. </p>
 */
@SuppressWarnings("javadoc")
public final class UserFollow extends com.google.api.client.json.GenericJson {

    /**
     * The value may be {@code null}.
     */
    @Key
    private DateTime date;
    /**
     * The value may be {@code null}.
     */
    @Key
    @JsonString
    private Long id;
    /**
     * The value may be {@code null}.
     */
    @Key
    private HuntUser userFollowed;
    /**
     * The value may be {@code null}.
     */
    @Key
    @JsonString
    private Long userFollowedId;
    /**
     * The value may be {@code null}.
     */
    @Key
    private HuntUser userFollowing;
    /**
     * The value may be {@code null}.
     */
    @Key
    @JsonString
    private Long userFollowingId;

    /**
     * Copies through GenericJson's clone; the cast holds because the copy keeps the runtime class.
     * Every setter below returns this, so calls can be chained.
     */
    @Override
    public UserFollow clone() {
        return (UserFollow) super.clone();
    }

    /**
     * @return value or {@code null} for none
     */
    public DateTime getDate() {
        return date;
    }

    /**
     * @return value or {@code null} for none
     */
    public Long getId() {
        // id, userFollowedId and userFollowingId carry @JsonString, so in JSON they travel as
        // quoted strings such as "42" and are parsed back into a Long.
        return id;
    }

    /**
     * @return value or {@code null} for none
     */
    public HuntUser getUserFollowed() {
        // The nested user and its id are separate keys. Nothing here keeps them in step, so either
        // one may be present without the other.
        return userFollowed;
    }

    /**
     * @return value or {@code null} for none
     */
    public Long getUserFollowedId() {
        return userFollowedId;
    }

    /**
     * @return value or {@code null} for none
     */
    public HuntUser getUserFollowing() {
        return userFollowing;
    }

    /**
     * @return value or {@code null} for none
     */
    public Long getUserFollowingId() {
        return userFollowingId;
    }

    /**
     * Stores a value under its JSON name, including names not declared as fields, and returns this
     * typed object so calls can be chained.
     */
    @Override
    public UserFollow set(String fieldName, Object value) {
        return (UserFollow) super.set(fieldName, value);
    }

    /**
     * @param date date or {@code null} for none
     */
    public UserFollow setDate(DateTime date) {
        this.date = date;
        return this;
    }

    /**
     * @param id id or {@code null} for none
     */
    public UserFollow setId(Long id) {
        this.id = id;
        return this;
    }

    /**
     * @param userFollowed userFollowed or {@code null} for none
     */
    public UserFollow setUserFollowed(HuntUser userFollowed) {
        this.userFollowed = userFollowed;
        return this;
    }

    /**
     * @param userFollowedId userFollowedId or {@code null} for none
     */
    public UserFollow setUserFollowedId(Long userFollowedId) {
        this.userFollowedId = userFollowedId;
        return this;
    }

    /**
     * @param userFollowing userFollowing or {@code null} for none
     */
    public UserFollow setUserFollowing(HuntUser userFollowing) {
        this.userFollowing = userFollowing;
        return this;
    }

    /**
     * @param userFollowingId userFollowingId or {@code null} for none
     */
    public UserFollow setUserFollowingId(Long userFollowingId) {
        this.userFollowingId = userFollowingId;
        return this;
    }

}

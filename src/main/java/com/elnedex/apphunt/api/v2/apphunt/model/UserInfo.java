package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for UserInfo.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON. </p>
 */
@SuppressWarnings("javadoc")
public final class UserInfo extends com.google.api.client.json.GenericJson {

    /**
     * The value may be {@code null}.
     */
    @Key
    @com.google.api.client.json.JsonString
    private Long birthday;
    /**
     * The value may be {@code null}.
     */
    @Key
    private List<ApplicationEntry> favouriteApps;
    /**
     * The value may be {@code null}.
     */
    @Key
    private String gender;
    /**
     * The value may be {@code null}.
     */
    @Key
    private HuntUser huntUser;
    /**
     * The value may be {@code null}.
     */
    @Key
    private String jwsToken;

    /**
     * Copies through GenericJson; the cast holds because the copy keeps the runtime class.
     */
    @Override
    public UserInfo clone() {
        return (UserInfo) super.clone();
    }

    static {
        // Registers a null placeholder for ApplicationEntry
        Data.nullOf(ApplicationEntry.class);
    }

    /**
     * @return value or {@code null} for none
     */
    public Long getBirthday() {
        // birthday carries @JsonString, so it is sent as a quoted number and read back into a
        // Long. It is null when the key is absent.
        return birthday;
    }

    /**
     * @return value or {@code null} for none
     */
    public List<ApplicationEntry> getFavouriteApps() {
        // Returns the list as held, not a copy. Changes made through it show up when this object
        // is serialized.
        return favouriteApps;
    }

    /**
     * @return value or {@code null} for none
     */
    public String getGender() {
        return gender;
    }

    /**
     * @return value or {@code null} for none
     */
    public HuntUser getHuntUser() {
        return huntUser;
    }

    /**
     * @return value or {@code null} for none
     */
    public String getJwsToken() {
        return jwsToken;
    }

    /**
     * Sets any key by its JSON name, declared or not, and returns this for chaining.
     */
    @Override
    public UserInfo set(String fieldName, Object value) {
        return (UserInfo) super.set(fieldName, value);
    }

    /**
     * @param birthday birthday or {@code null} for none
     */
    public UserInfo setBirthday(Long birthday) {
        this.birthday = birthday;
        return this;
    }

    /**
     * @param favouriteApps favouriteApps or {@code null} for none
     */
    public UserInfo setFavouriteApps(List<ApplicationEntry> favouriteApps) {
        // Keeps the caller's list by reference; null leaves the key out.
        this.favouriteApps = favouriteApps;
        return this;
    }

    /**
     * @param gender gender or {@code null} for none
     */
    public UserInfo setGender(String gender) {
        this.gender = gender;
        return this;
    }

    /**
     * @param huntUser huntUser or {@code null} for none
     */
    public UserInfo setHuntUser(HuntUser huntUser) {
        this.huntUser = huntUser;
        return this;
    }

    /**
     * @param jwsToken jwsToken or {@code null} for none
     */
    public UserInfo setJwsToken(String jwsToken) {
        this.jwsToken = jwsToken;
        return this;
    }

}

package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for UserInfo.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class UserInfo extends com.google.api.client.json.GenericJson {

  static {
    // reference the element type of favouriteApps
    Data.nullOf(ApplicationEntry.class);
  }

  /**
   * The value may be {@code null}.
   */
  @Key @com.google.api.client.json.JsonString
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
  public Long getBirthday() {
    return birthday;
  }

  public List<ApplicationEntry> getFavouriteApps() {
    return favouriteApps;
  }

  public String getGender() {
    return gender;
  }

  public HuntUser getHuntUser() {
    return huntUser;
  }

  public String getJwsToken() {
    return jwsToken;
  }

  @Override
  public UserInfo set(String fieldName, Object value) {
    return (UserInfo) super.set(fieldName, value);
  }

  /**
   * birthday is a Long, so getBirthday returns null when unset.
   */
  public UserInfo setBirthday(Long birthday) {
    this.birthday = birthday;
    return this;
  }

  /**
   * The element type must stay ApplicationEntry, matching the class named in the static block
   * above. The list is stored by reference, not copied.
   */
  public UserInfo setFavouriteApps(List<ApplicationEntry> favouriteApps) {
    this.favouriteApps = favouriteApps;
    return this;
  }

  public UserInfo setGender(String gender) {
    this.gender = gender;
    return this;
  }

  public UserInfo setHuntUser(HuntUser huntUser) {
    this.huntUser = huntUser;
    return this;
  }

  /**
   * Stores the token exactly as given. Nothing here checks its form or whether it is empty.
   */
  public UserInfo setJwsToken(String jwsToken) {
    this.jwsToken = jwsToken;
    return this;
  }

  @Override
  public UserInfo clone() {
    return (UserInfo) super.clone();
  }

}

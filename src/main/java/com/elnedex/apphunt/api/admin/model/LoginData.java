package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.Key;

/**
 * Model definition for LoginData.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the admin API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class LoginData extends com.google.api.client.json.GenericJson {

  /**
   * The three tokens are plain strings stored as given, with no check on format, length or
   * emptiness. Each setter replaces the stored value outright.
   */
  @Key private String accessToken;

  @Key private String authToken;

  @Key private String idToken;

  /**
   * clone and set are overridden only to return LoginData, so calls chain without casts.
   */
  @Override
  public LoginData clone() {
    return (LoginData) super.clone();
  }

  /**
   * @return value or {@code null} for none
   */
  public String getAccessToken() {
    return accessToken;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getAuthToken() {
    return authToken;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getIdToken() {
    return idToken;
  }

  @Override
  public LoginData set(String fieldName, Object value) {
    return (LoginData) super.set(fieldName, value);
  }

  /**
   * @param accessToken accessToken or {@code null} for none
   */
  public LoginData setAccessToken(String accessToken) {
    this.accessToken = accessToken;
    return this;
  }

  /**
   * @param authToken authToken or {@code null} for none
   */
  public LoginData setAuthToken(String authToken) {
    this.authToken = authToken;
    return this;
  }

  /**
   * @param idToken idToken or {@code null} for none
   */
  public LoginData setIdToken(String idToken) {
    this.idToken = idToken;
    return this;
  }

}

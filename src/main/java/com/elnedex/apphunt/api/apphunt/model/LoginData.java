package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;

/**
  * <p> Client code library data model class.</p>
  */
 @SuppressWarnings("javadoc")
public final class LoginData extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String authCode;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String birthday;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String email;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer gender;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String idToken;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String tagline;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String token;

  /**
   * @return value or {@code null} for none
   */
  public String getAuthCode() {
    return authCode;
  }

  /**
   * @param authCode authCode or {@code null} for none
   */
  public LoginData setAuthCode(String authCode) {
    // Stores the reference as given, with no check, and returns this instance so several setters
    // can be chained in one expression.
    this.authCode = authCode;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getBirthday() {
    return birthday;
  }

  /**
   * @param birthday birthday or {@code null} for none
   */
  public LoginData setBirthday(String birthday) {
    this.birthday = birthday;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getEmail() {
    return email;
  }

  /**
   * @param email email or {@code null} for none
   */
  public LoginData setEmail(String email) {
    this.email = email;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getGender() {
    // Boxed Integer that is null when unset, and unboxing a null into an int throws
    // NullPointerException, so test it before arithmetic.
    return gender;
  }

  /**
   * @param gender gender or {@code null} for none
   */
  public LoginData setGender(Integer gender) {
    this.gender = gender;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getIdToken() {
    return idToken;
  }

  /**
   * @param idToken idToken or {@code null} for none
   */
  public LoginData setIdToken(String idToken) {
    this.idToken = idToken;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getTagline() {
    return tagline;
  }

  /**
   * @param tagline tagline or {@code null} for none
   */
  public LoginData setTagline(String tagline) {
    this.tagline = tagline;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getToken() {
    return token;
  }

  /**
   * @param token token or {@code null} for none
   */
  public LoginData setToken(String token) {
    this.token = token;
    return this;
  }

  /**
   * Narrows the inherited return type so chained set calls keep this class; the cast throws
   * ClassCastException if the superclass returns another type.
   */
  @Override
  public LoginData set(String fieldName, Object value) {
    return (LoginData) super.set(fieldName, value);
  }

  /**
   * Only casts the inherited copy, so callers get a LoginData with no cast of their own.
   */
  @Override
  public LoginData clone() {
    return (LoginData) super.clone();
  }

}

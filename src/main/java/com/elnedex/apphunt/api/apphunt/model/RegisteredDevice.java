package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
  * <p> Client code library data model class.</p>
  */
 @SuppressWarnings("javadoc")
public final class RegisteredDevice extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String authToken;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String country;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String jwsToken;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long userId;

  /**
   * @return value or {@code null} for none
   */
  public String getAuthToken() {
    return authToken;
  }

  /**
   * @param authToken authToken or {@code null} for none
   */
  public RegisteredDevice setAuthToken(String authToken) {
    // Kept as given; authToken and jwsToken are independent fields with no check between them.
    this.authToken = authToken;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getCountry() {
    return country;
  }

  /**
   * @param country country or {@code null} for none
   */
  public RegisteredDevice setCountry(String country) {
    this.country = country;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getJwsToken() {
    return jwsToken;
  }

  /**
   * @param jwsToken jwsToken or {@code null} for none
   */
  public RegisteredDevice setJwsToken(String jwsToken) {
    this.jwsToken = jwsToken;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUserId() {
    // Boxed Long that is null when unset; unboxing a null into a long throws NullPointerException.
    return userId;
  }

  /**
   * @param userId userId or {@code null} for none
   */
  public RegisteredDevice setUserId(Long userId) {
    this.userId = userId;
    return this;
  }

  /**
   * Narrowed return type for chaining; the cast throws ClassCastException if the superclass
   * returns another type.
   */
  @Override
  public RegisteredDevice set(String fieldName, Object value) {
    return (RegisteredDevice) super.set(fieldName, value);
  }

  /**
   * Only casts the inherited copy; this method copies nothing itself.
   */
  @Override
  public RegisteredDevice clone() {
    return (RegisteredDevice) super.clone();
  }

}

package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;

/**
 * Model definition for JwsToken.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON
 * used when working with the apphunt.
 * </p>
 *
 */
public final class JwsToken extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String token;

  /**
   * @return value or {@code null} for none
   */
  public String getToken() {
    return token;
  }

  /**
   * @param token token or {@code null} for none
   */
  public JwsToken setToken(String token) {
    // The token is kept exactly as passed. This class never parses or verifies it.
    this.token = token;
    return this;
  }

  @Override
  public JwsToken set(String fieldName, Object value) {
    // Narrows the inherited result so chaining keeps the JwsToken type.
    return (JwsToken) super.set(fieldName, value);
  }

  @Override
  public JwsToken clone() {
    return (JwsToken) super.clone();
  }

}

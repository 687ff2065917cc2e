package com.elnedex.apphunt.api.apphunt;

import com.google.api.client.c.l;
import com.google.api.client.c.n;

abstract public class AppHuntRequest<T> extends com.google.api.client.googleapis.b.a.b_2<T> {

  @n
  private String alt;

  @n
  private String fields;

  @n
  private String key;

  @n(a = "oauth_token")
  private String oauthToken;

  @n
  private Boolean prettyPrint;

  @n
  private String quotaUser;

  @n
  private String userIp;

  public AppHuntRequest(AppHuntClient client, String method, String uriTemplate,
      Object content, Class<T> responseClass) {
    super(client, method, uriTemplate, content, responseClass);
  }

  @Override
  public com.google.api.client.googleapis.b.a_2 a() {
    return getClient();
  }

  @Override
  public com.google.api.client.googleapis.b.b_2 a(String parameterName, Object value) {
    return setParameter(parameterName, value);
  }

  /**
   * Every parameter-setting path ends in setParameter, so each returns this request's own type.
   */
  @Override
  public com.google.api.client.googleapis.b.a.b_2 b(String parameterName, Object value) {
    return setParameter(parameterName, value);
  }

  public AppHuntRequest<T> setParameter(String parameterName, Object value) {
    // Calls super.b, not b: b is overridden to call setParameter, so dropping super would recurse
    // forever.
    return (AppHuntRequest<T>) super.b(parameterName, value);
  }

  @Override
  public com.google.api.client.googleapis.b.a.a_2 f() {
    return getClient();
  }

  /**
   * Uses super.f because f is overridden to call back here. The cast holds because the constructor
   * accepts only an AppHuntClient.
   */
  public final AppHuntClient getClient() {
    return (AppHuntClient) super.f();
  }

  @Override
  public l set(String fieldName, Object value) {
    return setParameter(fieldName, value);
  }

}

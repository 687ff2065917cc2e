package com.elnedex.apphunt.api.apphunt;

import com.google.api.client.util.Key;

abstract public class AppHuntRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

  @Key
  private String alt;

  @Key
  private String fields;

  @Key
  private String key;

  @Key("oauth_token")
  private String oauthToken;

  @Key
  private Boolean prettyPrint;

  @Key
  private String quotaUser;

  @Key
  private String userIp;

  public AppHuntRequest(AppHuntClient client, String method, String uriTemplate,
      Object content, Class<T> responseClass) {
    super(client, method, uriTemplate, content, responseClass);
  }

  /**
   * Every parameter-setting path ends in setParameter, so each returns this request's own type.
   */
  public AppHuntRequest<T> setParameter(String parameterName, Object value) {
    // Calls super.set, not set: set is overridden to call setParameter, so dropping super would
    // recurse forever.
    return (AppHuntRequest<T>) super.set(parameterName, value);
  }

  @Override
  public AppHuntClient getAbstractGoogleClient() {
    return getClient();
  }

  /**
   * Uses super.getAbstractGoogleClient because getAbstractGoogleClient is overridden to call back
   * here. The cast holds because the constructor
   * accepts only an AppHuntClient.
   */
  public final AppHuntClient getClient() {
    return (AppHuntClient) super.getAbstractGoogleClient();
  }

  @Override
  public AppHuntRequest<T> set(String fieldName, Object value) {
    return setParameter(fieldName, value);
  }

}

package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;

/**
  * <p> Client code library data model class.</p>
  */
 @SuppressWarnings("javadoc")
public final class UserAppCanShare extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String appId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean canShare;

  /**
   * @return value or {@code null} for none
   */
  public String getAppId() {
    return appId;
  }

  /**
   * @param appId appId or {@code null} for none
   */
  public UserAppCanShare setAppId(String appId) {
    // Stored as given, with no null or empty check.
    this.appId = appId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getCanShare() {
    // Null when unset, which is distinct from false; unboxing a null in a condition throws
    // NullPointerException.
    return canShare;
  }

  /**
   * @param canShare canShare or {@code null} for none
   */
  public UserAppCanShare setCanShare(Boolean canShare) {
    this.canShare = canShare;
    return this;
  }

  /**
   * The cast keeps chained set calls typed as UserAppCanShare.
   */
  @Override
  public UserAppCanShare set(String fieldName, Object value) {
    return (UserAppCanShare) super.set(fieldName, value);
  }

  @Override
  public UserAppCanShare clone() {
    return (UserAppCanShare) super.clone();
  }

}

package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;

/**
  * <p> Client code library data model class.</p>
  */
 @SuppressWarnings("javadoc")
public final class UserApps extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<AppInstall> userApps;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<AppInstall> getUserApps() {
    return userApps;
  }

  /**
   * @param userApps userApps or {@code null} for none
   */
  public UserApps setUserApps(java.util.List<AppInstall> userApps) {
    // Stores the caller's list itself, so adding to or removing from it later changes this object,
    // and the getter returns the same list.
    this.userApps = userApps;
    return this;
  }

  @Override
  public UserApps set(String fieldName, Object value) {
    return (UserApps) super.set(fieldName, value);
  }

  @Override
  public UserApps clone() {
    return (UserApps) super.clone();
  }

}

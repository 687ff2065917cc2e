package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

/**
 * Model definition for AppInstalls.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class AppInstalls extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<AppInstall> installs;

  static {
    // references the element class AppInstall when this class is initialized
    Data.nullOf(AppInstall.class);
  }

  @Override
  public AppInstalls clone() {
    return (AppInstalls) super.clone();
  }

    /**
     * Returns the stored list itself, or null when it was never set; callers should not assume an
     * empty list.
     */
    public java.util.List<AppInstall> getInstalls() {
    return installs;
  }

  @Override
  public AppInstalls set(String name, Object value) {
    return (AppInstalls) super.set(name, value);
  }

  /**
   * Stores the list by reference, so later changes to the caller's list show up in this object.
   */
  public AppInstalls setInstalls(java.util.List<AppInstall> installs) {
    this.installs = installs;
    return this;
  }

}

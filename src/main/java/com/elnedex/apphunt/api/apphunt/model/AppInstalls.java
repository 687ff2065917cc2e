package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.c.h;
import com.google.api.client.c.n;

/**
 * Model definition for AppInstalls.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class AppInstalls extends com.google.api.client.json.b_2 {

  /**
   * The value may be {@code null}.
   */
  @n
  private java.util.List<AppInstall> installs;

  static {
    // references the element class AppInstall when this class is initialized
    h.a(AppInstall.class);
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

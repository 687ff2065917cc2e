package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for AppInstalls.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class AppInstalls extends com.google.api.client.json.GenericJson {

  static {
    // reference the element type of installs
    Data.nullOf(AppInstall.class);
  }

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<AppInstall> installs;
  public List<AppInstall> getInstalls() {
    return installs;
  }

  @Override
  public AppInstalls set(String fieldName, Object value) {
    return (AppInstalls) super.set(fieldName, value);
  }

  /**
   * The element type must stay AppInstall to match the class named in the static block. The list
   * is kept by reference, so later edits to it show here.
   */
  public AppInstalls setInstalls(List<AppInstall> installs) {
    this.installs = installs;
    return this;
  }

  @Override
  public AppInstalls clone() {
    return (AppInstalls) super.clone();
  }

}

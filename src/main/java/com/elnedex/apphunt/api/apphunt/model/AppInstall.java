package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.c.j;
import com.google.api.client.c.n;

/**
 * Model definition for AppInstall.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class AppInstall extends com.google.api.client.json.b_2 {

  /**
   * The value may be {@code null}.
   */
  @n
  private String applicationId;

  /**
   * The value may be {@code null}.
   */
  @n
  private j installDate;

  /**
   * The value may be {@code null}.
   */
  @n
  private j uninstallDate;

  /**
   * The value may be {@code null}.
   */
  @n
  private j updateDate;

  /**
   * Narrows the inherited clone's return type so call sites need no cast.
   */
  @Override
  public AppInstall clone() {
    return (AppInstall) super.clone();
  }

    public String getApplicationId() {
    return applicationId;
  }

  public j getInstallDate() {
    return installDate;
  }

  public j getUninstallDate() {
    return uninstallDate;
  }

  public j getUpdateDate() {
    return updateDate;
  }

  /**
   * Narrows the return type so a generic set call can be chained with the typed setters below.
   */
  @Override
  public AppInstall set(String name, Object value) {
    return (AppInstall) super.set(name, value);
  }

  public AppInstall setApplicationId(String applicationId) {
    this.applicationId = applicationId;
    return this;
  }

  /**
   * The three date fields are independent; no setter compares them, so an uninstall or update date
   * earlier than the install date is stored as given.
   */
  public AppInstall setInstallDate(j installDate) {
    this.installDate = installDate;
    return this;
  }

  public AppInstall setUninstallDate(j uninstallDate) {
    this.uninstallDate = uninstallDate;
    return this;
  }

  public AppInstall setUpdateDate(j updateDate) {
    this.updateDate = updateDate;
    return this;
  }

}

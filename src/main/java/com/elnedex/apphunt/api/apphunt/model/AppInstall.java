package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

/**
 * Model definition for AppInstall.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apphunt.
 * </p>
 *
 */
public final class AppInstall extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String applicationId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime installDate;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime uninstallDate;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime updateDate;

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

  public DateTime getInstallDate() {
    return installDate;
  }

  public DateTime getUninstallDate() {
    return uninstallDate;
  }

  public DateTime getUpdateDate() {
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
  public AppInstall setInstallDate(DateTime installDate) {
    this.installDate = installDate;
    return this;
  }

  public AppInstall setUninstallDate(DateTime uninstallDate) {
    this.uninstallDate = uninstallDate;
    return this;
  }

  public AppInstall setUpdateDate(DateTime updateDate) {
    this.updateDate = updateDate;
    return this;
  }

}

package com.elnedex.apphunt.api.v2.apphunt.model;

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

  @Override
  public AppInstall set(String fieldName, Object value) {
    return (AppInstall) super.set(fieldName, value);
  }

  /**
   * The id is stored as given, with no check for empty or duplicate values.
   */
  public AppInstall setApplicationId(String applicationId) {
    this.applicationId = applicationId;
    return this;
  }

  /**
   * The three dates are independent fields. Nothing here requires install to come before update or
   * uninstall, and any of them may stay null.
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

  @Override
  public AppInstall clone() {
    return (AppInstall) super.clone();
  }

}

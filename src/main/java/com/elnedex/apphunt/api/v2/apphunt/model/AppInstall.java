package com.elnedex.apphunt.api.v2.apphunt.model;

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

  @Override
  public AppInstall clone() {
    return (AppInstall) super.clone();
  }

}

package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.Key;

/**
 * Model definition for PurchaseAdminData.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the admin API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class PurchaseAdminData extends com.google.api.client.json.GenericJson {

  /**
   * email and sku are stored as given. No format check or trimming happens here, so an empty or
   * malformed string passes through unchanged.
   */
  @Key private String email;

  @Key private String sku;

  @Override
  public PurchaseAdminData clone() {
    return (PurchaseAdminData) super.clone();
  }

  /**
   * @return value or {@code null} for none
   */
  public String getEmail() {
    return email;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getSku() {
    return sku;
  }

  /**
   * Overridden only to return PurchaseAdminData for chaining.
   */
  @Override
  public PurchaseAdminData set(String fieldName, Object value) {
    return (PurchaseAdminData) super.set(fieldName, value);
  }

  /**
   * @param email email or {@code null} for none
   */
  public PurchaseAdminData setEmail(String email) {
    this.email = email;
    return this;
  }

  /**
   * @param sku sku or {@code null} for none
   */
  public PurchaseAdminData setSku(String sku) {
    this.sku = sku;
    return this;
  }

}

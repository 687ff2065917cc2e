/*
 * Carries two optional values, noAdsTimestamp and notAdsLifetime, as a GenericJson record. The
 * Google API client JSON library maps its @Key fields to JSON keys, and either field may be null.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;

/**
 * Model definition for InAppPurchases.
 */
@SuppressWarnings("javadoc")
public final class InAppPurchases extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime noAdsTimestamp;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean notAdsLifetime;

  @Override
  public InAppPurchases clone() {
    return (InAppPurchases) super.clone();
  }

  public DateTime getNoAdsTimestamp() {
    return noAdsTimestamp;
  }

  public Boolean getNotAdsLifetime() {
    return notAdsLifetime;
  }

  /**
   * Overridden, like clone, only to narrow the return type to InAppPurchases, so chained setter
   * calls keep the concrete type.
   */
  @Override
  public InAppPurchases set(String fieldName, Object value) {
    return (InAppPurchases) super.set(fieldName, value);
  }

  public InAppPurchases setNoAdsTimestamp(DateTime noAdsTimestamp) {
    this.noAdsTimestamp = noAdsTimestamp;
    return this;
  }

  public InAppPurchases setNotAdsLifetime(Boolean notAdsLifetime) {
    this.notAdsLifetime = notAdsLifetime;
    return this;
  }

}

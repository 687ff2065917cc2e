package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

/**
 * Model definition for InAppPurchases.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON
 * used when working with the apphunt.
 * </p>
 *
 */
public final class InAppPurchases extends com.google.api.client.json.GenericJson {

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

  /**
   * @return value or {@code null} for none
   */
  public DateTime getNoAdsTimestamp() {
    return noAdsTimestamp;
  }

  /**
   * @param noAdsTimestamp noAdsTimestamp or {@code null} for none
   */
  public InAppPurchases setNoAdsTimestamp(DateTime noAdsTimestamp) {
    // Stored by reference as passed. Null is accepted and means unset.
    this.noAdsTimestamp = noAdsTimestamp;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getNotAdsLifetime() {
    // Boxed, so null is distinct from false. Unboxing null throws NullPointerException.
    return notAdsLifetime;
  }

  /**
   * @param notAdsLifetime notAdsLifetime or {@code null} for none
   */
  public InAppPurchases setNotAdsLifetime(Boolean notAdsLifetime) {
    this.notAdsLifetime = notAdsLifetime;
    return this;
  }

  @Override
  public InAppPurchases set(String fieldName, Object value) {
    // Narrows the inherited result for chained calls.
    return (InAppPurchases) super.set(fieldName, value);
  }

  @Override
  public InAppPurchases clone() {
    return (InAppPurchases) super.clone();
  }

}

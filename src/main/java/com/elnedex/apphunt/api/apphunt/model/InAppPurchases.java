package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.c.j;
import com.google.api.client.c.n;

/**
 * Model definition for InAppPurchases.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON
 * used when working with the apphunt.
 * </p>
 *
 */
public final class InAppPurchases extends com.google.api.client.json.b_2 {

  /**
   * The value may be {@code null}.
   */
  @n
  private j noAdsTimestamp;

  /**
   * The value may be {@code null}.
   */
  @n
  private Boolean notAdsLifetime;

  /**
   * @return value or {@code null} for none
   */
  public j getNoAdsTimestamp() {
    return noAdsTimestamp;
  }

  /**
   * @param noAdsTimestamp noAdsTimestamp or {@code null} for none
   */
  public InAppPurchases setNoAdsTimestamp(j noAdsTimestamp) {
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

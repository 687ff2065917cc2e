package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.c.s;
import com.google.api.client.c.z;
import com.google.api.client.json.b;

/**
 * Model definition for InAppPurchases.
 */
@SuppressWarnings("javadoc")
public final class InAppPurchases extends b {

  /**
   * The value may be {@code null}.
   */
  @z
  private s noAdsTimestamp;

  /**
   * The value may be {@code null}.
   */
  @z
  private Boolean notAdsLifetime;

  /**
   * Narrows the inherited return type so callers get an InAppPurchases without a cast.
   */
  @Override
  public InAppPurchases clone() {
    return (InAppPurchases) super.clone();
  }

  public s getNoAdsTimestamp() {
    return noAdsTimestamp;
  }

  public Boolean getNotAdsLifetime() {
    return notAdsLifetime;
  }

  /**
   * Same narrowing as clone, so chained set calls keep this type.
   */
  @Override
  public InAppPurchases set(String fieldName, Object value) {
    return (InAppPurchases) super.set(fieldName, value);
  }

  /**
   * Setters return this so they can be chained.
   */
  public InAppPurchases setNoAdsTimestamp(s noAdsTimestamp) {
    this.noAdsTimestamp = noAdsTimestamp;
    return this;
  }

  public InAppPurchases setNotAdsLifetime(Boolean notAdsLifetime) {
    this.notAdsLifetime = notAdsLifetime;
    return this;
  }

}

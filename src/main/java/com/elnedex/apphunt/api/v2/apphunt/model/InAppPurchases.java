package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

/**
 * <p/>
 * This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Apphunt.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class InAppPurchases extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key private DateTime noAdsTimestamp;

  /**
   * The value may be {@code null}.
   */
  @Key private Boolean notAdsLifetime;

  /**
   * Narrows the inherited clone to this type so callers need no cast.
   */
  @Override
  public InAppPurchases clone() {
    return (InAppPurchases) super.clone();
  }

  /**
   * @return value or {@code null} for none
   */
  public DateTime getNoAdsTimestamp() {
    return noAdsTimestamp;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getNotAdsLifetime() {
    // May return null. Boolean.TRUE.equals(...) treats null as false, while unboxing it throws
    // NullPointerException.
    return notAdsLifetime;
  }

  @Override
  public InAppPurchases set(String fieldName, Object value) {
    return (InAppPurchases) super.set(fieldName, value);
  }

  /**
   * @param noAdsTimestamp noAdsTimestamp or {@code null} for none
   */
  public InAppPurchases setNoAdsTimestamp(DateTime noAdsTimestamp) {
    // The two fields are independent, so setting one leaves the other unchanged.
    this.noAdsTimestamp = noAdsTimestamp;
    return this;
  }

  /**
   * @param notAdsLifetime notAdsLifetime or {@code null} for none
   */
  public InAppPurchases setNotAdsLifetime(Boolean notAdsLifetime) {
    this.notAdsLifetime = notAdsLifetime;
    return this;
  }

}

package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

/**
 * Model definition for InAppPurchases.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the admin API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class InAppPurchases extends com.google.api.client.json.GenericJson {

  /**
   * noAdsTimestamp and notAdsLifetime are independent; this class does not tie one to the other,
   * so a caller has to read both.
   */
  @Key private DateTime noAdsTimestamp;

  /**
   * Boolean, so null is a third state distinct from false.
   */
  @Key private Boolean notAdsLifetime;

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

package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;

/**
  * <p> Client code library data model class.</p>
  */
 @SuppressWarnings("javadoc")
public final class PurchaseData extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String data;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String signature;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String sku;

  /**
   * @return value or {@code null} for none
   */
  public String getData() {
    return data;
  }

  /**
   * @param data data or {@code null} for none
   */
  public PurchaseData setData(String data) {
    // Stored unchanged; this class does not check data against signature, so any pairing of the
    // two is left to the code that uses both.
    this.data = data;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getSignature() {
    return signature;
  }

  /**
   * @param signature signature or {@code null} for none
   */
  public PurchaseData setSignature(String signature) {
    this.signature = signature;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getSku() {
    return sku;
  }

  /**
   * @param sku sku or {@code null} for none
   */
  public PurchaseData setSku(String sku) {
    this.sku = sku;
    return this;
  }

  @Override
  public PurchaseData set(String fieldName, Object value) {
    // Returns PurchaseData so chained calls keep this type; the cast throws ClassCastException if
    // the superclass returns another type.
    return (PurchaseData) super.set(fieldName, value);
  }

  @Override
  public PurchaseData clone() {
    return (PurchaseData) super.clone();
  }

}

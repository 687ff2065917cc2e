/*
 * Groups three strings from a purchase (data, signature and sku) into one JSON object whose keys
 * match the field names. The Google HTTP client's JSON layer maps them by reflection, and the
 * setters chain.
 */
package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.Key;

/**
 * Purchase data
 */

@SuppressWarnings("unused")
public final class PurchaseData
        extends com.google.api.client.json.GenericJson {

    //-----------------------------------------------------------
    // Fields
    //-----------------------------------------------------------

    @Key
    private String data;

    /**
     * Kept as an opaque string; this class neither checks it against data nor decodes it.
     */
    @Key
    private String signature;

    @Key
    private String sku;

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Base methods
    //-----------------------------------------------------------

    @Override
    public PurchaseData clone() {
        // The cast narrows the inherited clone's return type; the runtime class is already
        // PurchaseData.
        return (PurchaseData) super.clone();
    }

    @Override
    public PurchaseData set(String fieldName, Object value) {
        // GenericData.set fills the matching @Key field or records an unknown key, then returns
        // this, recast so chaining keeps the PurchaseData type.
        return (PurchaseData) super.set(fieldName, value);
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Getters
    //-----------------------------------------------------------

    public String getData() {
        return data;
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return sku;
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Setters
    //-----------------------------------------------------------

    public PurchaseData setData(String data) {
        this.data = data;
        return this;
    }

    public PurchaseData setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public PurchaseData setSku(String sku) {
        this.sku = sku;
        return this;
    }

    //-----------------------------------------------------------

}

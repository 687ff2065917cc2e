package com.elnedex.apphunt.app.api.model;

/**
 * Details of one in-app product as the billing service's getSkuDetails returns them (one JSON
 * object of DETAILS_LIST each, read with Gson).
 */
public class Purchase {

    private String productId;
    private String price;
    private String price_amount_micros;
    private String title;
    private String description;
    /**
     * price_amount_micros as a number, filled in after parsing
     */
    private long priceMicros;

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_amount_micros() {
        return price_amount_micros;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public void setPriceMicros(long priceMicros) {
        this.priceMicros = priceMicros;
    }
}

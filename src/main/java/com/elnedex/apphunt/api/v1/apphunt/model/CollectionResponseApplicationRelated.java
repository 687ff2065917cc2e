/*
 * Holds a page of ApplicationRelated records under items together with a nextPageToken string,
 * both mapped to JSON keys of the same names.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;

import java.util.List;

/**
 * Model definition for CollectionResponseApplicationRelated.
 */
public final class CollectionResponseApplicationRelated extends GenericJson {

    static {
        // An initialization-time call that creates the library's null-marker ApplicationRelated;
        // it requires that class to keep a no-argument constructor.
        Data.nullOf(ApplicationRelated.class);
    }

    @Key
    private List<ApplicationRelated> items;

    @Key
    private String nextPageToken;

    @Override
    public CollectionResponseApplicationRelated clone() {
        return (CollectionResponseApplicationRelated) super.clone();
    }

    public List<ApplicationRelated> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    @Override
    public CollectionResponseApplicationRelated set(String fieldName, Object value) {
        return (CollectionResponseApplicationRelated) super.set(fieldName, value);
    }

    /**
     * Stores the caller's list reference as is, so the caller and this response share the same
     * list.
     */
    public CollectionResponseApplicationRelated setItems(List<ApplicationRelated> items) {
        this.items = items;
        return this;
    }

    public CollectionResponseApplicationRelated setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }
}

/*
 * Represents one page of ApplicationEntry results as JSON: an items list plus a nextPageToken
 * string used for paging; either getter returns null when the response has no such key.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;

import java.util.List;

/**
 * Model definition for CollectionResponseApplicationEntry.
 */
public final class CollectionResponseApplicationEntry extends GenericJson {

    static {
        // Data.nullOf builds and caches the library's null-marker ApplicationEntry through its
        // no-argument constructor; doing it in a static block ties that class to this one when
        // this class is first initialized.
        Data.nullOf(ApplicationEntry.class);
    }

    @Key
    private List<ApplicationEntry> items;

    @Key
    private String nextPageToken;

    @Override
    public CollectionResponseApplicationEntry clone() {
        return (CollectionResponseApplicationEntry) super.clone();
    }

    public List<ApplicationEntry> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    @Override
    public CollectionResponseApplicationEntry set(String fieldName, Object value) {
        return (CollectionResponseApplicationEntry) super.set(fieldName, value);
    }

    public CollectionResponseApplicationEntry setItems(List<ApplicationEntry> items) {
        this.items = items;
        return this;
    }

    public CollectionResponseApplicationEntry setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }
}

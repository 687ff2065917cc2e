/*
 * Carries one page of Notification results under items and a nextPageToken string, both filled
 * from and written to JSON keys of the same names.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;

import java.util.List;

/**
 * Model definition for CollectionResponseNotification.
 */
public final class CollectionResponseNotification extends GenericJson {

    static {
        // A static initializer that runs once per class load; Data.nullOf creates the library's
        // null-marker Notification through its no-argument constructor.
        Data.nullOf(Notification.class);
    }

    @Key
    private List<Notification> items;

    @Key
    private String nextPageToken;

    @Override
    public CollectionResponseNotification clone() {
        return (CollectionResponseNotification) super.clone();
    }

    public List<Notification> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    @Override
    public CollectionResponseNotification set(String fieldName, Object value) {
        return (CollectionResponseNotification) super.set(fieldName, value);
    }

    /**
     * Stores the given list reference as is, so the caller and this response share the same list.
     */
    public CollectionResponseNotification setItems(List<Notification> items) {
        this.items = items;
        return this;
    }

    public CollectionResponseNotification setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }
}

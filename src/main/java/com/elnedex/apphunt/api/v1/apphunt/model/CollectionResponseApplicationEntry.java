package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.c.n;
import com.google.api.client.c.z;
import com.google.api.client.json.b;

import java.util.List;

/**
 * Model definition for CollectionResponseApplicationEntry.
 */
public final class CollectionResponseApplicationEntry extends b {

    static {
        // Runs once at class initialization, before the first instance is built, and is given
        // ApplicationEntry, the element class of items.
        n.a(ApplicationEntry.class);
    }

    /**
     * items starts as null rather than an empty list; the setter stores and the getter returns the
     * caller's list itself.
     */
    @z
    private List<ApplicationEntry> items;

    @z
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

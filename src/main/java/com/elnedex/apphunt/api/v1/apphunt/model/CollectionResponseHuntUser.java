/*
 * Holds a page of HuntUser records under items and the next page's token under nextPageToken,
 * filled from JSON keys of the same names.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;

import java.util.List;

/**
 * Model definition for CollectionResponseHuntUser.
 */
public final class CollectionResponseHuntUser extends GenericJson {

    static {
        // Calling Data.nullOf during class initialization creates the library's null-marker
        // HuntUser, which needs HuntUser to have a no-argument constructor.
        Data.nullOf(HuntUser.class);
    }

    @Key
    private List<HuntUser> items;

    @Key
    private String nextPageToken;

    @Override
    public CollectionResponseHuntUser clone() {
        return (CollectionResponseHuntUser) super.clone();
    }

    public List<HuntUser> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    @Override
    public CollectionResponseHuntUser set(String fieldName, Object value) {
        return (CollectionResponseHuntUser) super.set(fieldName, value);
    }

    public CollectionResponseHuntUser setItems(List<HuntUser> items) {
        this.items = items;
        return this;
    }

    /**
     * A null token is simply stored; this setter does not check the value.
     */
    public CollectionResponseHuntUser setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }
}

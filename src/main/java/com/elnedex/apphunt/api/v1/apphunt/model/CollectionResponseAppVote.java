/*
 * Wraps one page of AppVote results: items holds the votes, and nextPageToken holds the paging
 * token, which is null when the JSON carries none.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;

import java.util.List;

/**
 * Model definition for CollectionResponseAppVote.
 */
public final class CollectionResponseAppVote extends GenericJson {

    static {
        // Runs once when this class initializes. Data.nullOf makes the library's null-marker
        // instance of AppVote, which needs AppVote to be constructible through its no-argument
        // constructor.
        Data.nullOf(AppVote.class);
    }

    @Key
    private List<AppVote> items;

    @Key
    private String nextPageToken;

    @Override
    public CollectionResponseAppVote clone() {
        return (CollectionResponseAppVote) super.clone();
    }

    public List<AppVote> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    @Override
    public CollectionResponseAppVote set(String fieldName, Object value) {
        return (CollectionResponseAppVote) super.set(fieldName, value);
    }

    public CollectionResponseAppVote setItems(List<AppVote> items) {
        this.items = items;
        return this;
    }

    public CollectionResponseAppVote setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }
}

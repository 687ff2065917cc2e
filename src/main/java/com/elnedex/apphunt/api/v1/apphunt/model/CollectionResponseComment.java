/*
 * Holds one page of Comment objects under items plus a nextPageToken string, mapped to JSON keys
 * of the same names; either getter returns null when the JSON lacked that key.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;

import java.util.List;

/**
 * Model definition for CollectionResponseComment.
 */
public final class CollectionResponseComment extends GenericJson {

    @Key
    private List<Comment> items;

    @Key
    private String nextPageToken;

    @Override
    public CollectionResponseComment clone() {
        return (CollectionResponseComment) super.clone();
    }

    public List<Comment> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    @Override
    public CollectionResponseComment set(String fieldName, Object value) {
        return (CollectionResponseComment) super.set(fieldName, value);
    }

    /**
     * Keeps the given list itself, so later changes to it appear in this response and in anything
     * serialized from it.
     */
    public CollectionResponseComment setItems(List<Comment> items) {
        this.items = items;
        return this;
    }

    public CollectionResponseComment setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }
}

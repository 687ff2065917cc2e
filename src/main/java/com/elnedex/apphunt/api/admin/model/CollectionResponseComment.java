package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CollectionResponseComment.
 * <p/>
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class CollectionResponseComment extends com.google.api.client.json.GenericJson {

    /**
     * This is null, not an empty list, until set. Check it before iterating.
     */
    @Key
    private List<Comment> items;

    @Key
    private String nextPageToken;

    /**
     * The array of Comments
     *
     * @return array of {@link Comment} objects
     */
    public List<Comment> getItems() {
        // This returns the stored list itself, not a copy.
        return items;
    }

    /**
     * The string used to continue reading the entries.
     *
     * @return string
     */
    public String getNextPageToken() {
        return nextPageToken;
    }

    /** @see com.elnedex.apphunt.api.admin.model.CollectionResponseComment#items
     * @param items the array of {@link Comment} objects to set
     * @return {@code this}
     */
    public CollectionResponseComment setItems(List<Comment> items) {
        this.items = items;
        return this;
    }

    /** @see com.elnedex.apphunt.api.admin.model.CollectionResponseComment#nextPageToken
     * @param nextPageToken the next page token to set
     * @return {@code this}
     */
    public CollectionResponseComment setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }

    @Override
    public CollectionResponseComment set(String fieldName, Object value) {
        // The class is final, so the cast holds whenever super.set returns this instance.
        return (CollectionResponseComment) super.set(fieldName, value);
    }

    @Override
    public CollectionResponseComment clone() {
        // The cast relies on super.clone returning an object of this final class.
        return (CollectionResponseComment) super.clone();
    }

}

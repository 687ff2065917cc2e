package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CollectionResponseFlagAppEntry.
 * <p/>
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class CollectionResponseFlagAppEntry extends com.google.api.client.json.GenericJson {

    /**
     * This is null, not an empty list, until set. Check it before iterating.
     */
    @Key
    private List<FlagAppEntry> items;

    @Key
    private String nextPageToken;

    /**
     * The array of flagged app entries
     *
     * @return array of {@link FlagAppEntry} objects
     */
    public List<FlagAppEntry> getItems() {
        // This returns the stored list itself, so edits through it change this response.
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

    /** @see com.elnedex.apphunt.api.admin.model.CollectionResponseFlagAppEntry#items
     * @param items the array of flagged app entries to set
     * @return {@code this}
     */
    public CollectionResponseFlagAppEntry setItems(List<FlagAppEntry> items) {
        this.items = items;
        return this;
    }

    /** @see com.elnedex.apphunt.api.admin.model.CollectionResponseFlagAppEntry#nextPageToken
     * @param nextPageToken the nextPageToken to set
     * @return {@code this}
     */
    public CollectionResponseFlagAppEntry setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }

    @Override
    public CollectionResponseFlagAppEntry set(String fieldName, Object value) {
        // The class is final, so the cast holds whenever super.set returns this instance.
        return (CollectionResponseFlagAppEntry) super.set(fieldName, value);
    }

    @Override
    public CollectionResponseFlagAppEntry clone() {
        // The cast relies on super.clone returning an object of this final class.
        return (CollectionResponseFlagAppEntry) super.clone();
    }

    static {
        // references the item class
        Data.nullOf(FlagAppEntry.class);
    }

}

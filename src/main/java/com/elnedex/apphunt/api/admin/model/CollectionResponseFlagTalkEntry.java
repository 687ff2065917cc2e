package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CollectionResponseFlagTalkEntry.
 * <p/>
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class CollectionResponseFlagTalkEntry extends com.google.api.client.json.GenericJson {

    /**
     * This is null, not an empty list, until set. Check it before iterating.
     */
    @Key
    private List<FlagTalkEntry> items;

    @Key
    private String nextPageToken;

    /**
     * The array of flagged talk entries
     *
     * @return array of {@link FlagTalkEntry} objects
     */
    public List<FlagTalkEntry> getItems() {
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

    /** @see com.elnedex.apphunt.api.admin.model.CollectionResponseFlagTalkEntry#items
     * @param items the array of flagged talk entries to set
     * @return {@code this}
     */
    public CollectionResponseFlagTalkEntry setItems(List<FlagTalkEntry> items) {
        this.items = items;
        return this;
    }

    /** @see com.elnedex.apphunt.api.admin.model.CollectionResponseFlagTalkEntry#nextPageToken
     * @param nextPageToken the nextPageToken to set
     * @return {@code this}
     */
    public CollectionResponseFlagTalkEntry setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }

    @Override
    public CollectionResponseFlagTalkEntry set(String fieldName, Object value) {
        // The class is final, so the cast holds whenever super.set returns this instance.
        return (CollectionResponseFlagTalkEntry) super.set(fieldName, value);
    }

    @Override
    public CollectionResponseFlagTalkEntry clone() {
        // The cast relies on super.clone returning an object of this final class.
        return (CollectionResponseFlagTalkEntry) super.clone();
    }

}

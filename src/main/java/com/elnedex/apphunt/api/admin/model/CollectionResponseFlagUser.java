package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CollectionResponseFlagUser.
 * <p/>
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class CollectionResponseFlagUser extends com.google.api.client.json.GenericJson {

    /**
     * This is null, not an empty list, until set. Check it before iterating.
     */
    @Key
    private List<FlagUser> items;

    @Key
    private String nextPageToken;

    /**
     * The array of the flagged users
     *
     * @return array of {@link FlagUser} objects
     */
    public List<FlagUser> getItems() {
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

    /** @see com.elnedex.apphunt.api.admin.model.CollectionResponseFlagUser#items
     * @param items the array of Flagged users to set
     * @return {@code this}
     */
    public CollectionResponseFlagUser setItems(List<FlagUser> items) {
        this.items = items;
        return this;
    }

    /** @see com.elnedex.apphunt.api.admin.model.CollectionResponseFlagUser#nextPageToken
     * @param nextPageToken the next page token to set
     * @return {@code this}
     */
    public CollectionResponseFlagUser setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }

    @Override
    public CollectionResponseFlagUser set(String fieldName, Object value) {
        // The class is final, so the cast holds whenever super.set returns this instance.
        return (CollectionResponseFlagUser) super.set(fieldName, value);
    }

    @Override
    public CollectionResponseFlagUser clone() {
        // The cast relies on super.clone returning an object of this final class.
        return (CollectionResponseFlagUser) super.clone();
    }

}

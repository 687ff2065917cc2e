package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CollectionResponseApplicationEntryProposal.
 * <p/>
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class CollectionResponseApplicationEntryProposal extends com.google.api.client.json.GenericJson {

    /**
     * This is null, not an empty list, until set. Check it before iterating.
     */
    @Key
    private List<ApplicationEntryProposal> items;

    /**
     * This is null until set. It is a plain string, and nothing here parses it.
     */
    @Key
    private String nextPageToken;

    /**
     * Array of entries returned according to the page size requested
     *
     * @return array of {@link ApplicationEntryProposal} objects
     */
    public List<ApplicationEntryProposal> getItems() {
        // This returns the stored list itself, so edits through it change this response.
        return items;
    }

    /**
     * The string used to continue reading the entries
     *
     * @return string
     */
    public String getNextPageToken() {
        return nextPageToken;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.CollectionResponseApplicationEntryProposal#items
     * @param items the array of Items to set
     * @return {@code this}
     */
    public CollectionResponseApplicationEntryProposal setItems(List<ApplicationEntryProposal> items) {
        this.items = items;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.CollectionResponseApplicationEntryProposal#nextPageToken
     * @param nextPageToken the next page token to set
     * @return {@code this}
     */
    public CollectionResponseApplicationEntryProposal setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }

    @Override
    public CollectionResponseApplicationEntryProposal set(String fieldName, Object value) {
        // The class is final, so the cast holds whenever super.set returns this instance.
        return (CollectionResponseApplicationEntryProposal) super.set(fieldName, value);
    }

    @Override
    public CollectionResponseApplicationEntryProposal clone() {
        // The cast relies on super.clone returning an object of this final class.
        return (CollectionResponseApplicationEntryProposal) super.clone();
    }

    static {
        // references the item class
        Data.nullOf(ApplicationEntryProposal.class);
    }

}

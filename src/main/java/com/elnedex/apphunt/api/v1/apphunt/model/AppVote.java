/*
 * Describes one vote as JSON: the application entry and the user it links, by numeric id and
 * optionally as nested ApplicationEntry and HuntUser objects, plus its own id and a DateTime.
 * Parsing fills the @Key fields by name and leaves absent ones null. Setters return this, so a
 * vote can be built in one chain.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;

/**
 * Model definition for AppVote.
 */
public final class AppVote extends GenericJson {

    @Key
    private ApplicationEntry applicationEntry;

    /**
     * Every Long field in these models carries @JsonString as well as @Key, while Integer, String and list
     * fields carry only @Key; keep that pattern for new Long fields.
     */
    @Key
    @JsonString
    private Long applicationEntryId;

    /**
     * DateTime travels in JSON as RFC 3339 text, not as an epoch number.
     */
    @Key
    private DateTime date;

    @Key
    @JsonString
    private Long id;

    @Key
    private HuntUser user;

    @Key
    @JsonString
    private Long userId;

    @Override
    public AppVote clone() {
        return (AppVote) super.clone();
    }

    public ApplicationEntry getApplicationEntry() {
        return applicationEntry;
    }

    public Long getApplicationEntryId() {
        return applicationEntryId;
    }

    public DateTime getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public HuntUser getUser() {
        return user;
    }

    public Long getUserId() {
        return userId;
    }

    @Override
    public AppVote set(String fieldName, Object value) {
        return (AppVote) super.set(fieldName, value);
    }

    public AppVote setApplicationEntry(ApplicationEntry applicationEntry) {
        this.applicationEntry = applicationEntry;
        return this;
    }

    public AppVote setApplicationEntryId(Long applicationEntryId) {
        this.applicationEntryId = applicationEntryId;
        return this;
    }

    public AppVote setDate(DateTime date) {
        this.date = date;
        return this;
    }

    public AppVote setId(Long id) {
        this.id = id;
        return this;
    }

    public AppVote setUser(HuntUser user) {
        this.user = user;
        return this;
    }

    public AppVote setUserId(Long userId) {
        this.userId = userId;
        return this;
    }
}

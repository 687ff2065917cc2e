package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.c.s;
import com.google.api.client.c.z;
import com.google.api.client.json.b;
import com.google.api.client.json.k;

/**
 * Model definition for AppVote.
 */
public final class AppVote extends b {

    /**
     * The nested entry and applicationEntryId are stored separately. No setter updates one from
     * the other, so callers that change one must keep the other in step.
     */
    @z
    private ApplicationEntry applicationEntry;

    /**
     * Every Long field in these models carries k as well as z, while Integer, String and list
     * fields carry only z; keep that pattern for new Long fields.
     */
    @z
    @k
    private Long applicationEntryId;

    @z
    private s date;

    @z
    @k
    private Long id;

    /**
     * The same holds for user and userId.
     */
    @z
    private HuntUser user;

    @z
    @k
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

    public s getDate() {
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

    public AppVote setDate(s date) {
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

/*
 * Carries an app id, a description and a tag list as a JSON object; each @Key field maps to the
 * JSON key spelled like the field, and the getters return null for any key the parsed JSON lacked.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;

import java.util.List;

/**
 * Model definition for AppEntry.
 */
public final class AppEntry extends GenericJson {

    @Key
    private String appId;

    @Key
    private String description;

    @Key
    private List<String> tags;

    @Override
    public AppEntry clone() {
        return (AppEntry) super.clone();
    }

    public String getAppId() {
        return appId;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getTags() {
        return tags;
    }

    @Override
    public AppEntry set(String fieldName, Object value) {
        return (AppEntry) super.set(fieldName, value);
    }

    public AppEntry setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AppEntry setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list also change
     * this entry.
     */
    public AppEntry setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }
}

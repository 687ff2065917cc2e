/*
 * Holds an application's developer, string id and vote total as a JSON object, with fluent setters
 * and with getters that return null for absent keys.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;

/**
 * Model definition for Application.
 */
public final class Application extends GenericJson {

    @Key
    private String developer;

    @Key
    private String id;

    /**
     * An Integer rather than an int, so it is null when the JSON omits it; unboxing it straight
     * into an int then throws NullPointerException.
     */
    @Key
    private Integer totalVotes;

    @Override
    public Application clone() {
        return (Application) super.clone();
    }

    public String getDeveloper() {
        return developer;
    }

    public String getId() {
        return id;
    }

    public Integer getTotalVotes() {
        return totalVotes;
    }

    @Override
    public Application set(String fieldName, Object value) {
        return (Application) super.set(fieldName, value);
    }

    public Application setDeveloper(String developer) {
        this.developer = developer;
        return this;
    }

    public Application setId(String id) {
        this.id = id;
        return this;
    }

    public Application setTotalVotes(Integer totalVotes) {
        this.totalVotes = totalVotes;
        return this;
    }
}

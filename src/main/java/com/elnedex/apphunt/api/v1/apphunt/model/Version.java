/*
 * Pairs an integer number with a platform string in one JSON object for the google-api-client.
 * Neither field is checked, and the setters return this for chaining.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;

public final class Version extends GenericJson {

    @Key
    private Integer number;

    @Key
    private String platform;

    /**
     * Narrows the inherited copy to Version so callers need no cast.
     */
    @Override
    public Version clone() {
        return (Version) super.clone();
    }

    public Integer getNumber() {
        return number;
    }

    public String getPlatform() {
        return platform;
    }

    @Override
    public Version set(String fieldName, Object value) {
        return (Version) super.set(fieldName, value);
    }

    public Version setNumber(Integer number) {
        this.number = number;
        return this;
    }

    public Version setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

}

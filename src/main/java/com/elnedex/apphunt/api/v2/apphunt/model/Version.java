package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.Key;

/**
 * Model definition for Version.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON. </p>
 */
@SuppressWarnings("javadoc")
public final class Version extends com.google.api.client.json.GenericJson {

    /**
     * The value may be {@code null}.
     */
    @Key
    private Integer number;
    /**
     * The value may be {@code null}.
     */
    @Key
    private String platform;

    /**
     * Copies through GenericJson; the cast holds because the copy keeps the runtime class.
     */
    @Override
    public Version clone() {
        return (Version) super.clone();
    }

    /**
     * @return value or {@code null} for none
     */
    public Integer getNumber() {
        // null when the key is absent, so unboxing to int without a check throws
        // NullPointerException.
        return number;
    }

    /**
     * @return value or {@code null} for none
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * Sets any key by its JSON name and returns this for chaining.
     */
    @Override
    public Version set(String fieldName, Object value) {
        return (Version) super.set(fieldName, value);
    }

    /**
     * @param number number or {@code null} for none
     */
    public Version setNumber(Integer number) {
        this.number = number;
        return this;
    }

    /**
     * @param platform platform or {@code null} for none
     */
    public Version setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

}

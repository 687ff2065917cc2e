/*
 * Groups a token string, a country string and a user id into one JSON object for the
 * google-api-client. Setters store values unchanged and return this for chaining.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;

public final class RegisteredDevice extends GenericJson {

    @Key
    private String authToken;

    @Key
    private String country;

    @JsonString
    @Key
    private Long userId;

    /**
     * Narrows the inherited copy to RegisteredDevice.
     */
    @Override
    public RegisteredDevice clone() {
        return (RegisteredDevice) super.clone();
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getCountry() {
        return country;
    }

    public Long getUserId() {
        return userId;
    }

    @Override
    public RegisteredDevice set(String fieldName, Object value) {
        return (RegisteredDevice) super.set(fieldName, value);
    }

    public RegisteredDevice setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public RegisteredDevice setCountry(String country) {
        this.country = country;
        return this;
    }

    public RegisteredDevice setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

}

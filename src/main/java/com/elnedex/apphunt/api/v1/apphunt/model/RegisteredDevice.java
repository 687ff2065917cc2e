package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.c.z;
import com.google.api.client.json.b;
import com.google.api.client.json.k;

/**
 * Mutable model whose values are stored as given. getAuthToken() returns the held string directly,
 * and userId stays null until set.
 */
public final class RegisteredDevice extends b {

    @z
    private String authToken;

    @z
    private String country;

    @k
    @z
    private Long userId;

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

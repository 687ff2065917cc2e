/*
 * Describes a registered device as a JSON object with two token strings, a country string and a
 * numeric user id, mapped to same-named JSON keys by the Google HTTP client's reflection-based
 * JSON layer. Unset fields stay null, and each setter returns the instance so a registration can
 * be built by chaining.
 */
package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Registered device
 */

@SuppressWarnings("unused")
public final class RegisteredDevice
        extends com.google.api.client.json.GenericJson {

    //-----------------------------------------------------------
    // Fields
    //-----------------------------------------------------------

    @Key
    private String authToken;

    @Key
    private String country;

    /**
     * Stored and sent as an opaque string; this class does not parse or verify it.
     */
    @Key
    private String jwsToken;

    /**
     * The only Long field here, and the only one carrying @JsonString alongside @Key.
     */
    @Key @JsonString
    private Long userId;

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Base methods
    //-----------------------------------------------------------

    @Override
    public RegisteredDevice clone() {
        // super.clone() keeps the runtime class, so this cast only narrows the return type.
        return (RegisteredDevice) super.clone();
    }

    @Override
    public RegisteredDevice set(String fieldName, Object value) {
        // Delegates to GenericData.set, which writes a matching @Key field or an unknown key, and
        // returns this object as RegisteredDevice.
        return (RegisteredDevice) super.set(fieldName, value);
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Getters
    //-----------------------------------------------------------

    public String getAuthToken() {
        return authToken;
    }

    public String getCountry() {
        return country;
    }

    public String getJwsToken() {
        return jwsToken;
    }

    public Long getUserId() {
        return userId;
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Setters
    //-----------------------------------------------------------

    public RegisteredDevice setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public RegisteredDevice setCountry(String country) {
        this.country = country;
        return this;
    }

    public RegisteredDevice setJwsToken(String jwsToken) {
        this.jwsToken = jwsToken;
        return this;
    }

    public RegisteredDevice setUserId(Long userId) {
        this.userId = userId;
        // A userId of 42L set here is written out as "userId": "42" because of @JsonString.
        return this;
    }

    //-----------------------------------------------------------

}

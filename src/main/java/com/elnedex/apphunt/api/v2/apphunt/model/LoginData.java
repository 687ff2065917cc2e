/*
 * Carries the values for a login call as one JSON object, each @Key field mapping to a JSON key of
 * the same name when the Google HTTP client's JSON layer reads or writes it by reflection. All
 * seven fields are String or boxed types, so a field left null means the value was not given, and
 * each setter returns the instance so a body can be filled in one chained expression.
 */
package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.Key;

/**
 * Data for logging in an user
 */

@SuppressWarnings("unused")
public final class LoginData
        extends com.google.api.client.json.GenericJson {

    //-----------------------------------------------------------
    // Fields
    //-----------------------------------------------------------

    @Key
    private String authCode;

    @Key
    private String birthday;

    @Key
    private String email;

    /**
     * Integer, not int, so an unset gender stays null instead of reading as 0; this class does not
     * define which number means what.
     */
    @Key
    private Integer gender;

    @Key
    private String idToken;

    @Key
    private String tagline;

    @Key
    private String token;

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Base methods
    //-----------------------------------------------------------

    @Override
    public LoginData clone() {
        // super.clone() keeps the runtime class, so the cast cannot fail; it only narrows the
        // return type so callers get a LoginData back.
        return (LoginData) super.clone();
    }

    @Override
    public LoginData set(String fieldName, Object value) {
        return (LoginData) super.set(fieldName, value);
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Getters
    //-----------------------------------------------------------

    public String getAuthCode() {
        return authCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public Integer getGender() {
        return gender;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getTagline() {
        return tagline;
    }

    public String getToken() {
        return token;
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Setters
    //-----------------------------------------------------------

    public LoginData setAuthCode(String authCode) {
        this.authCode = authCode;
        return this;
    }

    public LoginData setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public LoginData setEmail(String email) {
        this.email = email;
        return this;
    }

    public LoginData setGender(Integer gender) {
        this.gender = gender;
        return this;
    }

    public LoginData setIdToken(String idToken) {
        this.idToken = idToken;
        return this;
    }

    public LoginData setTagline(String tagline) {
        this.tagline = tagline;
        return this;
    }

    public LoginData setToken(String token) {
        this.token = token;
        return this;
    }

    //-----------------------------------------------------------

}

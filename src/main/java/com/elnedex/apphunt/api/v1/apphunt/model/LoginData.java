/*
 * Bundles seven plain values into one JSON object for the google-api-client to serialize under the
 * @Key field names. The class does no checking, and every setter returns this so a request body
 * can be built in one chain. Fields left unset stay null.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;

public final class LoginData extends GenericJson {

    @Key
    private String authCode;

    /**
     * A String, not a DateTime, so no date parsing or format check happens here.
     */
    @Key
    private String birthday;

    @Key
    private String email;

    /**
     * Only an Integer is stored; this class defines no meaning or allowed range for its values.
     */
    @Key
    private Integer gender;

    @Key
    private String idToken;

    /**
     * The JSON key is spelled tagline with a lower-case l, unlike tagLine in HuntUser, so the two
     * are not interchangeable.
     */
    @Key
    private String tagline;

    @Key
    private String token;

    /**
     * Narrows the inherited copy to LoginData for callers.
     */
    @Override
    public LoginData clone() {
        return (LoginData) super.clone();
    }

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

    @Override
    public LoginData set(String fieldName, Object value) {
        return (LoginData) super.set(fieldName, value);
    }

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

}

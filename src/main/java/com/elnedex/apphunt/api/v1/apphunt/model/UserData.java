/*
 * Holds values for one JSON object mapped by the google-api-client through its @Key fields. The
 * image field is a base64 string: encodeImage fills it from raw bytes and decodeImage turns it
 * back into bytes, while setImage and getImage pass the string through untouched. The list in
 * topAppsIds is stored as given. The class does not combine removeTopApps with topAppsIds in any
 * way.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.Base64;
import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;

import java.util.List;

public final class UserData extends GenericJson {

    @Key
    private String country;

    /**
     * Holds text, never bytes; whatever encodeImage or setImage last wrote is what gets
     * serialized.
     */
    @Key
    private String image;

    @Key
    private String name;

    @Key
    private Boolean removeTopApps;

    @Key
    private String tagline;

    @Key
    private List<String> topAppsIds;

    @Override
    public UserData clone() {
        return (UserData) super.clone();
    }

    /**
     * Passes the image field to Base64.decodeBase64 as is. When neither encodeImage nor setImage has run, that
     * argument is null.
     */
    public byte[] decodeImage() {
        return Base64.decodeBase64(image);
    }

    /**
     * Uses the URL-safe base64 alphabet, with '-' and '_' instead of '+' and '/'. For example, 3
     * input bytes become 4 characters, and decodeImage turns them back into the same 3 bytes.
     */
    public UserData encodeImage(byte[] imageBytes) {
        image = Base64.encodeBase64URLSafeString(imageBytes);
        return this;
    }

    public String getCountry() {
        return country;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Boolean getRemoveTopApps() {
        return removeTopApps;
    }

    public String getTagline() {
        return tagline;
    }

    public List<String> getTopAppsIds() {
        return topAppsIds;
    }

    @Override
    public UserData set(String fieldName, Object value) {
        return (UserData) super.set(fieldName, value);
    }

    public UserData setCountry(String country) {
        this.country = country;
        return this;
    }

    /**
     * Stores the string without any check, so a string that is not base64 is only noticed when
     * decodeImage runs.
     */
    public UserData setImage(String image) {
        this.image = image;
        return this;
    }

    public UserData setName(String name) {
        this.name = name;
        return this;
    }

    public UserData setRemoveTopApps(Boolean removeTopApps) {
        this.removeTopApps = removeTopApps;
        return this;
    }

    public UserData setTagline(String tagline) {
        this.tagline = tagline;
        return this;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public UserData setTopAppsIds(List<String> topAppsIds) {
        this.topAppsIds = topAppsIds;
        return this;
    }

}

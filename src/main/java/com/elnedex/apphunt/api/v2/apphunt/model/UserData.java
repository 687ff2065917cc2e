/*
 * Carries a user profile as a JSON object: country, name, tagline, an image string, a list of top
 * app ids and a flag for removing them. Besides plain getters and setters, encodeImage and
 * decodeImage convert between raw image bytes and the Base64 text held in the image field. Every
 * setter, like encodeImage, returns the instance for chaining.
 */
package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * User profile data
 */

@SuppressWarnings("unused")
public final class UserData
        extends com.google.api.client.json.GenericJson {

    //-----------------------------------------------------------
    // Fields
    //-----------------------------------------------------------

    @Key
    private String country;

    @Key
    private String image;

    @Key
    private String name;

    /**
     * Boolean separate from topAppsIds; this class does not clear the list when it is true.
     */
    @Key
    private Boolean removeTopApps;

    @Key
    private String tagline;

    /**
     * Ids are kept as strings in the list given to the setter, which stores the reference, not a
     * copy.
     */
    @Key
    private List<String> topAppsIds;

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Base methods
    //-----------------------------------------------------------

    @Override
    public UserData clone() {
        return (UserData) super.clone();
    }

    @Override
    public UserData set(String fieldName, Object value) {
        return (UserData) super.set(fieldName, value);
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Image
    //-----------------------------------------------------------

    public byte[] decodeImage() {
        // Decodes the Base64 text in image back to bytes, the reverse of encodeImage.
        return com.google.api.client.util.Base64.decodeBase64(image);
    }

    public UserData encodeImage(byte[] bytes) {
        // Uses the URL-safe alphabet without padding: bytes 0xFB 0xFF become "-_8" rather than the
        // standard "+/8=", and the result replaces any earlier image value.
        image = com.google.api.client.util.Base64.encodeBase64URLSafeString(bytes);
        return this;
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Getters
    //-----------------------------------------------------------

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

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Setters
    //-----------------------------------------------------------

    public UserData setCountry(String country) {
        this.country = country;
        return this;
    }

    public UserData setImage(String image) {
        this.image = image;
        // Stores the string as given, with no Base64 check; encodeImage is the way to set it from
        // bytes.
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

    public UserData setTopAppsIds(List<String> topAppsIds) {
        this.topAppsIds = topAppsIds;
        return this;
    }

    //-----------------------------------------------------------

}

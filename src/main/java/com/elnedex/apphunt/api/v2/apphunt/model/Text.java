/*
 * Pairs a text string with a list of string tags in one JSON object, mapped by the Google HTTP
 * client's JSON layer to keys named after the fields.
 */
package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Text and tags
 */

@SuppressWarnings("unused")
public final class Text
        extends com.google.api.client.json.GenericJson {

    //-----------------------------------------------------------
    // Fields
    //-----------------------------------------------------------

    @Key
    private List<String> tags;

    /**
     * May be null when the JSON has no text key; no length rule applies here.
     */
    @Key
    private String text;

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Base methods
    //-----------------------------------------------------------

    @Override
    public Text clone() {
        // Narrowing cast only; super.clone() already yields a Text.
        return (Text) super.clone();
    }

    @Override
    public Text set(String fieldName, Object value) {
        // GenericData.set fills the matching field or an unknown key and returns this as Text.
        return (Text) super.set(fieldName, value);
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Getters
    //-----------------------------------------------------------

    public List<String> getTags() {
        return tags;
    }

    public String getText() {
        return text;
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Setters
    //-----------------------------------------------------------

    public Text setTags(List<String> tags) {
        this.tags = tags;
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // through getTags.
        return this;
    }

    public Text setText(String text) {
        this.text = text;
        return this;
    }

    //-----------------------------------------------------------

}

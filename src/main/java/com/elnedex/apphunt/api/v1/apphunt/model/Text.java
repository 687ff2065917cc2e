/*
 * Pairs a text string with a list of tag strings in one JSON object. The list reference is stored
 * and returned as is, with no copy.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;

import java.util.List;

public final class Text extends GenericJson {

    @Key
    private List<String> tags;

    @Key
    private String text;

    @Override
    public Text clone() {
        return (Text) super.clone();
    }

    public List<String> getTags() {
        return tags;
    }

    public String getText() {
        return text;
    }

    @Override
    public Text set(String fieldName, Object value) {
        return (Text) super.set(fieldName, value);
    }

    /**
     * Stores the caller's list, so later edits to that list change this object.
     */
    public Text setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public Text setText(String text) {
        this.text = text;
        return this;
    }

}

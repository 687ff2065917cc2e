/*
 * Turns each completed entry in a token autocomplete field into an inflated tag view that shows
 * its text. Typed text becomes a plain String token through toTagObject, and getViewForObject
 * casts each token back to String to build its view.
 */
package com.elnedex.apphunt.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.R;
import com.tokenautocomplete.TokenCompleteTextView;

public class TagAutocompleteView extends TokenCompleteTextView {

    public TagAutocompleteView(Context context) {
        super(context);
    }

    public TagAutocompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAutocompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getViewForObject(Object completionText) {
        // Tokens built through defaultObject are Strings, which this cast depends on.
        return createTagView(((String) completionText));
    }

    protected View createTagView(String text) {
        android.widget.TextView view = (android.widget.TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.item_tag_autocomplete, ((ViewGroup) getParent()), false);
        view.setText(text);
        return view;
    }

    /**
     * Returns the text unchanged as the token object; subclasses can override it to build other
     * token objects.
     */
    protected String toTagObject(String text) {
        return text;
    }

    @Override
    protected Object defaultObject(String text) {
        return toTagObject(text);
    }
}

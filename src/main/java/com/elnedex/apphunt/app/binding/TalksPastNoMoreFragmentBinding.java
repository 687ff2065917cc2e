package com.elnedex.apphunt.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for a layout with no variables. The constructor only forwards, and inflate casts the result
 * of fragment_talks_top_past_no_more.
 */
public abstract class TalksPastNoMoreFragmentBinding extends android.a.j {

    protected TalksPastNoMoreFragmentBinding(android.a.d bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public static TalksPastNoMoreFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e.a());
    }
    public static TalksPastNoMoreFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.a.d bindingComponent) {
        return (TalksPastNoMoreFragmentBinding)android.a.e.a(inflater, com.elnedex.apphunt.app.R.layout.fragment_talks_top_past_no_more, root, attachToRoot, bindingComponent);
    }
}

/*
 * Base binding for the fragment_talks_top_past_no_more layout; it declares no views or variables
 * and adds only inflate helpers that return the subclass that data binding creates for that
 * layout.
 */
package com.elnedex.apphunt.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TalksPastNoMoreFragmentBinding extends android.databinding.ViewDataBinding {

    protected TalksPastNoMoreFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public static TalksPastNoMoreFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent when none is given.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TalksPastNoMoreFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Cast to this type; a different binding class for the layout fails here.
        return (TalksPastNoMoreFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.fragment_talks_top_past_no_more, root, attachToRoot, bindingComponent);
    }
}

/*
 * Abstract base for bindings of the fragment_apps_top_past_no_more layout, extended by
 * LogoCardBinding and LogoRowBinding. It only forwards construction to ViewDataBinding and
 * provides static inflate methods.
 */
package com.elnedex.apphunt.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.R;

public abstract class FragmentAppsTopPastNoMoreBinding extends android.databinding.ViewDataBinding  {

    protected FragmentAppsTopPastNoMoreBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static FragmentAppsTopPastNoMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil picks the concrete binding for the layout; the cast throws
     * ClassCastException if that binding does not extend this class.
     */
    public static FragmentAppsTopPastNoMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentAppsTopPastNoMoreBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_apps_top_past_no_more, root, attachToRoot, bindingComponent);
    }
}

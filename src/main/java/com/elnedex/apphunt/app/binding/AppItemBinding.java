/*
 * Abstract base for bindings of the item_app layout. It exposes a FrameLayout container and an
 * included AppEntryBinding, and each concrete subclass implements setEntry and passes the entry
 * down to that included binding. Both static inflate methods go through DataBindingUtil and cast
 * its result to this type.
 */
package com.elnedex.apphunt.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;

public abstract class AppItemBinding extends android.databinding.ViewDataBinding {
    public final FrameLayout container;
    public final AppEntryBinding entryBinding;
    protected ApplicationEntry entry;

    protected AppItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, AppEntryBinding entryBinding, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.entryBinding = entryBinding;
        // Marks the included binding as contained in this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.entryBinding);
        this.container = container;
    }

    public static AppItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which is null if none was
        // set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AppItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast only holds if item_app maps to a subclass of this type.
        return (AppItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_app, root, attachToRoot, bindingComponent);
    }

    public abstract void setEntry(ApplicationEntry entry);
}

/*
 * Abstract base for bindings of the item_app_bookmark layout. It exposes a RelativeLayout
 * container and an included ApplicationItemBinding, and concrete subclasses implement setEntry and
 * hand the entry down to that binding. Both inflate overloads end in DataBindingUtil.inflate,
 * whose result is cast to this type, so the layout must map to a subclass of it.
 */
package com.elnedex.apphunt.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;

public abstract class AppItemBookmarkBinding extends android.databinding.ViewDataBinding {
    public final RelativeLayout container;
    public final ApplicationItemBinding entryBinding;
    protected ApplicationEntry entry;

    protected AppItemBookmarkBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ApplicationItemBinding entryBinding
            , RelativeLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.entryBinding = entryBinding;
        // Registering the include as a contained binding makes its rebind requests go through this
        // parent.
        setContainedBinding(this.entryBinding);
        this.container = container;
    }

    public static AppItemBookmarkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, which is null unless one was set on
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AppItemBookmarkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (AppItemBookmarkBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_app_bookmark, root, attachToRoot, bindingComponent);
    }

    public abstract void setEntry(ApplicationEntry entry);
}

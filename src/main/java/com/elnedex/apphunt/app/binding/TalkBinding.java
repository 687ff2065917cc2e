/*
 * Declares the typed view holder for the talk list item: a container frame, the included talk
 * entry binding, and a talkEntry field that subclasses set through setTalkEntry. inflate delegates
 * to DataBindingUtil with the item_talk layout, and the cast relies on that layout being mapped to
 * a TalkBinding subclass.
 */
package com.elnedex.apphunt.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;

public abstract class TalkBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final TalkEntryBinding2 talkEntryBinding;
    /**
     * Kept here so subclasses' executeBindings can read it; it is written through setTalkEntry.
     */
    protected TalkEntry talkEntry;
    
    protected TalkBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                          FrameLayout container, TalkEntryBinding2 talkEntryBinding) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.talkEntryBinding = talkEntryBinding;
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.talkEntryBinding);
    }
    
    public static TalkBinding inflate(LayoutInflater inflater,
                                      ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static TalkBinding inflate(LayoutInflater inflater,
                                      ViewGroup root, boolean attachToRoot,
                                      DataBindingComponent bindingComponent) {
        return (TalkBinding) DataBindingUtil.inflate(inflater, R.layout.item_talk,
                root, attachToRoot, bindingComponent);
    }
    
    /**
     * The subclasses shown store the entry and set a dirty bit, so the next pass forwards it to
     * talkEntryBinding.
     */
    public abstract void setTalkEntry(TalkEntry talkEntry);
}

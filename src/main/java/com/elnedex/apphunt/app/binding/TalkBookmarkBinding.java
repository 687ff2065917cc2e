/*
 * Declares the view holder for a bookmarked talk row: a RelativeLayout container and an included
 * TalkEntrySummaryBinding that shows the entry. The static inflate methods load item_talk_bookmark
 * through DataBindingUtil. Subclasses implement setTalkEntry to store the entry and mark it for
 * the next pass.
 */
package com.elnedex.apphunt.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;

public abstract class TalkBookmarkBinding extends ViewDataBinding {
    /**
     * The container of this view
     */
    public final RelativeLayout container;
    
    /**
     * Binding of the included row, which the subclass hands the talk entry on each relevant pass.
     */
    public final TalkEntrySummaryBinding talkEntryBookmarkBinding;
    protected TalkEntry talkEntry;
    
    protected TalkBookmarkBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  RelativeLayout container, TalkEntrySummaryBinding talkEntryBookmarkBinding) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.talkEntryBookmarkBinding = talkEntryBookmarkBinding;
        // Links the included binding to this one, so its rebind requests go through the outer row.
        setContainedBinding(this.talkEntryBookmarkBinding);
    }
    
    public static TalkBookmarkBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static TalkBookmarkBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot,
                                              DataBindingComponent bindingComponent) {
        // The cast relies on item_talk_bookmark being mapped to a TalkBookmarkBinding subclass.
        return (TalkBookmarkBinding) DataBindingUtil.inflate(inflater, R.layout.item_talk_bookmark,
                root, attachToRoot, bindingComponent);
    }
    
    public abstract void setTalkEntry(TalkEntry talkEntry);
}

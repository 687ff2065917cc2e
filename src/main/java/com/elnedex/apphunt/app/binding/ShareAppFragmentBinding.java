/*
 * Declares the views and the included AppEditBinding shared by both share-app layouts, along with
 * the ApplicationEntry those layouts show. Subclasses map their own views and pass them in. The
 * static inflate methods inflate fragment_share_app and return whichever subclass data binding
 * creates for it.
 */
package com.elnedex.apphunt.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.api.model.ApplicationEntry;

public abstract class ShareAppFragmentBinding extends android.databinding.ViewDataBinding {
    public final android.widget.RelativeLayout mShareContainer;
    /**
     * Null in ShareAppBindingImpl, whose layout has no reveal container; set in
     * ShareAppContainerBindingImpl.
     */
    public final android.widget.RelativeLayout mRevealContainer;
    public final android.widget.TextView mInstructions;
    public final FrameLayout mErrorContainer;
    public final android.widget.TextView mError;
    public final View mRevealView;
    public final AppEditBinding shareAppData;
    /**
     * Written by the subclasses' setItem and read in their executeBindings.
     */
    protected ApplicationEntry mItem;

    protected ShareAppFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout mShareContainer
        , android.widget.RelativeLayout mRevealContainer
        , android.widget.TextView mInstructions
        , FrameLayout mErrorContainer
        , android.widget.TextView mError
        , View mRevealView
        , AppEditBinding shareAppData
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mShareContainer = mShareContainer;
        this.mRevealContainer = mRevealContainer;
        this.mInstructions = mInstructions;
        this.mErrorContainer = mErrorContainer;
        this.mError = mError;
        this.mRevealView = mRevealView;
        this.shareAppData = shareAppData;
        // Registers shareAppData as a child of this binding, so rebind requests from it go through
        // this binding.
        setContainedBinding(this.shareAppData);
    }
    public abstract void setItem(ApplicationEntry item);
    public static ShareAppFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ShareAppFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast fails if the layout's binding is not a ShareAppFragmentBinding.
        return (ShareAppFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.fragment_share_app, root, attachToRoot, bindingComponent);
    }
}

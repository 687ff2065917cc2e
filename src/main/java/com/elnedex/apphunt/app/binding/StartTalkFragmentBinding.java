/*
 * Declares the views and the included TalkEditBinding shared by the two start-talk layouts, plus
 * the TalkEntry they display. Each subclass passes its mapped views to the constructor, using null
 * where its layout has no such view. The static inflate methods inflate fragment_start_talk and
 * return the subclass that data binding chooses.
 */
package com.elnedex.apphunt.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elnedex.apphunt.app.api.model.TalkEntry;

public abstract class StartTalkFragmentBinding extends android.databinding.ViewDataBinding {
    /**
     * Read by the subclasses' executeBindings and passed to shareTalkData.
     */
    protected TalkEntry mTalk;
    /**
     * Null in StartTalkBindingImpl; StartTalkContainerBindingImpl passes its app_container view.
     */
    public final android.widget.RelativeLayout mShareContainer;
    public final android.widget.RelativeLayout mRevealContainer;
    public final android.widget.TextView mInstructions;
    public final FrameLayout mErrorContainer;
    public final android.widget.TextView mError;
    public final View mRevealView;
    public final TalkEditBinding shareTalkData;
    /**
     * StartTalkBindingImpl passes a view here, while StartTalkContainerBindingImpl passes null.
     */
    public final RelativeLayout mTutorialContainer;
    public final LinearLayout mTutorialLayout;

    protected StartTalkFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout mShareContainer
        , android.widget.RelativeLayout mRevealContainer
        , android.widget.TextView mInstructions
        , FrameLayout mErrorContainer
        , android.widget.TextView mError
        , View mRevealView
        , TalkEditBinding shareTalkData
        , RelativeLayout tutorialContainer
        , LinearLayout tutorialLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mShareContainer = mShareContainer;
        this.mRevealContainer = mRevealContainer;
        this.mInstructions = mInstructions;
        this.mErrorContainer = mErrorContainer;
        this.mError = mError;
        this.mRevealView = mRevealView;
        this.shareTalkData = shareTalkData;
        // Makes shareTalkData a child of this binding, so its rebind requests are routed through
        // this one.
        setContainedBinding(this.shareTalkData);
        this.mTutorialContainer = tutorialContainer;
        this.mTutorialLayout = tutorialLayout;
    }
    public static StartTalkFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static StartTalkFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The result is cast, so a layout bound to another class fails here.
        return (StartTalkFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.fragment_start_talk, root, attachToRoot, bindingComponent);
    }
}

/*
 * Binds the talk screen: a FrameLayout root that includes talk_data, whose TalkDataBinding
 * receives a TalkEntry and a Boolean voted flag. The class is concrete, maps its views inside a
 * single constructor, and offers its own inflate and bind factories. setTalk or setVariable feed
 * the talk in. executeBindings forwards the talk and the flag to talkData under separate dirty
 * masks, then runs talkData's own pending bindings.
 */
package com.elnedex.apphunt.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;

public class TalkFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * Two slots: 0 is the root FrameLayout and 1 is talk_data, included directly under the root.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[] { "talk_data" },
                new int[] { 1 },
                new int[] { R.layout.talk_data });
        sViewsWithIds = null;
    }

    public final TalkDataBinding talkData;
    private Boolean mFlag;
    private TalkEntry mTalk;
    private long mDirtyFlags = -1;
    private final android.widget.FrameLayout mRoot;
    public TalkFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // super must run first, so the mapping happens afterwards in this same constructor.
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.talkData = (TalkDataBinding) bindings[1];
        setContainedBinding(this.talkData);
        setRootTag(view);
        invalidateAll();
    }

    public void setTalk(TalkEntry talk) {
        this.mTalk = talk;
        synchronized(this) {
            // Bits: 0x2 talk, 0x4 flag, 0x8 set by invalidateAll().
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TalkEntry talk = mTalk;
        Boolean flag = mFlag;
        // 0xc is 0x4 or the invalidateAll bit 0x8. After construction the flags are 0x8, so
        // setVoted runs on the first pass with whatever mFlag holds.
        if ((dirtyFlags & 0xcL) != 0) {
            // expression variable = flag
            talkData.setVoted(flag);
        }
        // 0xa is the talk bit 0x2 or 0x8, so setTalk followed by a pass leaves flags 0x2, which
        // runs this block and skips the voted one.
        if ((dirtyFlags & 0xaL) != 0) {
            // expression variable = talk
            talkData.setTalk(talk);
        }
        executeBindingsOn(talkData);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (talkData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 drops pending 0x2 or 0x4 bits, but 0x8 alone satisfies both masks
                // above, so both values are pushed again.
                mDirtyFlags = 0x8L;
        }
        talkData.invalidateAll();
        requestRebind();
    }
    public static TalkFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TalkFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (TalkFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.fragment_talk, root, attachToRoot, bindingComponent);
    }
    public static TalkFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Comparing from the literal side means a null tag fails the check with this exception
        // instead of a NullPointerException.
        if (!"layout/fragment_talk_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TalkFragmentBinding(bindingComponent, view);
    }
    public TalkEntry getTalk() {
        return this.mTalk;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.talk :
                setTalk((TalkEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds the start-talk screen: a RelativeLayout root whose slot-1 RelativeLayout includes
 * share_talk_data, plus instruction text, a reveal view, an error container with its text, and a
 * tutorial view found by id. It accepts no variables. executeBindings reads the TalkEntry in the
 * superclass field mTalk and, when bit 0x2 or 0x4 is set, passes it to the included
 * TalkEditBinding through setTalk, then runs that binding's own pass.
 */
package com.elnedex.apphunt.app.binding;

import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;

public class StartTalkBindingImpl extends StartTalkFragmentBinding {

    /**
     * Eight slots: 0 is the root, 1 the container holding the include, 2 the included
     * share_talk_data, and 3 to 7 the views found by id.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1,
                new String[] { "share_talk_data" },
                new int[] { 2 },
                new int[] { R.layout.share_talk_data });
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.instructions, 3);
        sViewsWithIds.put(R.id.reveal_view, 4);
        sViewsWithIds.put(R.id.error_container, 5);
        sViewsWithIds.put(R.id.error, 6);
        sViewsWithIds.put(R.id.tutorial_container, 7);
    }

    private long mDirtyFlags = -1;
    private final android.widget.RelativeLayout mRoot;
    public StartTalkBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }
    private StartTalkBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The share and reveal containers are both passed as null; slot 1 is handed on as the
        // tutorial container and slot 7 as the tutorial layout.
        super(bindingComponent, view, 1
            , null
            , null
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (com.elnedex.apphunt.app.binding.TalkEditBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        // mTutorialContainer holds slot 1 here, so this clears the tag of the view that hosts the
        // include.
        this.mTutorialContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TalkEntry talk = mTalk;
        // 0x6 = 0x2 | 0x4. No code in this class sets 0x2, so the talk reaches the included
        // binding on the pass that follows invalidateAll().
        if ((dirtyFlags & 0x6L) != 0) {
            // expression variable = talk
            shareTalkData.setTalk(talk);
        }
        executeBindingsOn(shareTalkData);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shareTalkData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4, which is enough for executeBindings to pass mTalk on.
                mDirtyFlags = 0x4L;
        }
        shareTalkData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted; every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds the start-talk layout whose root is a FrameLayout. Slot 1 is a reveal container that
 * includes share_talk_data, app_container found by id is the share container, and
 * tutorial_container fills the tutorial layout slot, while no tutorial container is passed. As in
 * the plain start-talk binding, there are no settable variables: executeBindings hands the
 * superclass field mTalk to the included TalkEditBinding and runs that binding's pass.
 */
package com.elnedex.apphunt.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;

public class StartTalkContainerBindingImpl extends StartTalkFragmentBinding {

    /**
     * Nine slots: 0 is the root, 1 the reveal container, 2 the include, and 3 to 8 the views found
     * by id.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1,
                new String[] { "share_talk_data" },
                new int[] { 2 },
                new int[] { R.layout.share_talk_data });
        // Ids are mapped to slots 3 to 8; tutorial_container takes slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_container, 3);
        sViewsWithIds.put(R.id.instructions, 4);
        sViewsWithIds.put(R.id.reveal_view, 5);
        sViewsWithIds.put(R.id.error_container, 6);
        sViewsWithIds.put(R.id.error, 7);
        sViewsWithIds.put(R.id.tutorial_container, 8);
    }

    private long mDirtyFlags = -1;
    private final FrameLayout mRoot;
    public StartTalkContainerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }
    private StartTalkContainerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 becomes mShareContainer and slot 1 mRevealContainer; null fills the tutorial
        // container and slot 8 the tutorial layout.
        super(bindingComponent, view, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (com.elnedex.apphunt.app.binding.TalkEditBinding) bindings[2]
            , null
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mRevealContainer.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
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
        // After construction the flags are 0x4, so 0x4 & 0x6 = 0x4 and the first pass sends mTalk
        // to the child.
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
                mDirtyFlags = 0x4L;
        }
        shareTalkData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set through this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds the share-app screen for one ApplicationEntry. The root RelativeLayout holds a share
 * container that includes share_app_data, plus instruction text, a reveal view, and an error
 * container with its text, all located by id. setItem stores the entry in the superclass, marks
 * bit 0x2 and asks for a rebind. executeBindings then passes the entry to the included
 * AppEditBinding through setApplication and runs that binding's own pass.
 */
package com.elnedex.apphunt.app.binding;

import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;

public class ShareAppBindingImpl extends ShareAppFragmentBinding {

    /**
     * Seven slots: 0 is the root, 1 the share container, 2 the included share_app_data, and 3 to 6
     * the views found by id.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1,
                new String[] { "share_app_data" },
                new int[] { 2 },
                new int[] { R.layout.share_app_data });
        // Each id is mapped to the slot mapBindings fills for it, so R.id.error ends up in slot 6
        // and is passed to the superclass as the error text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.instructions, 3);
        sViewsWithIds.put(R.id.reveal_view, 4);
        sViewsWithIds.put(R.id.error_container, 5);
        sViewsWithIds.put(R.id.error, 6);
    }

    private long mDirtyFlags = -1;
    private final android.widget.RelativeLayout mRoot;
    public ShareAppBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private ShareAppBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // This layout has no reveal container, so null goes in that position and mRevealContainer
        // stays null for this class.
        super(bindingComponent, view, 1
            , (android.widget.RelativeLayout) bindings[1]
            , null
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (com.elnedex.apphunt.app.binding.AppEditBinding) bindings[2]
            );
        this.mShareContainer.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setItem(ApplicationEntry item) {
        this.mItem = item;
        synchronized(this) {
            // 0x2 marks a new item; 0x4 is set only by invalidateAll().
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApplicationEntry item = mItem;
        // 0x6 is 0x2 from setItem or 0x4 from invalidateAll. Either makes setApplication run, the
        // first time with a null entry if setItem has not been called.
        if ((dirtyFlags & 0x6L) != 0) {
            // expression variable = item
            shareAppData.setApplication(item);
        }
        executeBindingsOn(shareAppData);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shareAppData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        shareAppData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.item :
                setItem((ApplicationEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

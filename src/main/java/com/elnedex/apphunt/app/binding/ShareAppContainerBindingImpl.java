/*
 * Binds the share-app layout variant whose root is a FrameLayout. Slot 1 is a RelativeLayout
 * reveal container that includes share_app_data, and an app_container view found by id serves as
 * the share container. The data path matches the plain share-app binding: setItem stores an
 * ApplicationEntry and flags 0x2, and executeBindings forwards it to the included AppEditBinding
 * with setApplication before running that binding's pass.
 */
package com.elnedex.apphunt.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;

public class ShareAppContainerBindingImpl extends ShareAppFragmentBinding {

    /**
     * Eight slots: 0 is the root FrameLayout, 1 the reveal container, 2 the included layout, and 3
     * to 7 the views looked up by id.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1,
                new String[] { "share_app_data" },
                new int[] { 2 },
                new int[] { R.layout.share_app_data });
        // app_container takes slot 3, which the constructor passes on as the share container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_container, 3);
        sViewsWithIds.put(R.id.instructions, 4);
        sViewsWithIds.put(R.id.reveal_view, 5);
        sViewsWithIds.put(R.id.error_container, 6);
        sViewsWithIds.put(R.id.error, 7);
    }

    private long mDirtyFlags = -1;
    private final FrameLayout mRoot;
    public ShareAppContainerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }
    private ShareAppContainerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Both containers are set here: slot 3 becomes mShareContainer and slot 1 becomes
        // mRevealContainer.
        super(bindingComponent, view, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (com.elnedex.apphunt.app.binding.AppEditBinding) bindings[2]
            );
        // The tag used to find the reveal container is cleared once mapping is done.
        this.mRevealContainer.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setItem(ApplicationEntry item) {
        this.mItem = item;
        synchronized(this) {
            // 0x2 marks the item; 0x4 comes only from invalidateAll().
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
                // Assigning 0x4 drops a pending 0x2, but 0x4 alone still makes executeBindings
                // pass the current item.
                mDirtyFlags = 0x4L;
        }
        shareAppData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only BR.item is accepted; the cast means a value that is not an ApplicationEntry
            // throws ClassCastException.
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

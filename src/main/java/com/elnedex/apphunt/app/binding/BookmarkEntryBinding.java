/*
 * Binds one ApplicationEntry to a bookmark layout whose RelativeLayout root also serves as the
 * container and which includes an app_entry_bookmark binding. setEntry records the entry and a
 * dirty bit. executeBindings passes the entry to the included binding when either bit 0x2 or 0x4
 * is set, then lets that binding run its own pass. The setter, the pass, hasPendingBindings and
 * invalidateAll all access the flags under one lock.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;

/**
 * Bookmark item whose root is itself the container (bindings[0]). It only forwards the entry to
 * the included binding at index 1. Dirty bits: setEntry 0x2, invalidateAll 0x4.
 */
public class BookmarkEntryBinding extends AppItemBookmarkBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root, slot 0, holds the include, whose binding lands in slot 1 of the two-slot
        // array.
        sIncludes.setIncludes(0, new String[]{"app_entry_bookmark"}, new int[]{1}, new int[]{R.layout.app_entry_bookmark});
        sViewsWithIds = null;
    }

    /**
     * Every bit stays set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BookmarkEntryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BookmarkEntryBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the container, so the container and the root are the same view.
        super(bindingComponent, root, 1
                , (ApplicationItemBinding) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setEntry(ApplicationEntry entry) {
        this.entry = entry;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ApplicationEntry entry = this.entry;
        // With flags 0x4 from invalidateAll, 0x4 & 0x6 = 4, and the entry is forwarded even if it
        // is still null.
        if ((dirtyFlags & 0x6) != 0) {
            this.entryBinding.setEntry(entry);
        }
        // The included binding's pass runs every time, not only when this binding was dirty.
        executeBindingsOn(this.entryBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports work pending in the included binding even when this binding's own flags are
        // clear.
        return this.entryBinding.hasPendingBindings();
    }

    /**
     * Also refreshes the included binding, whose pending work hasPendingBindings() reports.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces a pending 0x2, which falls under the same 0x6 test anyway.
            mDirtyFlags = 0x4L;
        }
        this.entryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.entry :
                setEntry((ApplicationEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change leads to a rebind.
        return false;
    }
}

/*
 * Binds one ApplicationEntry to a card bookmark layout and forwards it to an included
 * app_entry_bookmark binding. setEntry saves the entry, sets bit 0x2 and requests a rebind.
 * executeBindings hands the entry down when 0x2 or invalidateAll's 0x4 is set, then runs the
 * included pass. Unlike the seen-based item variants, no view of its own is changed. The flags are
 * shared by the setter, the pass, hasPendingBindings and invalidateAll under the binding's lock.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;

/**
 * Card bookmark variant. The root FrameLayout (bindings[0]) wraps the RelativeLayout container at
 * bindings[1], and the included binding sits at 2, hence three slots. Dirty bits: setEntry 0x2,
 * invalidateAll 0x4.
 */
public class BookmarkEntryCardBinding extends AppItemBookmarkBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include under the container in slot 1 puts its binding at slot 2.
        sIncludes.setIncludes(1, new String[]{"app_entry_bookmark"}, new int[]{2}, new int[]{R.layout.app_entry_bookmark});
        sViewsWithIds = null;
    }

    private final FrameLayout mboundView1;
    /**
     * Stays all ones until invalidateAll in the constructor assigns 0x4.
     */
    private long mDirtyFlags = -1L;

    public BookmarkEntryCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BookmarkEntryCardBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 supplies the included binding and slot 1 the RelativeLayout container.
        super(bindingComponent, root, 1
                , (ApplicationItemBinding) bindings[2]
                , (RelativeLayout) bindings[1]
        );
        this.container.setTag(null);
        // The root FrameLayout at slot 0 is kept only so its tag can be cleared.
        this.mboundView1 = (FrameLayout) bindings[0];
        this.mboundView1.setTag(null);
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
        // 0x6 matches 0x2 or 0x4. For example, flags 0x2 give 0x2 & 0x6 = 2, so the entry,
        // possibly null, is forwarded.
        if ((dirtyFlags & 0x6) != 0) {
            this.entryBinding.setEntry(entry);
        }
        // Lets the included binding finish its own pending work on every pass.
        executeBindingsOn(this.entryBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the included binding once this binding has no bits left.
        return this.entryBinding.hasPendingBindings();
    }

    /**
     * Also refreshes the included binding, so hasPendingBindings() stays true until both are bound.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting may drop 0x2, but 0x4 sends the pass down the same branch.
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
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }
}

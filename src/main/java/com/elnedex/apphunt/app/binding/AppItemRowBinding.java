/*
 * Binds one ApplicationEntry to a row layout consisting of a root FrameLayout, a container and an
 * included app_entry binding. setEntry saves the entry, marks bit 0x2 and asks for a rebind.
 * executeBindings then hands the entry to the included binding, colours the root's background
 * accent by the entry's seen flag, and lets the included binding bind itself. The setter, the
 * pass, hasPendingBindings and invalidateAll all touch the flags only while holding this binding's
 * lock.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;

/**
 * Row item variant whose background accent follows the entry's seen state. Dirty bits: setEntry
 * 0x2, invalidateAll 0x4.
 */
public class AppItemRowBinding extends AppItemBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits under view slot 1, and its binding takes slot 2 of three.
        sIncludes.setIncludes(1, new String[]{"app_entry"}, new int[]{2}, new int[]{R.layout.app_entry});
        sViewsWithIds = null;
    }

    private final FrameLayout mboundView1;
    /**
     * Every bit stays set until invalidateAll in the constructor assigns 0x4.
     */
    private long mDirtyFlags = -1L;

    public AppItemRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AppItemRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Container comes from slot 1 and the AppEntryBinding from slot 2. The root in slot 0 is
        // kept as mboundView1.
        super(bindingComponent, root, 1, (AppEntryBinding) bindings[2], (FrameLayout) bindings[1]);
        this.container.setTag(null);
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
        Boolean bindedBoolean = null;
        final ApplicationEntry entry = this.entry;
        // 0x6 is 0x2 from setEntry plus 0x4 from invalidateAll. Flags 0x2 give 0x2 & 0x6 = 2, so
        // the seen flag is read. With a null entry it stays null.
        if ((dirtyFlags & 0x6) != 0 && entry != null) {
            bindedBoolean = entry.getSeen();
        }
        if ((dirtyFlags & 0x6) != 0) {
            // A null entry is passed on as is.
            this.entryBinding.setEntry(entry);
            TalkAppViews.setBackgroundAccent(this.mboundView1, bindedBoolean);
        }
        // Always lets the included binding run its pending pass.
        executeBindingsOn(this.entryBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True as well when only the included binding is dirty.
        return this.entryBinding.hasPendingBindings();
    }

    /**
     * Also marks the included entry binding dirty, and hasPendingBindings() reports its pending work too.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Assignment may discard 0x2, which is fine because executeBindings handles 0x2 and
            // 0x4 together.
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
        // With no observed fields, this never triggers a rebind.
        return false;
    }
}

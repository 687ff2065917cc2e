/*
 * Binds an ApplicationEntry to a frame that wraps an included app_entry_bookmark layout, and hands
 * the entry down to the included ApplicationItemBinding. setEntry stores the entry and marks bit
 * 0x2, while invalidateAll replaces the flags with 0x4 and also invalidates the child.
 * executeBindings takes and clears the flags under the lock and forwards the entry when either bit
 * is set. It then runs the child's pending bindings in the same pass.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.elnedex.apphunt.app.api.model.ApplicationEntry;

public class BookmarkFrameBinding extends AppItemBookmarkBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    
    private static final SparseIntArray VIEWS_WITH_IDS;
    
    static {
        // Three binding slots are used: slot 0 is the outer FrameLayout, slot 1 is the
        // RelativeLayout that holds the include, and slot 2 is the included binding. setIncludes
        // ties the include to parent slot 1 and stores its binding in slot 2.
        INCLUDES = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(
            1, 
            new String[] {"app_entry_bookmark"}, 
            new int[] {2}, 
            new int[] {com.elnedex.apphunt.app.R.layout.app_entry_bookmark});
        VIEWS_WITH_IDS = null;
    }
    
    /**
     * Starts with every bit set, but invalidateAll() in the constructor overwrites it with 0x4
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout bookmarkContainer;
    
    
    public BookmarkFrameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }    
    
    private BookmarkFrameBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included binding comes from slot 2 and the container from slot 1, matching the
        // mapping declared in INCLUDES.
        super( bindingComponent,  root, 1
            ,(ApplicationItemBinding) bindings[2]
            ,(RelativeLayout) bindings[1]
            );
        this.container.setTag(null);
        this.bookmarkContainer = (FrameLayout) bindings[0];
        this.bookmarkContainer.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    
    @Override
    public void setEntry(ApplicationEntry Entry) {
        this.entry = Entry;
        synchronized(this) {
            // executeBindings() forwards the entry when either this bit or the full-rebind bit 0x4 is set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setEntry() that runs during
            // this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elnedex.apphunt.app.api.model.ApplicationEntry entry = this.entry;
        // batch binding update
        if ((dirtyFlags & 0x6L) != 0) {
            entryBinding.setEntry(entry);
        }
        // batch finished
        executeBindingsOn(this.entryBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, because executeBindings() runs it
        // through executeBindingsOn.
        if (entryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so 0x4 replaces a pending 0x2. Both bits fall
                // inside the 0x6 mask, so the entry is still forwarded on the next pass.
                mDirtyFlags = 0x4L;
        }
        entryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.entry :
                // A value that is not an ApplicationEntry fails the cast. Any other variable id
                // falls through and returns false, so the caller knows it was not taken.
                setEntry((ApplicationEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

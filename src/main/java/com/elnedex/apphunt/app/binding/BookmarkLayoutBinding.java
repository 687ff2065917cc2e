/*
 * Binds an ApplicationEntry to a RelativeLayout root that directly holds an included
 * app_entry_bookmark layout, and passes the entry on to the included ApplicationItemBinding.
 * setEntry marks bit 0x2 and invalidateAll sets 0x4, which also invalidates the child.
 * executeBindings clears the flags under the lock, forwards the entry if either bit was set, and
 * then lets the child write its own views.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.elnedex.apphunt.app.api.model.ApplicationEntry;

public class BookmarkLayoutBinding extends AppItemBookmarkBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    
    private static final SparseIntArray VIEWS_WITH_IDS;
    
    static {
        // Two slots are used: slot 0 is the root RelativeLayout, which is also the include's
        // parent, and slot 1 is the included binding.
        INCLUDES = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        INCLUDES.setIncludes(
            0, 
            new String[] {"app_entry_bookmark"}, 
            new int[] {1}, 
            new int[] {com.elnedex.apphunt.app.R.layout.app_entry_bookmark});
        VIEWS_WITH_IDS = null;
    }
    
    /**
     * Holds all bits at creation. The constructor's invalidateAll() replaces that with 0x4.
     */
    private long mDirtyFlags = -1L;
    
    
    public BookmarkLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }    
    
    private BookmarkLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root doubles as the container passed to the superclass, so no separate layout field
        // is kept here.
        super( bindingComponent,  root, 1
            ,(ApplicationItemBinding) bindings[1]
            ,(RelativeLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    
    @Override
    public void setEntry(ApplicationEntry Entry) {
        this.entry = Entry;
        synchronized(this) {
            // Either this bit or 0x4 makes executeBindings() pass the entry on to the child binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock keeps a concurrent setEntry()
            // bit for the following pass.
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
        // A child with pending work makes this binding report pending as well.
        if (entryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x2. This causes no loss, because 0x4 also
                // passes the 0x6 mask in executeBindings().
                mDirtyFlags = 0x4L;
        }
        entryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.entry :
                // Non-matching ids return false, and a value of the wrong type throws on the cast.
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

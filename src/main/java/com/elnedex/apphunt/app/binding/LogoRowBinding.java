/*
 * Concrete FragmentAppsTopPastNoMoreBinding for a relative layout that holds a logo TextView. It
 * sets the logo's top drawable from a fixed resource each time invalidateAll has run, and does
 * nothing else.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;

public class LogoRowBinding extends FragmentAppsTopPastNoMoreBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =  null;

    private static final SparseIntArray sViewsWithIds =  null;

    public final TextView logo;


    private final RelativeLayout root;

    private long mDirtyFlags = -1L;

    /**
     * The views are mapped into two slots (root and logo) inside the this(...) argument, ahead of
     * the superclass constructor, so the private constructor can fill the final fields. The root's
     * tag is not checked against a layout name here.
     */
    public LogoRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LogoRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.logo = (TextView) bindings[1];
        this.logo.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The drawable does not depend on data, so it is set only on a full invalidate.
        if ((dirtyFlags & 0x1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.logo, getDrawableFromResource(this.logo, R.drawable.ic_logo));
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, since nothing in this layout is bound to data.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds a static screen made of a RelativeLayout root with one TextView. It has no variables; the
 * only binding work is setting the logo drawable on that TextView, driven by bit 0x1 from
 * invalidateAll.
 */
package com.elnedex.apphunt.app.binding;

import android.view.View;

import com.elnedex.apphunt.app.R;

public class TalksPastNoMoreBindingImpl extends TalksPastNoMoreFragmentBinding {

    /**
     * No layouts are included, so mapBindings below only fills the two tagged views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;
    private final android.widget.RelativeLayout mRoot;
    private final android.widget.TextView mLogo;
    public TalksPastNoMoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view) {
        // Two slots: 0 is the root and 1 is the logo TextView.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private TalksPastNoMoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 0: nothing here is observed.
        super(bindingComponent, view, 0
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLogo = (android.widget.TextView) bindings[1];
        // Clears the tag that mapBindings used to locate the logo view.
        this.mLogo.setTag(null);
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
        // Only bit 0x1 exists and only invalidateAll() sets it. The logo drawable is applied on the first
        // pass, and again only after another invalidateAll() call.
        if ((dirtyFlags & 0x1L) != 0) {
            // logo drawable shown above the text
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.mLogo, getDrawableFromResource(this.mLogo, R.drawable.ic_logo));
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns the single bit 0x1 and schedules a pass that reapplies the logo.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

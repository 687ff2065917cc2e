/*
 * Holds references to the views of a layout with a logo TextView, a content-loading progress bar,
 * a grid recycler view and a tutorial container, and sets the logo's top drawable. There are no
 * bindable variables, because setVariable rejects every id. The only binding work is the icon,
 * applied on the pass after construction or after invalidateAll.
 */
package com.elnedex.apphunt.app.binding;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.ui.view.GridRecyclerView;

public class FragmentChooseAppBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =  null;

    /**
     * Views picked by id map to slots 2 to 4. Slot 0 (root) and slot 1 (logo) are found by tag,
     * and those tags are cleared in the constructor; the id-mapped views are left untouched.
     */
    private static final SparseIntArray sViewsWithIds =  new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.center_progressbar, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.tutorial_container, 4);
    }

    public final ContentLoadingProgressBar centerProgressBar;

    public final TextView logo;


    private final RelativeLayout root;

    public final GridRecyclerView recyclerView;
    public final LinearLayout tutorialContainer;

    private long mDirtyFlags = -1L;

    public FragmentChooseAppBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // The progress bar, recycler view and tutorial container come from id lookup, so unlike
        // logo and root their tags are not reset.
        this.centerProgressBar = (ContentLoadingProgressBar) bindings[2];
        this.logo = (TextView) bindings[1];
        this.logo.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView = (GridRecyclerView) bindings[3];
        this.tutorialContainer = (LinearLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentChooseAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChooseAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentChooseAppBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_choose_app, root, attachToRoot, bindingComponent);
    }

    public static FragmentChooseAppBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_choose_app_0".equals(view.getTag())) {
            return new FragmentChooseAppBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0x1 is set only by invalidateAll. The drawable is a fixed resource, so a single pass
        // is enough unless the bindings are invalidated again.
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
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

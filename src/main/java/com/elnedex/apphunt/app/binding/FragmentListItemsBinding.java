/*
 * Binds a list layout made of a container, a title text and a GridRecyclerView. The only value it
 * ever sets is a fixed logo drawable placed above the title text. The constructor maps the three
 * views and calls invalidateAll, which sets bit 0x1 and schedules a pass. executeBindings applies
 * the drawable while that bit is set, and hasPendingBindings reports true until the pass clears
 * it.
 */
package com.elnedex.apphunt.app.binding;

import com.elnedex.apphunt.app.R;

public class FragmentListItemsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the recycler view is looked up by id. The container and the title text reach slots
        // 0 and 1 through their binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    private long mDirtyFlags = -1;
    // views
    public final android.widget.TextView titleText;
    public final android.widget.RelativeLayout container;
    public final com.elnedex.apphunt.app.ui.view.GridRecyclerView recyclerView;

    public FragmentListItemsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root container, 1 the title text, 2 the recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (com.elnedex.apphunt.app.ui.view.GridRecyclerView) bindings[2];
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentListItemsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentListItemsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentListItemsBinding) android.databinding.DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.fragment_list_items, root, attachToRoot, bindingComponent);
    }
    public static FragmentListItemsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view is accepted only if its tag is exactly "layout/fragment_list_items_0"; any
        // other tag, null included, throws.
        if (!"layout/fragment_list_items_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentListItemsBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // bind the logo drawable to the title
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.titleText, getDrawableFromResource(this.titleText, R.drawable.ic_logo));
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
                // Setting 0x1 makes the next executeBindings reapply the logo drawable.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }
}

/*
 * Binds a top apps list layout. A LinearLayout root holds a title text, a RelativeLayout list
 * container with a centered progress bar and a GridRecyclerView, and an info container with a
 * message text. Only the title gets a bound value, a fixed logo drawable set above it; the other
 * views are exposed as fields. The constructor maps seven slots and calls invalidateAll, which
 * sets bit 0x1 and schedules the pass that applies the drawable and clears the flags.
 */
package com.elnedex.apphunt.app.binding;

import com.elnedex.apphunt.app.R;

public class FragmentListItemsTopAppsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Five views are found by id into slots 2 to 6. Slots 0 and 1, the root LinearLayout and
        // the title text, come from binding tags.
        sViewsWithIds.put(R.id.list_container, 2);
        sViewsWithIds.put(R.id.center_progressbar, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.info_container, 5);
        sViewsWithIds.put(R.id.info_message, 6);
    }
    private long mDirtyFlags = -1;
    // views
    public final android.widget.ProgressBar centerProgressbar;
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout infoContainer;
    public final android.widget.TextView infoMessage;
    public final android.widget.RelativeLayout listContainer;
    /**
     * Private, unlike the other views: the root LinearLayout is only used here to clear its
     * binding tag.
     */
    private final android.widget.LinearLayout rootContainer;
    public final com.elnedex.apphunt.app.ui.view.GridRecyclerView recyclerView;

    public FragmentListItemsTopAppsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Seven slots, read below by the indices set in sViewsWithIds plus 0 and 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.centerProgressbar = (android.widget.ProgressBar) bindings[3];
        this.listContainer = (android.widget.RelativeLayout) bindings[2];
        this.recyclerView = (com.elnedex.apphunt.app.ui.view.GridRecyclerView) bindings[4];
        this.titleText = (android.widget.TextView) bindings[1];
        // Tags are cleared only on the two tag-mapped views, the title and the root, before
        // setRootTag tags the root with this binding.
        this.titleText.setTag(null);
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.infoContainer = (android.widget.LinearLayout) bindings[5];
        this.infoMessage = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentListItemsTopAppsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentListItemsTopAppsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_list_items_top_apps and returns the binding for it,
        // cast here to this class.
        return (FragmentListItemsTopAppsBinding) android.databinding.DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.fragment_list_items_top_apps, root, attachToRoot, bindingComponent);
    }
    public static FragmentListItemsTopAppsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // bind throws unless the view's tag equals "layout/fragment_list_items_top_apps_0", so a
        // view from another layout is never wired up as this one.
        if (!"layout/fragment_list_items_top_apps_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentListItemsTopAppsBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only one checked; it is set just by invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // bind the logo drawable to the title
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.titleText, getDrawableFromResource(this.titleText, R.drawable.ic_logo));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from invalidateAll until executeBindings resets the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

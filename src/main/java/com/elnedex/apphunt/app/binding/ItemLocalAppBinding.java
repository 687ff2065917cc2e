package com.elnedex.apphunt.app.binding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;

/**
 * Binds an ApplicationEntry to the item_local_app layout: the package name drives the icon and the
 * title fills the text view.
 */
public class ItemLocalAppBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.clickable_container, 4);
    }
    private ApplicationEntry applicationEntry;
    private final FrameLayout root;

    // bit 0: applicationEntry changed, bit 1: full rebind
    private long dirtyFlags = -1;
    public final ImageView icon;
    public final TextView title;
    public final CardView cardView;
    public final RelativeLayout clickableContainer;

    public ItemLocalAppBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 5 slots: the root at 0, the bound icon and title at 1 and 2, and the
        // id-only card view and clickable container at 3 and 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.cardView = (CardView) bindings[3];
        this.clickableContainer = (RelativeLayout) bindings[4];
        this.root = (FrameLayout) bindings[0];
        // Clearing the root tag means a second bind() on this same view fails the tag check and
        // throws.
        this.root.setTag(null);
        setRootTag(root);
        // Flags start at -1, but invalidateAll() replaces them with 2.
        invalidateAll();
    }

    public static ItemLocalAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemLocalAppBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the layout's root-level layout_ attributes are ignored until
        // a parent adds the view.
        return bind(inflater.inflate(R.layout.item_local_app, null, false), bindingComponent);
    }

    public static ItemLocalAppBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must still carry its layout tag, or this throws. A missing tag shows as "null"
        // in the message.
        if (!"layout/item_local_app_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLocalAppBinding(bindingComponent, view);
    }

    public void setApplicationEntry(ApplicationEntry applicationEntry) {
        this.applicationEntry = applicationEntry;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // Applies the pending changes to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, and the entry is read only after that. A
        // setter call during this pass sets bit 0 again, so it is applied on the next pass rather
        // than lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ApplicationEntry applicationEntry = this.applicationEntry;
        String applicationEntryTitle = null;
        String applicationEntryPackageName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no entry, both values stay null and are still pushed to the views.
            if (applicationEntry != null) {
                // read applicationEntry.title
                applicationEntryTitle = applicationEntry.getTitle();
                // read applicationEntry.packageName
                applicationEntryPackageName = applicationEntry.getPackageName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TalkAppViews.loadFullImage(this.icon, applicationEntryPackageName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, applicationEntryTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    // Marks every binding dirty and requests a rebind
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing loses nothing, because every check in executeBindings() masks with 0x3
            // and so includes bit 1.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public ApplicationEntry getApplicationEntry() {
        return this.applicationEntry;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.applicationEntry :
                setApplicationEntry((ApplicationEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

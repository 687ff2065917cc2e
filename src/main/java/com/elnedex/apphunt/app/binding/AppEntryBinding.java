/*
 * Holds the five views of one app row and refreshes them from a single ApplicationEntry through
 * the data-binding library. setEntry stores the entry, raises bit 0x1 under the lock and then asks
 * for a rebind. executeBindings takes and clears the bits and, for any of them, rebinds all four
 * bound views at once. Unlike the app-detail binding, no view is looked up by id and there is no
 * voted variable.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elnedex.apphunt.app.BR;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;

/**
 * Binds one ApplicationEntry to the app_entry layout that the item_app variants include: icon,
 * title, description and the vote toggle (bodyLayout, id button_vote). Bit 0x1 marks a new entry
 * and 0x2 a full rebind.
 */
public class AppEntryBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all five views are found by their binding tags and none by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final ToggleButton bodyLayout;
    public final TextView descriptionText;
    public final ImageView iconImage;
    private final RelativeLayout rootLayout;
    public final TextView titleText;

    private ApplicationEntry entry;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1;

    public AppEntryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.bodyLayout = (ToggleButton) bindings[4];
        this.bodyLayout.setTag(null);
        setRootTag(root);
        // The first pass is scheduled with the full-rebind bit, so the row is bound with null
        // values before any entry is set.
        invalidateAll();
    }

    public static AppEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AppEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (AppEntryBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.app_entry, root, attachToRoot, bindingComponent);
    }

    public static AppEntryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws.
        if (!"layout/app_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppEntryBinding(bindingComponent, view);
    }

    /**
     * Stores first, then raises the bit, so two calls before the next frame produce one pass with
     * the second entry.
     */
    public void setEntry(ApplicationEntry entry) {
        this.entry = entry;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entry);
        super.requestRebind();
    }

    public ApplicationEntry getEntry() {
        return entry;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the setters' lock means a bit raised during this pass stays
        // set for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String entryImageUrl = null;
        String entryTitle = null;
        String entryDescription = null;
        final ApplicationEntry entry = this.entry;

        // Mask 0x3 joins the entry bit 0x1 and the full-rebind bit 0x2, so both lead to the same
        // full refresh of the row.
        if ((dirtyFlags & 0x3L) != 0) {
            if (entry != null) {
                entryImageUrl = entry.getImageUrl();
                entryTitle = entry.getTitle();
                entryDescription = entry.getDescription();
            }
            // A null entry blanks the texts and leaves the vote labels at "0".
            TalkAppViews.loadAppIcon(this.iconImage, entryImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, entryTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, entryDescription);
            // The voted argument is always true here, whatever the entry holds.
            TalkAppViews.bindAppVoteButton(this.bodyLayout, entry, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending 0x1 bit, which is harmless because 0x2 still passes mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.entry is accepted; any other id returns false.
        switch(variableId) {
            case BR.entry :
                setEntry((ApplicationEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered.
        return false;
    }
}

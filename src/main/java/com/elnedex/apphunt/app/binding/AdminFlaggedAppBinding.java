/*
 * Binds one ApplicationEntry into the views of the flagged-app admin screen: title, description,
 * icon and flagged count. setEntry stores the entry and ORs bit 0x1 into dirtyFlags, and
 * invalidateAll sets bit 0x2; both then request a rebind. The rebind runs executeBindings, which
 * takes and clears the bits under the object lock and reads the entry once. It writes the four
 * views only when either bit was set. The constructor takes its views from the tagged layout root
 * through mapBindings and ends with invalidateAll, so the first pass always fills every bound
 * view.
 */
package com.elnedex.apphunt.app.binding;

import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;

public class AdminFlaggedAppBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 to 7 of the bindings array, for views found by id rather than by
     * binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView flaggedCountText;
    public final android.widget.ImageView iconImage;
    public final android.widget.RelativeLayout rootContainer;
    public final android.widget.RelativeLayout headerContainer;
    public final android.widget.TextView titleText;
    public final android.support.v7.widget.Toolbar toolbar;
    private com.elnedex.apphunt.app.api.model.ApplicationEntry entry;
    /**
     * Bit 0x1 means the entry changed and 0x2 means a full rebind was requested. During a pass,
     * 0x4 and 0x8 record on the local copy whether the flagged count was non-null or null. The -1
     * start is overwritten with 0x2 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.header_container, 7);
    }

    public AdminFlaggedAppBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size of 8 must cover the highest slot used, 7; slots 0 to 4 are tagged views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[5];
        this.descriptionText = (android.widget.TextView) bindings[4];
        // Tagged views have their lookup tag cleared once they are captured; the id-found views
        // (appBar, headerContainer, toolbar) keep theirs.
        this.descriptionText.setTag(null);
        this.flaggedCountText = (android.widget.TextView) bindings[2];
        this.flaggedCountText.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.rootContainer = (android.widget.RelativeLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.headerContainer = (android.widget.RelativeLayout) bindings[7];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static AdminFlaggedAppBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is null or any other string fails equals and throws, so only a view
        // inflated from the matching layout can be bound.
        if (!"layout/admin_activity_flagged_app_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdminFlaggedAppBinding(bindingComponent, view);
    }

    public void setEntry(ApplicationEntry entry) {
        this.entry = entry;
        synchronized (this) {
            // The bit is set under the lock so a concurrent executeBindings cannot clear it
            // between read and write; property id 1 is then notified to observers.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take-and-clear under the lock: bits set after this point belong to the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean entryFlaggedNull = false;
        String entryTitle = null;
        final ApplicationEntry applicationEntry = this.entry;
        String entryImageUrl = null;
        String entryDescription = null;
        Integer entryFlagged = null;

        // Mask 0x3 passes for an entry change or a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null entry all four values stay null, so the views get null text and a null
            // image URL.
            if (applicationEntry != null) {
                // read applicationEntry.title
                entryTitle = applicationEntry.getTitle();
                // read applicationEntry.imageUrl
                entryImageUrl = applicationEntry.getImageUrl();
                // read applicationEntry.description
                entryDescription = applicationEntry.getDescription();
                // read applicationEntry.flagged
                entryFlagged = applicationEntry.getFlagged();
            }

            // read applicationEntry.flagged == null
            entryFlaggedNull = entryFlagged == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (entryFlaggedNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // Unboxing happens only when bit 0x4 recorded a non-null count; otherwise the value stays
        // 0.
        int entryFlaggedValue = (dirtyFlags & 0x4L) != 0 ? safeUnbox(entryFlagged) : 0;

        // read Integer.toString(applicationEntry.flagged == null ? 0 : applicationEntry.flagged)
        String entryFlaggedCountText = (dirtyFlags & 0x3L) != 0
                ? Integer.toString(entryFlaggedNull ? 0 : entryFlaggedValue)
                : null;
        if ((dirtyFlags & 0x3L) != 0) {
            this.descriptionText.setText(entryDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.flaggedCountText, entryFlaggedCountText);
            TalkAppViews.loadAppIcon(this.iconImage, entryImageUrl);
            this.titleText.setText(entryTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x2, which alone passes
            // the 0x3 mask and rewrites every bound view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public ApplicationEntry getEntry() {
        return entry;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.entry is accepted; any other id returns false so the caller learns this layout
        // has no such variable.
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.entry :
                setEntry((ApplicationEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never trigger a rebind here.
        return false;
    }
}

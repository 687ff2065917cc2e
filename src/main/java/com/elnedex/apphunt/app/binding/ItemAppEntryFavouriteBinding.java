/*
 * Fills a list row with an ApplicationEntry's description, icon, title and rank, using five tagged
 * views and no includes. setEntry marks bit 0x1 and invalidateAll sets 0x2. When either bit is in
 * the 0x3 mask, executeBindings reads the entry once and writes all five views together. The rank
 * path adds bit 0x4 or 0x8 to its local copy of the flags, and uses that bit to choose between
 * unboxing the rank and using zero. inflate and bind create instances, and bind first checks the
 * root view's layout tag.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;

public class ItemAppEntryFavouriteBinding extends android.databinding.ViewDataBinding  {

    // views
    public final TextView description;
    public final ImageView image;
    public final RelativeLayout rootLayout;
    public final TextView title;
    public final TextView rank;
    // variables
    private ApplicationEntry entry;

    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    
    /**
     * Starts with all bits set. The constructor's invalidateAll() then replaces that with 0x2.
     */
    private long mDirtyFlags = -1L;
    
    
    public ItemAppEntryFavouriteBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots are used: 0 is the root, 1 the image, 2 the rank, 3 the title and 4 the
        // description. Each view's tag is cleared after mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.description = (TextView) bindings[4];
        this.description.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.rank = (TextView) bindings[2];
        this.rank.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    
    public static ItemAppEntryFavouriteBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, viewGroup, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemAppEntryFavouriteBinding inflate(LayoutInflater inflater, ViewGroup viewRoot, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemAppEntryFavouriteBinding)android.databinding.DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.item_app_entry_favourite, viewRoot, attachToRoot, bindingComponent);
    }
    public static ItemAppEntryFavouriteBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's root tag is rejected with a
        // RuntimeException, so a view from another layout is never bound as this one.
        if (!"layout/item_app_entry_favourite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAppEntryFavouriteBinding(bindingComponent, view);
    }
    
    
    /**
     * Only marks 0x1. The views are written in executeBindings(), not here.
     */
    public void setEntry(ApplicationEntry Entry) {
        this.entry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrlramImageUrl = null;
        java.lang.String titlePramTitle = null;
        com.elnedex.apphunt.app.api.model.ApplicationEntry entry = this.entry;
        java.lang.String descriptionPramDescription = null;
        java.lang.Integer rankPositionPramRank = null;
        boolean rankMissing = false;
        boolean hasRank = false;
        // With neither 0x1 nor 0x2 set, nothing is read, the locals stay null or false, and no
        // view is written.
        if ((dirtyFlags & 0x3L) != 0) {
                    // A null entry leaves all four values null, so the texts are cleared and the
                    // rank counts as missing.
                    if (entry != null) {
                        // read entry.description
                        descriptionPramDescription = entry.getDescription();
                        // read entry.imageUrl
                        imageUrlramImageUrl = entry.getImageUrl();
                        // read entry.title
                        titlePramTitle = entry.getTitle();
                        // read entry.rankPosition
                        rankPositionPramRank = entry.getRankPosition();
                    }

                    rankMissing = rankPositionPramRank == null;
                    hasRank = rankPositionPramRank != null;

                    // This adds 0x8 for a missing rank or 0x4 for a present one, changing only the
                    // local copy and never mDirtyFlags. For example, a rank of 5 adds 0x4, and a
                    // null rank adds 0x8.
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (rankMissing) {
                            dirtyFlags |= 0x8;
                        }
                        else {
                            dirtyFlags |= 0x4;
                        }
                    }
        }
        // the rank is only unboxed when it is present
        int rankValue = (dirtyFlags & 0x4L) != 0 ? safeUnbox(rankPositionPramRank) : 0;
        // A rank of 5 gives the text "5". A null rank gives "0" with hasRank false. Without a 0x3
        // bit the text stays null, but the write below is skipped anyway.
        java.lang.String rankText = (dirtyFlags & 0x3L) != 0 ? Integer.toString(rankMissing ? 0 : rankValue) : null;

        // batch binding update
        if ((dirtyFlags & 0x3L) != 0) {
            this.description.setText(descriptionPramDescription);
            // The image URL is passed to TalkAppViews even when it is null.
            TalkAppViews.loadAppIcon(this.image, imageUrlramImageUrl);
            this.title.setText(titlePramTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rank, rankText);
            // For a null rank the view still received the text "0" above, and the helper is given
            // false here.
            TalkAppViews.setVisibleOrGone(this.rank, Boolean.valueOf(hasRank));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's own flags are checked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }

    /**
     * Replaces pending bits with 0x2, which falls inside the 0x3 mask, so the next executeBindings() rewrites
     * every view.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // A wrong-typed value fails the cast. Other ids return false.
            case com.elnedex.apphunt.app.BR.entry :
                setEntry((ApplicationEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so no observable change reaches this
        // method.
        return false;
    }
}

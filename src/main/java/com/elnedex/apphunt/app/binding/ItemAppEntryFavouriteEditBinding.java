/*
 * Binds an ApplicationEntry to an editable favourites row. The entry supplies only the app icon,
 * while the expand-more, expand-less and reorder buttons get a regular or an inverse drawable
 * chosen by the theme flag in the application preferences. Nine views are mapped, five by layout
 * tag and four by id through VIEWS_WITH_IDS. setEntry marks 0x1 and invalidateAll sets 0x2.
 * executeBindings reloads the icon on either bit but redraws the three buttons only on 0x2, so
 * setting a new entry leaves the button drawables as they are.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;

public class ItemAppEntryFavouriteEditBinding extends android.databinding.ViewDataBinding  {

    // variables
    private ApplicationEntry entry;

    private static final IncludedLayouts INCLUDES = null;
    /**
     * Slots 5 to 8 are found by view id rather than by tag, which is why the constructor clears no
     * tag on those four views.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(com.elnedex.apphunt.app.R.id.body_layout, 5);
        VIEWS_WITH_IDS.put(com.elnedex.apphunt.app.R.id.content_layout, 6);
        VIEWS_WITH_IDS.put(com.elnedex.apphunt.app.R.id.app_name, 7);
        VIEWS_WITH_IDS.put(com.elnedex.apphunt.app.R.id.app_description, 8);
    }
    
    /**
     * Starts with all bits set, then the constructor's invalidateAll() replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public final TextView appDescription;
    public final ImageView appImage;
    public final TextView appName;
    public final RelativeLayout bodyLayout;
    public final LinearLayout contentLayout;
    public final FrameLayout elevatedContainer;
    public final ImageView expandLessButton;
    public final ImageView expandMoreButton;
    private final ImageView reorderButton;

    public ItemAppEntryFavouriteEditBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot map is: 0 the container, 1 expand-less, 2 reorder, 3 expand-more, 4 the image,
        // and 5 to 8 the id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS);
        this.elevatedContainer = (FrameLayout) bindings[0];
        this.elevatedContainer.setTag(null);
        this.appDescription = (TextView) bindings[8];
        this.appImage = (ImageView) bindings[4];
        this.appImage.setTag(null);
        this.appName = (TextView) bindings[7];
        this.expandMoreButton = (ImageView) bindings[3];
        this.expandMoreButton.setTag(null);
        this.expandLessButton = (ImageView) bindings[1];
        this.expandLessButton.setTag(null);
        this.bodyLayout = (RelativeLayout) bindings[5];
        this.reorderButton = (ImageView) bindings[2];
        this.reorderButton.setTag(null);
        this.contentLayout = (LinearLayout) bindings[6];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    
    public static ItemAppEntryFavouriteEditBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, viewGroup, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemAppEntryFavouriteEditBinding inflate(LayoutInflater inflater, ViewGroup viewRoot, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemAppEntryFavouriteEditBinding)android.databinding.DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.item_app_entry_favourite_edit, viewRoot, attachToRoot, bindingComponent);
    }
    public static ItemAppEntryFavouriteEditBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root view without this layout's tag causes a RuntimeException instead of a binding.
        if (!"layout/item_app_entry_favourite_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAppEntryFavouriteEditBinding(bindingComponent, view);
    }
    
    
    public void setEntry(ApplicationEntry Entry) {
        this.entry = Entry;
        synchronized(this) {
            // Only bit 0x1 is set, and that bit only triggers the icon reload in
            // executeBindings().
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
        com.elnedex.apphunt.app.api.model.ApplicationEntry entry = this.entry;
        java.lang.String imageUrlramImageUrl = null;
        if ((dirtyFlags & 0x2L) != 0 && (dirtyFlags & 0x2L) != 0) {
            // the theme decides between the regular and the inverse drawables
            if (Application.getPreferences().isDarkTheme()) {
                dirtyFlags = dirtyFlags | 0x8L | 0x20L | 0x80L;
            }
            else {
                dirtyFlags = dirtyFlags | 0x4L | 0x10L | 0x40L;
            }
        }
        // A null entry leaves the URL null, and the null URL is still handed to loadAppIcon below.
        if ((dirtyFlags & 0x3L) != 0 && entry != null) {
            // read entry.imageUrl
            imageUrlramImageUrl = entry.getImageUrl();
        }
        // For example, after setEntry() alone the flags are 0x1, so the icon reloads and the
        // drawable block is skipped. After construction the flags are 0x2, so both blocks run.
        if ((dirtyFlags & 0x3L) != 0) {
            TalkAppViews.loadAppIcon(this.appImage, imageUrlramImageUrl);
        }
        // The theme is read at bind time, so after a theme switch the icons change only once invalidateAll()
        // marks 0x2 again.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each button calls isDarkTheme() itself. True selects the inverse drawable and false
            // the regular one, each loaded through getDrawableFromResource on that button.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.expandMoreButton,
                    Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.expandMoreButton, R.drawable.ic_expand_more_tertiary_inverse_16dp)
                    : getDrawableFromResource(this.expandMoreButton, R.drawable.ic_expand_more_tertiary_16dp));
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.expandLessButton,
                    Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.expandLessButton, R.drawable.ic_expand_less_tertiary_inverse_16dp)
                    : getDrawableFromResource(this.expandLessButton, R.drawable.ic_expand_less_tertiary_16dp));
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.reorderButton,
                    Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.reorderButton, R.drawable.ic_reorder_tertiary_inverse_24dp)
                    : getDrawableFromResource(this.reorderButton, R.drawable.ic_reorder_tertiary_24dp));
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
                // Assigning 0x2 drops a pending 0x1. The icon is still reloaded, because the icon
                // check uses the 0x3 mask, which includes 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.entry :
                // Non-matching ids return false. A value that is not an ApplicationEntry throws on
                // the cast.
                setEntry((ApplicationEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there are no field changes to handle.
        return false;
    }
}

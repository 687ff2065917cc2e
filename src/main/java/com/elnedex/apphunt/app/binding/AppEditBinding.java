/*
 * Binds an ApplicationEntry onto an app editing screen that is built from several root views, and
 * exposes each view as a final field. The constructor maps the views and then calls invalidateAll,
 * so a first pass runs even before an entry is set. setApplication or setVariable store the entry
 * and mark a dirty bit. The base class then runs executeBindings, which reads the entry's title,
 * category and image URL and passes them to TalkAppViews helpers. The other views get no bound
 * values; they are exposed for hosting code to drive.
 */
package com.elnedex.apphunt.app.binding;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.app.ui.view.TagAutocompleteView;
import com.elnedex.apphunt.common.AdminEnums;

/**
 * App edit binding
 */
public class AppEditBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the IDs of views that have no bound value to slots 9 and 10 of the bindings array; the
     * bound views fill slots 0 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_description, 9);
        sViewsWithIds.put(R.id.app_tags, 10);
    }

    public final TextView categoryText;

    public final EditText descriptionEdit;

    public final TextInputLayout descriptionLayout;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TagAutocompleteView tagsView;

    public final TextInputLayout tagsLayout;

    public final Button publishButton;

    public final FloatingActionButton fab;

    private final View loadingOverlay;

    public final ProgressBar progressBar;

    private ApplicationEntry application;
    /**
     * Bit 0x1 marks a changed application and bit 0x2 a full invalidation; starting at -1 sets
     * every bit.
     */
    private long mDirtyFlags = -1L;

    public AppEditBinding(android.databinding.DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0], 0);
        // The array has 11 slots, one per index used below; if the layout puts a different widget
        // type at an index, the cast throws ClassCastException.
        final Object[] bindings =
                mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds);
        this.categoryText = (TextView) bindings[2];
        this.categoryText.setTag(null);
        this.descriptionEdit = (EditText) bindings[9];
        this.descriptionLayout = (TextInputLayout) bindings[3];
        this.descriptionLayout.setTag(null);
        this.iconImage = (ImageView) bindings[0];
        this.iconImage.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.tagsView = (TagAutocompleteView) bindings[10];
        this.tagsLayout = (TextInputLayout) bindings[4];
        this.tagsLayout.setTag(null);
        this.publishButton = (Button) bindings[8];
        this.publishButton.setTag(null);
        this.fab = (FloatingActionButton) bindings[6];
        this.fab.setTag(null);
        this.loadingOverlay = (View) bindings[5];
        this.loadingOverlay.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        setRootTag(roots);
        // Replaces the -1 start value with 0x2 and asks for the first pass, so the views are
        // filled with nulls before setApplication is ever called.
        invalidateAll();
    }

    /**
     * The field is written outside the lock, and bit 0x1 is set under it so the next
     * executeBindings reads the new entry; a null entry makes that pass hand nulls to the helpers.
     */
    public void setApplication(ApplicationEntry application) {
        this.application = application;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a setter that races with this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String applicationTitle;
        String applicationImageUrl = null;
        AdminEnums.AppCategory applicationCategory;
        final ApplicationEntry application = this.application;
        // Example: invalidateAll before any setApplication leaves flags at 0x2 and the entry null,
        // so title, category and image URL all stay null here.
        if ((dirtyFlags & 0x3L) != 0 && application != null) {
            applicationTitle = application.getTitle();
            // read application.getCategory()
            applicationCategory = application.getCategory();
            applicationImageUrl = application.getImageUrl();
        } else {
            applicationCategory = null;
            applicationTitle = null;
        }
        // Views are touched only when bit 0x1 or 0x2 is pending.
        if ((dirtyFlags & 0x3L) != 0) {
            TalkAppViews.setAppCategoryText(this.categoryText, applicationCategory);
            TalkAppViews.loadImageIfPresent(this.iconImage, applicationImageUrl);
            TalkAppViews.setTextIfNotNull(this.titleText, applicationTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.application :
                setApplication((ApplicationEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

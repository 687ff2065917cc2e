/*
 * Wraps the data settings card layout and exposes its title, its clear-cache and clear-tutorial
 * rows, and their descriptions, so hosting code can attach listeners and text. bind checks the
 * root view's layout tag before it constructs the binding. A UserPreferences model can be stored
 * through setSettingsViewModel or setVariable. executeBindings writes no values to the views; each
 * pass only clears the dirty flags.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;

public class DataCardBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Every child view here is found by ID in slots 1 to 5, and the root sits in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.data_title, 1);
        sViewsWithIds.put(R.id.button_data_clear_cache, 2);
        sViewsWithIds.put(R.id.settings_data_cache_description, 3);
        sViewsWithIds.put(R.id.button_data_clear_tutorial, 4);
        sViewsWithIds.put(R.id.settings_data_clear_tutorial_description, 5);
    }

    public final LinearLayout clearCacheLayout;

    public final LinearLayout clearTutorialLayout;

    public final TextView titleText;

    private UserPreferences mSettings;

    /**
     * -1 has every bit set, so hasPendingBindings() reports pending work until the first pass clears the flags.
     */
    private long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;

    public final TextView cacheDescription;

    public final TextView tutorialDescription;

    public DataCardBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots: the root plus the five IDs above.
        final Object[] bindings =
                mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.clearCacheLayout = (LinearLayout) bindings[2];
        this.clearTutorialLayout = (LinearLayout) bindings[4];
        this.titleText = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cacheDescription = (TextView) bindings[3];
        this.tutorialDescription = (TextView) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Any view whose tag is not this layout's tag, including an untagged view, is rejected with a
     * RuntimeException that shows the tag found; putting the constant first keeps a null tag from
     * throwing NullPointerException.
     */
    public static DataCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/settings_card_data_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new DataCardBinding(bindingComponent, view);
    }

    /**
     * Only stores the reference.
     */
    public void setSettingsViewModel(UserPreferences settingsViewModel) {
        this.mSettings = settingsViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are read and cleared under the same lock the setters and invalidateAll take.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        // Once the scheduled pass zeroes the flags, hasPendingBindings reports false until
        // invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.settingsViewModel :
                setSettingsViewModel((UserPreferences) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds a settings screen laid out as one scrolling column: a ScrollView root, a LinearLayout
 * inside it, and seven card layouts included into that LinearLayout. The UserPreferences presenter
 * is the only variable. setPresenter stores it, sets dirty bit 0x80 and asks for a rebind.
 * executeBindings later hands it to seven child bindings held by FragmentSettingsBinding, then
 * runs their own pending work. mDirtyFlags is guarded by synchronizing on this and is shared by
 * the setter, executeBindings, hasPendingBindings and invalidateAll.
 */
package com.elnedex.apphunt.app.binding;

import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;

public class SettingsScrollAltBinding extends FragmentSettingsBinding {

    /**
     * Nine slots: 0 is the ScrollView, 1 is the LinearLayout that holds the cards, and 2 to 8 are
     * the seven included card layouts, which is why mapBindings below is also told 9.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // All seven cards are included under the view in slot 1. The three arrays are parallel, so
        // entry n of each names, places and inflates the same card; settings_card_data, fifth in
        // the list, goes to slot 6.
        sIncludes.setIncludes(1,
                new String[] { "settings_card_user", "settings_card_theme", "settings_card_notifications", "settings_card_payments", "settings_card_data", "settings_card_admin", "settings_card_api" },
                new int[] { 2, 3, 4, 5, 6, 7, 8 },
                new int[] { R.layout.settings_card_user, R.layout.settings_card_theme, R.layout.settings_card_notifications, R.layout.settings_card_payments, R.layout.settings_card_data, R.layout.settings_card_admin, R.layout.settings_card_api });
        sViewsWithIds = null;
    }

    /**
     * Every bit is set until invalidateAll() in the constructor assigns 0x100.
     */
    private long mDirtyFlags = -1;
    private final android.widget.ScrollView mScrollView;
    private final android.widget.LinearLayout mCards;
    public SettingsScrollAltBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }
    private SettingsScrollAltBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Cards go to the superclass in its parameter order rather than slot order, so slot 7 is
        // first and slot 2 last. A cast fails at construction if a slot holds a different binding
        // type.
        super(bindingComponent, view, 7
            , (com.elnedex.apphunt.app.binding.AdminSettingsCardBinding) bindings[7]
            , (com.elnedex.apphunt.app.binding.ApiSettingsCardBinding) bindings[8]
            , (com.elnedex.apphunt.app.binding.DataCardBinding) bindings[6]
            , (com.elnedex.apphunt.app.binding.ThemeCardBinding) bindings[3]
            , (com.elnedex.apphunt.app.binding.NotificationsCardBinding) bindings[4]
            , (com.elnedex.apphunt.app.binding.PaymentsCardBinding) bindings[5]
            , (com.elnedex.apphunt.app.binding.UserCardBinding) bindings[2]
            );
        this.mScrollView = (android.widget.ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mCards = (android.widget.LinearLayout) bindings[1];
        this.mCards.setTag(null);
        setRootTag(view);
        // Turns the initial -1 into 0x100 and schedules the first pass, so the child bindings
        // receive the presenter even if setPresenter is never called, in which case they get null.
        invalidateAll();
    }

    @Override
    public void setPresenter(UserPreferences presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // OR keeps a 0x100 still waiting from invalidateAll. After construction plus one
            // setPresenter call before the first pass, the flags are 0x180 and executeBindings
            // handles both at once.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock means a setPresenter that runs during this pass
        // sets a new bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserPreferences presenter = this.mPresenter;
        if ((dirtyFlags & 0x180L) != 0) {
            // expression variable = presenter
            header.setSettingsViewModel(presenter);
            notifications.setSettingsViewModel(presenter);
            category.setListener(presenter);
            about.setListener(presenter);
            privacy.setSettingsViewModel(presenter);
            logout.setSettingsViewModel(presenter);
            footer.setSettingsViewModel(presenter);
        }
        executeBindingsOn(footer);
        executeBindingsOn(logout);
        executeBindingsOn(about);
        executeBindingsOn(privacy);
        executeBindingsOn(category);
        executeBindingsOn(header);
        executeBindingsOn(notifications);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (logout.hasPendingBindings()) {
            return true;
        }
        if (about.hasPendingBindings()) {
            return true;
        }
        if (privacy.hasPendingBindings()) {
            return true;
        }
        if (category.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (notifications.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        footer.invalidateAll();
        logout.invalidateAll();
        about.invalidateAll();
        privacy.invalidateAll();
        category.invalidateAll();
        header.invalidateAll();
        notifications.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.presenter :
                setPresenter((UserPreferences) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

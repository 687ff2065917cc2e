/*
 * Wires the one-column settings layout to a UserPreferences presenter. The constructor maps nine
 * views and card bindings from the inflated tree and hands the cards to FragmentSettingsBinding.
 * setPresenter or setVariable then records the presenter and flags bit 0x80, and the deferred
 * executeBindings passes it to seven child bindings and runs each child's pending work.
 * invalidateAll forces that whole path again for this binding and every child.
 */
package com.elnedex.apphunt.app.binding;

import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;

public class SettingsScrollBinding extends FragmentSettingsBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1,
                new String[] { "settings_card_user", "settings_card_theme", "settings_card_notifications", "settings_card_payments", "settings_card_data", "settings_card_admin", "settings_card_api" },
                new int[] { 2, 3, 4, 5, 6, 7, 8 },
                new int[] { R.layout.settings_card_user, R.layout.settings_card_theme, R.layout.settings_card_notifications, R.layout.settings_card_payments, R.layout.settings_card_data, R.layout.settings_card_admin, R.layout.settings_card_api });
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set; invalidateAll() in the constructor then replaces it with 0x100.
     */
    private long mDirtyFlags = -1;
    private final android.widget.ScrollView mScrollView;
    private final android.widget.LinearLayout mCards;
    public SettingsScrollBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree once and returns the nine-slot array that the
        // private constructor unpacks.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }
    private SettingsScrollBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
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
        // mapBindings finds views through tags set on them; clearing the tag afterwards leaves the
        // view's tag free.
        this.mScrollView.setTag(null);
        this.mCards = (android.widget.LinearLayout) bindings[1];
        this.mCards.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setPresenter(UserPreferences presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        // The pass is deferred rather than run here, so repeated setter calls made before it runs
        // end in a single executeBindings.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserPreferences presenter = this.mPresenter;
        // 0x180 = 0x80 (presenter) | 0x100 (set by invalidateAll()), so the cards are rebound after a
        // presenter change and on the first pass, even with a null presenter.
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
        // These child passes run on every executeBindings, including passes where neither 0x80 nor
        // 0x100 was set, so a child that changed on its own is updated along with its parent.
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
        // Own flags are checked first. Otherwise the seven children are asked one by one and the
        // first true ends the check, so false means none of them has work.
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
                // This assigns rather than ORs, so any pending 0x80 is dropped. 0x100 alone still
                // selects the presenter block in executeBindings().
                mDirtyFlags = 0x100L;
        }
        // Invalidating the children makes a full refresh reach the card views too, not just the
        // presenter hand-off.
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
        // Only BR.presenter is recognised. The object is cast to UserPreferences, so another type
        // throws ClassCastException, while null simply clears the presenter; any other id returns
        // false.
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.presenter :
                setPresenter((UserPreferences) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered by this class, so a field change never triggers a
        // rebind.
        return false;
    }
}

/*
 * Binds a settings screen that splits its seven cards across two LinearLayout columns inside a
 * ScrollView: user, theme, data and admin on the left, and notifications, payments and api on the
 * right. Apart from that layout and the order in which children are visited, it follows the same
 * flow as the single-column bindings. The UserPreferences presenter set through setPresenter marks
 * bit 0x80, a deferred executeBindings hands it to the seven child bindings from
 * FragmentSettingsBinding, and invalidateAll restarts everything with bit 0x100.
 */
package com.elnedex.apphunt.app.binding;

import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;

public class SettingsSplitBinding extends FragmentSettingsBinding {

    /**
     * Ten slots: 0 is the ScrollView, 1 and 2 are the left and right columns, and 3 to 9 are the
     * included cards.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four cards are included under slot 1 and fill slots 3 to 6 in list order, so
        // settings_card_admin ends up in slot 6.
        sIncludes.setIncludes(1,
                new String[] { "settings_card_user", "settings_card_theme", "settings_card_data", "settings_card_admin" },
                new int[] { 3, 4, 5, 6 },
                new int[] { R.layout.settings_card_user, R.layout.settings_card_theme, R.layout.settings_card_data, R.layout.settings_card_admin });
        // The other three cards go under slot 2, into slots 7 to 9.
        sIncludes.setIncludes(2,
                new String[] { "settings_card_notifications", "settings_card_payments", "settings_card_api" },
                new int[] { 7, 8, 9 },
                new int[] { R.layout.settings_card_notifications, R.layout.settings_card_payments, R.layout.settings_card_api });
        sViewsWithIds = null;
    }

    /**
     * All bits are set until invalidateAll() in the constructor assigns 0x100.
     */
    private long mDirtyFlags = -1;
    private final android.widget.ScrollView mScrollView;
    private final android.widget.LinearLayout mCardsLeft;
    private final android.widget.LinearLayout mCardsRight;
    public SettingsSplitBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }
    private SettingsSplitBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts use this layout's slots, so the admin card comes from 6 and the api card from
        // 9, unlike in the single-column layouts.
        super(bindingComponent, view, 7
            , (com.elnedex.apphunt.app.binding.AdminSettingsCardBinding) bindings[6]
            , (com.elnedex.apphunt.app.binding.ApiSettingsCardBinding) bindings[9]
            , (com.elnedex.apphunt.app.binding.DataCardBinding) bindings[5]
            , (com.elnedex.apphunt.app.binding.ThemeCardBinding) bindings[4]
            , (com.elnedex.apphunt.app.binding.NotificationsCardBinding) bindings[7]
            , (com.elnedex.apphunt.app.binding.PaymentsCardBinding) bindings[8]
            , (com.elnedex.apphunt.app.binding.UserCardBinding) bindings[3]
            );
        this.mScrollView = (android.widget.ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mCardsLeft = (android.widget.LinearLayout) bindings[1];
        // Each column's tag is cleared once mapBindings has used it to find the view.
        this.mCardsLeft.setTag(null);
        this.mCardsRight = (android.widget.LinearLayout) bindings[2];
        this.mCardsRight.setTag(null);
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
        // 0x180 matches the presenter bit 0x80 or the invalidateAll bit 0x100. A freshly built
        // binding has exactly 0x100, so the first pass pushes the presenter even while it is null.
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
        executeBindingsOn(category);
        executeBindingsOn(header);
        executeBindingsOn(about);
        executeBindingsOn(privacy);
        executeBindingsOn(notifications);
    }
    @Override
    public boolean hasPendingBindings() {
        // Any own dirty bit is enough. Only with all bits clear are the children consulted, and a
        // single child with pending work makes the answer true.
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
        if (category.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (about.hasPendingBindings()) {
            return true;
        }
        if (privacy.hasPendingBindings()) {
            return true;
        }
        if (notifications.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, so after this the flags are exactly 0x100 whatever was
                // pending before.
                mDirtyFlags = 0x100L;
        }
        footer.invalidateAll();
        logout.invalidateAll();
        category.invalidateAll();
        header.invalidateAll();
        about.invalidateAll();
        privacy.invalidateAll();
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
        // Ids other than BR.presenter are not handled here and give false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

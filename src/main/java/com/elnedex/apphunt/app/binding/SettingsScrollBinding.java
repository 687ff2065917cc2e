package com.elnedex.apphunt.app.binding;

import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;

/**
 * Single-column settings screen: a scroll view holding one linear layout, which includes all seven
 * settings cards.
 */
public class SettingsScrollBinding extends FragmentSettingsBinding {

    /**
     * Capacity 9 matches the bindings array size passed in the constructor: the root, the card
     * column and seven included cards.
     */
    private static final android.a.j.b_2 sIncludes = new android.a.j.b_2(9);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The cards are included into the view at index 1 and take bindings 2 through 8 in the
        // listed order. The casts in the private constructor rely on this order.
        sIncludes.a(1,
                new String[] { "settings_card_user", "settings_card_theme", "settings_card_notifications", "settings_card_payments", "settings_card_data", "settings_card_admin", "settings_card_api" },
                new int[] { 2, 3, 4, 5, 6, 7, 8 },
                new int[] { R.layout.settings_card_user, R.layout.settings_card_theme, R.layout.settings_card_notifications, R.layout.settings_card_payments, R.layout.settings_card_data, R.layout.settings_card_admin, R.layout.settings_card_api });
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set; i() in the constructor then replaces it with 0x100.
     */
    private long mDirtyFlags = -1;
    private final android.widget.ScrollView mScrollView;
    private final android.widget.LinearLayout mCards;
    public SettingsScrollBinding(android.a.d bindingComponent, View view) {
        this(bindingComponent, view, a(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }
    private SettingsScrollBinding(android.a.d bindingComponent, View view, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the layout order. For example,
        // admin is the sixth include, so it comes from bindings[7], and user comes from
        // bindings[2].
        super(bindingComponent, view, 7
            , (com.elnedex.apphunt.app.binding.AdminSettingsCardBinding) bindings[7]
            , (com.elnedex.apphunt.app.binding.ApiSettingsCardBinding) bindings[8]
            , (com.elnedex.apphunt.app.binding.DataCardBinding) bindings[6]
            , (com.elnedex.apphunt.app.binding.NotificationsCardBinding) bindings[4]
            , (com.elnedex.apphunt.app.binding.PaymentsCardBinding) bindings[5]
            , (com.elnedex.apphunt.app.binding.ThemeCardBinding) bindings[3]
            , (com.elnedex.apphunt.app.binding.UserCardBinding) bindings[2]
            );
        this.mScrollView = (android.widget.ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mCards = (android.widget.LinearLayout) bindings[1];
        this.mCards.setTag(null);
        a(view);
        i();
    }

    @Override
    public void setPresenter(UserPreferences presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // The presenter field is written before this locked update, so the pass that takes the
            // flags under the same lock sees the new presenter.
            mDirtyFlags |= 0x80L;
        }
        a(14);
        super.f();
    }

    @Override
    protected void c() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a bit set by a concurrent setter survives
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserPreferences presenter = this.presenter;
        // 0x180 = 0x80 (presenter) | 0x100 (set by i()), so the cards are rebound after a
        // presenter change and on the first pass, even with a null presenter.
        if ((dirtyFlags & 0x180L) != 0) {
            // expression variable = presenter
            header.setListener(presenter);
            notifications.setListener(presenter);
            category.setSettingsViewModel(presenter);
            about.setSettingsViewModel(presenter);
            privacy.setSettingsViewModel(presenter);
            logout.setSettingsViewModel(presenter);
            footer.setSettingsViewModel(presenter);
        }
        a(footer);
        a(logout);
        a(about);
        a(privacy);
        a(category);
        a(header);
        a(notifications);
    }
    @Override
    public boolean d() {
        // Own pending bits are checked under the lock first. The cards are then asked in turn, and
        // the first true ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footer.d()) {
            return true;
        }
        if (logout.d()) {
            return true;
        }
        if (about.d()) {
            return true;
        }
        if (privacy.d()) {
            return true;
        }
        if (category.d()) {
            return true;
        }
        if (header.d()) {
            return true;
        }
        if (notifications.d()) {
            return true;
        }
        return false;
    }

    public void i() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending 0x80 is dropped. 0x100 alone still
                // selects the presenter block in c().
                mDirtyFlags = 0x100L;
        }
        footer.i();
        logout.i();
        about.i();
        privacy.i();
        category.i();
        header.i();
        notifications.i();
        f();
    }
}

package com.elnedex.apphunt.app.binding;

import com.elnedex.apphunt.app.UserPreferences;

/**
 * Settings screen made of seven included card bindings. The field names stand as they are and do
 * not follow the card types.
 */
public abstract class FragmentSettingsBinding extends android.a.j {

    // variables
    protected UserPreferences mPresenter;
    // views
    public final com.elnedex.apphunt.app.binding.AdminSettingsCardBinding about;
    public final com.elnedex.apphunt.app.binding.ApiSettingsCardBinding category;
    public final com.elnedex.apphunt.app.binding.DataCardBinding footer;
    public final com.elnedex.apphunt.app.binding.ThemeCardBinding header;
    public final com.elnedex.apphunt.app.binding.NotificationsCardBinding logout;
    public final com.elnedex.apphunt.app.binding.PaymentsCardBinding notifications;
    public final com.elnedex.apphunt.app.binding.UserCardBinding privacy;

    protected FragmentSettingsBinding(android.a.d bindingComponent, android.view.View root_, int localFieldCount
        , com.elnedex.apphunt.app.binding.AdminSettingsCardBinding about
        , com.elnedex.apphunt.app.binding.ApiSettingsCardBinding category
        , com.elnedex.apphunt.app.binding.DataCardBinding footer
        , com.elnedex.apphunt.app.binding.ThemeCardBinding header
        , com.elnedex.apphunt.app.binding.NotificationsCardBinding logout
        , com.elnedex.apphunt.app.binding.PaymentsCardBinding notifications
        , com.elnedex.apphunt.app.binding.UserCardBinding privacy
    ) {
        // Each included binding is passed to b(...) right after it is assigned, so every card is
        // handled before the constructor returns.
        super(bindingComponent, root_, localFieldCount);
        this.about = about;
        b(this.about);
        this.category = category;
        b(this.category);
        this.footer = footer;
        b(this.footer);
        this.header = header;
        b(this.header);
        this.logout = logout;
        b(this.logout);
        this.notifications = notifications;
        b(this.notifications);
        this.privacy = privacy;
        b(this.privacy);
    }

    public static FragmentSettingsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e.a());
    }
    public static FragmentSettingsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.a.d bindingComponent) {
        return (FragmentSettingsBinding) android.a.e.a(inflater, com.elnedex.apphunt.app.R.layout.fragment_settings, root, attachToRoot, bindingComponent);
    }

    /**
     * Left to the concrete subclass, which stores the value in mPresenter.
     */
    public abstract void setPresenter(UserPreferences Presenter);
}

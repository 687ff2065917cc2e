/*
 * Declares the binding for the settings layout. The layout is built from seven included card
 * bindings held in public final fields, plus a UserPreferences presenter variable whose setter a
 * subclass must supply. The inflate methods go through DataBindingUtil with the fragment_settings
 * layout and cast the result to this abstract type. The constructor registers every card as a
 * contained binding of this one.
 */
package com.elnedex.apphunt.app.binding;

import com.elnedex.apphunt.app.UserPreferences;

public abstract class FragmentSettingsBinding extends android.databinding.ViewDataBinding {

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

    protected FragmentSettingsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , com.elnedex.apphunt.app.binding.AdminSettingsCardBinding about
        , com.elnedex.apphunt.app.binding.ApiSettingsCardBinding category
        , com.elnedex.apphunt.app.binding.DataCardBinding footer
        , com.elnedex.apphunt.app.binding.ThemeCardBinding header
        , com.elnedex.apphunt.app.binding.NotificationsCardBinding logout
        , com.elnedex.apphunt.app.binding.PaymentsCardBinding notifications
        , com.elnedex.apphunt.app.binding.UserCardBinding privacy
    ) {
        // Each included binding is passed to setContainedBinding(...) right after it is assigned, so every card is
        // handled before the constructor returns.
        super(bindingComponent, root_, localFieldCount);
        this.about = about;
        setContainedBinding(this.about);
        this.category = category;
        setContainedBinding(this.category);
        this.footer = footer;
        setContainedBinding(this.footer);
        this.header = header;
        setContainedBinding(this.header);
        this.logout = logout;
        setContainedBinding(this.logout);
        this.notifications = notifications;
        setContainedBinding(this.notifications);
        this.privacy = privacy;
        setContainedBinding(this.privacy);
    }

    public static FragmentSettingsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning a concrete subclass of this type for
        // fragment_settings.
        return (FragmentSettingsBinding) android.databinding.DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.fragment_settings, root, attachToRoot, bindingComponent);
    }

    /**
     * Abstract, so the concrete subclass decides how the presenter is stored and when a rebind
     * follows.
     */
    public abstract void setPresenter(UserPreferences Presenter);
}

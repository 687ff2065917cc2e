/*
 * Binds the theme settings card to a UserPreferences model: the animations and go-to-unseen
 * switches, and a pair of radio buttons for the initial screen. Sixteen theme buttons, a light set
 * of eight and a dark set of eight, are found by ID and exposed for hosting code to wire up.
 * setSettingsViewModel or setVariable store the model and set bit 0x1, and invalidateAll, run by
 * the constructor, sets bit 0x2. executeBindings reads the model once per pass and writes all four
 * checked states together. bind checks the root's layout tag first.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;

/**
 * Theme binding
 */
public class ThemeCardBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 5 to 21 hold the views found by ID: the title and the sixteen theme buttons.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.theme_title, 5);
        sViewsWithIds.put(R.id.button_theme_light_default, 6);
        sViewsWithIds.put(R.id.button_theme_light_bluegray_pink, 7);
        sViewsWithIds.put(R.id.button_theme_light_indigo_amber, 8);
        sViewsWithIds.put(R.id.button_theme_light_lightblue_purple, 9);
        sViewsWithIds.put(R.id.button_theme_light_purple_amber, 10);
        sViewsWithIds.put(R.id.button_theme_light_pink_deeppurple, 11);
        sViewsWithIds.put(R.id.button_theme_light_orange_teal, 12);
        sViewsWithIds.put(R.id.button_theme_light_amber_indigo, 13);
        sViewsWithIds.put(R.id.button_theme_dark_default, 14);
        sViewsWithIds.put(R.id.button_theme_dark_bluegray_pink, 15);
        sViewsWithIds.put(R.id.button_theme_dark_indigo_amber, 16);
        sViewsWithIds.put(R.id.button_theme_dark_lightblue_purple, 17);
        sViewsWithIds.put(R.id.button_theme_dark_purple_amber, 18);
        sViewsWithIds.put(R.id.button_theme_dark_pink_deeppurple, 19);
        sViewsWithIds.put(R.id.button_theme_dark_orange_teal, 20);
        sViewsWithIds.put(R.id.button_theme_dark_amber_indigo, 21);
    }

    public final Switch animationsSwitch;

    public final ImageButton darkAmberIndigo;

    public final ImageButton darkBluegrayPink;

    public final ImageButton darkDefault;

    public final ImageButton darkIndigoAmber;

    public final ImageButton darkLightbluePurple;

    public final ImageButton darkOrangeTeal;

    public final ImageButton darkPinkDeeppurple;

    public final ImageButton darkPurpleAmber;

    public final ImageButton lightAmberIndigo;

    public final ImageButton lightBluegrayPink;

    public final ImageButton lightDefault;

    public final ImageButton lightIndigoAmber;

    public final ImageButton lightLightbluePurple;

    public final ImageButton lightOrangeTeal;

    public final ImageButton lightPinkDeeppurple;

    public final ImageButton lightPurpleAmber;

    public final Switch goToUnseenSwitch;

    public final RadioButton appsRadio;

    public final RadioButton talksRadio;

    private UserPreferences mSettings;

    /**
     * Starts at -1, so every bit is set and a pass counts as pending even before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public final LinearLayout themesLayout;

    public final TextView themeTitle;

    public ThemeCardBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 22 slots, indexes 0 to 21; slot 0 is the themes layout root.
        final Object[] bindings =
                mapBindings(bindingComponent, view, 22, sIncludes, sViewsWithIds);
        this.animationsSwitch = (Switch) bindings[1];
        // Only the root, the two switches and the two radio buttons have their tags cleared,
        // because they are the only views given values.
        this.animationsSwitch.setTag(null);
        this.darkAmberIndigo = (ImageButton) bindings[21];
        this.darkBluegrayPink = (ImageButton) bindings[15];
        this.darkDefault = (ImageButton) bindings[14];
        this.darkIndigoAmber = (ImageButton) bindings[16];
        this.darkLightbluePurple = (ImageButton) bindings[17];
        this.darkOrangeTeal = (ImageButton) bindings[20];
        this.darkPinkDeeppurple = (ImageButton) bindings[19];
        this.darkPurpleAmber = (ImageButton) bindings[18];
        this.lightAmberIndigo = (ImageButton) bindings[13];
        this.lightBluegrayPink = (ImageButton) bindings[7];
        this.lightDefault = (ImageButton) bindings[6];
        this.lightIndigoAmber = (ImageButton) bindings[8];
        this.lightLightbluePurple = (ImageButton) bindings[9];
        this.lightOrangeTeal = (ImageButton) bindings[12];
        this.lightPinkDeeppurple = (ImageButton) bindings[11];
        this.lightPurpleAmber = (ImageButton) bindings[10];
        this.goToUnseenSwitch = (Switch) bindings[4];
        this.goToUnseenSwitch.setTag(null);
        this.appsRadio = (RadioButton) bindings[2];
        this.appsRadio.setTag(null);
        this.talksRadio = (RadioButton) bindings[3];
        this.talksRadio.setTag(null);
        this.themesLayout = (LinearLayout) bindings[0];
        this.themesLayout.setTag(null);
        this.themeTitle = (TextView) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    public static ThemeCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A null or different tag throws a RuntimeException that shows the tag found.
        if (!"layout/settings_card_theme_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ThemeCardBinding(bindingComponent, view);
    }

    public void setSettingsViewModel(UserPreferences settingsViewModel) {
        // The model is stored before the lock, and bit 0x1 set under the lock tells the next pass
        // to read it; null is accepted.
        this.mSettings = settingsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final UserPreferences settingsViewModel = mSettings;
        boolean settingsViewModelAnimations;
        boolean settingsViewModelIsGoToUnseen;
        boolean screenInitialScreenAppsFrontPage;
        boolean screenInitialScreenTalksFrontPage;
        if ((dirtyFlags & 0x3L) != 0) {
            HomeActivity.Screen settingsViewModelInitialScreen;
            // A null model yields both switches off and no initial screen.
            if (settingsViewModel != null) {
                // read settings.isAnimations()
                settingsViewModelAnimations = settingsViewModel.isAnimations();
                settingsViewModelInitialScreen = settingsViewModel.getInitialScreen();
                settingsViewModelIsGoToUnseen = settingsViewModel.isGoToUnseen();
            } else {
                settingsViewModelInitialScreen = null;
                settingsViewModelAnimations = false;
                settingsViewModelIsGoToUnseen = false;
            }
            // read settings.getInitialScreen() == HomeActivity.Screen.APPS_FRONT_PAGE
            screenInitialScreenAppsFrontPage = settingsViewModelInitialScreen == HomeActivity.Screen.APPS_FRONT_PAGE;
            // read settings.getInitialScreen() == HomeActivity.Screen.TALKS_FRONT_PAGE
            screenInitialScreenTalksFrontPage = settingsViewModelInitialScreen == HomeActivity.Screen.TALKS_FRONT_PAGE;
        } else {
            // These values belong to a pass with no pending bits, and the writes below are skipped
            // in that case because they test the same mask.
            screenInitialScreenTalksFrontPage = false;
            screenInitialScreenAppsFrontPage = false;
            settingsViewModelIsGoToUnseen = false;
            settingsViewModelAnimations = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four states are written together, so any model change refreshes both switches
            // and both radio buttons.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.animationsSwitch, settingsViewModelAnimations);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.goToUnseenSwitch, settingsViewModelIsGoToUnseen);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appsRadio, screenInitialScreenAppsFrontPage);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.talksRadio, screenInitialScreenTalksFrontPage);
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

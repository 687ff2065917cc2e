/*
 * Opens a screen of top apps with a fixed toolbar title. It has two entry points: start passes an
 * app entry id as an extra, while launch passes no extras at all. onCreate reads neither extra, so
 * both entry points show the same layout and title. Each entry point chooses the day class or its
 * night subclass from the night-mode preference.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;

/**
 * Activity that shows a user's top apps.
 */
public class UserAppsTopActivity extends BaseActivity {

    /**
     * appId is a primitive long, so unlike the user-based screens there is no null case to guard
     * against here.
     */
    public static void start(BaseActivity callingActivity, long appId) {
        Bundle extras = new Bundle();
        extras.putLong("EXTRA_APP_ENTRY_ID", appId);

        if (Application.getPreferences().isNightMode()) {
            BaseActivity.launchActivity(callingActivity, UserAppsTopActivityNight.class, null, extras, null);
        } else {
            BaseActivity.launchActivity(callingActivity, UserAppsTopActivity.class, null, extras, null);
        }
    }

    /**
     * This is the same launch as start but with a null extras bundle, for callers that have no app
     * entry id.
     */
    public static void launch(BaseActivity callingActivity) {
        if (Application.getPreferences().isNightMode()) {
            BaseActivity.launchActivity(callingActivity, UserAppsTopActivityNight.class, null, null, null);
        } else {
            BaseActivity.launchActivity(callingActivity, UserAppsTopActivity.class, null, null, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_apps_top);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.my_top_apps);
    }
}

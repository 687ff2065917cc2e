/*
 * Opens a screen listing the apps one user has shared, titled with that user's name. The static
 * start method puts the user's id and name into extras and launches the day class or its night
 * subclass, depending on the night-mode preference. onCreate then builds the toolbar from the name
 * extra.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;

/**
 * Activity that shows a user's shared apps.
 */
public class UserAppsSharedActivity extends BaseActivity {

    /**
     * userId must not be null: putLong unboxes the Long, so a null value throws a
     * NullPointerException before anything launches.
     */
    public static void start(BaseActivity callingActivity, Long userId, String userName) {
        Bundle extras = new Bundle();
        extras.putLong("EXTRA_USER_ID", userId);
        extras.putString("EXTRA_USER_NAME", userName);

        // The preference is read only here, at launch time, so an open screen keeps its class even
        // if the setting changes afterwards.
        if (Application.getPreferences().isNightMode()) {
            BaseActivity.launchActivity(callingActivity, UserAppsSharedActivityNight.class, null, extras, null);
        } else {
            BaseActivity.launchActivity(callingActivity, UserAppsSharedActivity.class, null, extras, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_apps_shared);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbar.setTitle(getIntent().getStringExtra("EXTRA_USER_NAME"));
        toolbar.setSubtitle(R.string.user_apps_shared);
    }
}

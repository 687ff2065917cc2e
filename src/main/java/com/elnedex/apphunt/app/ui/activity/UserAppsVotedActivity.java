/*
 * Opens a screen listing the apps one user has voted for. start packs the user id and name as
 * extras and picks the day or night class from the night-mode preference at launch. onCreate shows
 * the name as the toolbar title under a fixed subtitle.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;

/**
 * Activity that shows a user's voted apps.
 */
public class UserAppsVotedActivity extends BaseActivity {

    /**
     * A null userId throws a NullPointerException when putLong unboxes it, so callers must pass a
     * real id.
     */
    public static void start(BaseActivity callingActivity, Long userId, String userName) {
        Bundle extras = new Bundle();
        extras.putLong("EXTRA_USER_ID", userId);
        extras.putString("EXTRA_USER_NAME", userName);

        if (Application.getPreferences().isNightMode()) {
            BaseActivity.launchActivity(callingActivity, UserAppsVotedActivityNight.class, null, extras, null);
        } else {
            BaseActivity.launchActivity(callingActivity, UserAppsVotedActivity.class, null, extras, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_apps_voted);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // getStringExtra returns null when the name extra is absent, which happens if the activity
        // is opened without going through start.
        toolbar.setTitle(getIntent().getStringExtra("EXTRA_USER_NAME"));
        toolbar.setSubtitle(R.string.user_apps_voted);
    }
}

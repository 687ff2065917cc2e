/*
 * Opens a screen of the users a given user follows. start stores the user's id and name as extras
 * and picks the day or night class from the night-mode preference at launch. onCreate sets the
 * toolbar title from the name and adds a fixed subtitle.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;

/**
 * Activity that shows a user's following.
 */
public class UserFollowingActivity extends BaseActivity {

    /**
     * userId must be non-null, because putLong unboxes it and null causes a NullPointerException.
     */
    public static void start(BaseActivity callingActivity, Long userId, String userName) {
        Bundle extras = new Bundle();
        extras.putLong("EXTRA_USER_ID", userId);
        extras.putString("EXTRA_USER_NAME", userName);

        if (Application.getPreferences().isNightMode()) {
            BaseActivity.launchActivity(callingActivity, UserFollowingActivityNight.class, null, extras, null);
        } else {
            BaseActivity.launchActivity(callingActivity, UserFollowingActivity.class, null, extras, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_following);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The title comes from the name extra written by start; without that extra the value is
        // null.
        toolbar.setTitle(getIntent().getStringExtra("EXTRA_USER_NAME"));
        toolbar.setSubtitle(R.string.following);
    }
}

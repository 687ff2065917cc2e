/*
 * Opens a screen of the Talks one user has voted for. start stores the user's id and name as
 * extras and selects the day or night class from the night-mode preference. onCreate shows the
 * name as the toolbar title over a fixed subtitle.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;

/**
 * Activity that shows a user's voted Talks.
 */
public class UserTalksVotedActivity extends BaseActivity {

    /**
     * A null userId fails with a NullPointerException when putLong unboxes it.
     */
    public static void start(BaseActivity callingActivity, Long userId, String userName) {
        Bundle extras = new Bundle();
        extras.putLong("EXTRA_USER_ID", userId);
        extras.putString("EXTRA_USER_NAME", userName);

        if (Application.getPreferences().isNightMode()) {
            BaseActivity.launchActivity(callingActivity, UserTalksVotedActivityNight.class, null, extras, null);
        } else {
            BaseActivity.launchActivity(callingActivity, UserTalksVotedActivity.class, null, extras, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_talks_voted);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The title is read back from the name extra set in start; it is null if that extra is
        // missing.
        toolbar.setTitle(getIntent().getStringExtra("EXTRA_USER_NAME"));
        toolbar.setSubtitle(R.string.user_talks_voted);
    }
}

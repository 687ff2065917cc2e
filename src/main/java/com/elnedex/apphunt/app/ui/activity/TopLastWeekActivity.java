/*
 * Shows last week's top list under a toolbar with an up button and a title from a string resource;
 * start picks the day or night class from night mode.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;

public class TopLastWeekActivity extends BaseActivity {

    public static void start(final BaseActivity activity) {
        if (Application.getInstance().isNightMode()) {
            // Passes null for the bundle, and onCreate reads no intent extras.
            BaseActivity.launchActivity(activity, TopLastWeekActivityNight.class, null, null, null);
        } else {
            BaseActivity.launchActivity(activity, TopLastWeekActivity.class, null, null, null);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_top_last_week);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        // The title is set through the action bar, unlike the comments screen, which sets it on
        // the toolbar directly.
        actionBar.setTitle(R.string.activity_last_week_top);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        initActivity(savedInstanceState);
    }
}

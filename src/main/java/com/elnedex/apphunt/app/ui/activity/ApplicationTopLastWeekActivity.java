/*
 * Hosts the activity_apps_top_last_week layout under a toolbar whose title comes from a string
 * resource and which offers up navigation. startTopLastWeek launches either this class or its
 * night subclass, depending on the night-mode preference, and passes no shared views and no
 * extras. Everything shown below the toolbar comes from the layout.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;

public class ApplicationTopLastWeekActivity extends BaseActivity {

    /**
     * The same launch is made in both branches; only the target class differs, chosen by the
     * preference.
     */
    public static void startTopLastWeek(@NonNull BaseActivity activity) {
        if (Application.getPreferences().isNightMode()) {
            BaseActivity.launchActivity(activity, ApplicationTopLastWeekActivityNight.class, null, null, null);
        } else {
            BaseActivity.launchActivity(activity, ApplicationTopLastWeekActivity.class, null, null, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_top_last_week);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line before.
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_last_week_top);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }
}

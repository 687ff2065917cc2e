/*
 * Shows the voters layout for one talk, titled with the talk's title and subtitled with the voters
 * string. launch puts the talk id and title into the extras and picks the night subclass when the
 * night-mode preference is on; onCreate reads the title back.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;

public class TalkVotersActivity extends BaseActivity {

    /**
     * No shared views are passed, so this screen opens without a shared-element animation.
     */
    public static void launch(BaseActivity activity, Long talkId, String talkTitle) {

        Bundle bundle = new Bundle();
        bundle.putLong("EXTRA_TALK_ID", talkId);
        bundle.putString("EXTRA_TALK_TITLE", talkTitle);

        Class<? extends BaseActivity> activityClass;
        if (Application.getPreferences().isNightMode()) {
            activityClass = TalkVotersActivityNight.class;
        } else {
            activityClass = TalkVotersActivity.class;
        }

        BaseActivity.launchActivity(activity, activityClass, null, bundle, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_voters);

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // A missing EXTRA_TALK_TITLE gives a null title; this class never reads the id extra.
        toolbar.setTitle(getIntent().getStringExtra("EXTRA_TALK_TITLE"));
        toolbar.setSubtitle(R.string.voters);
    }
}

/*
 * Displays the activity_talks_top_last_week layout under a toolbar with the activity_last_week_top
 * title and an up arrow; all the screen's content comes from that layout.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.elnedex.apphunt.app.R;

public class TalkTopLastWeekActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talks_top_last_week);

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title comes from a fixed string resource, unlike TalkVotersActivity, which reads it
        // from the intent.
        actionBar.setTitle(R.string.activity_last_week_top);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

}

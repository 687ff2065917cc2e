/*
 * Hosts the activity_application_voters layout for one entry. The toolbar shows the entry's title
 * with a fixed subtitle from a string resource. startVoters writes the id and the title as extras
 * and chooses the night or day class from preferences. onCreate reads only the title back; the id
 * extra is left in the intent for whatever code the layout loads.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;

public class ApplicationVotersActivity extends BaseActivity {

    /**
     * The id is stored under "EXTRA_TALK_ID", the same key as ApplicationActivity.EXTRA_TALK_ID,
     * so getTalkId can read it from this activity too. A null name gives a null extra, and the
     * toolbar title is then null.
     */
    public static void startVoters(@NonNull BaseActivity activity, @NonNull Long entryId, @Nullable String name) {
        Bundle extras = new Bundle();
        extras.putLong("EXTRA_TALK_ID", entryId);
        extras.putString("EXTRA_TALK_TITLE", name);
        if (Application.getPreferences().isNightMode()) {
            BaseActivity.launchActivity(activity, ApplicationVotersActivityNight.class, null, extras, null);
        } else {
            BaseActivity.launchActivity(activity, ApplicationVotersActivity.class, null, extras, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_voters);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The title is set on the toolbar itself, after it has become the action bar, and the
        // subtitle comes from a resource.
        toolbar.setTitle(getIntent().getStringExtra("EXTRA_TALK_TITLE"));
        toolbar.setSubtitle(R.string.voters);
    }
}

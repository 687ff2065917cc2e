/*
 * Opens an app's comment screen and shows a one-time comments tutorial over it. The static start
 * picks the day or night class from the app-wide night mode and passes the app id, title and
 * keyboard flag as extras. onCreate titles the toolbar from the title extra. It then either wires
 * the tutorial's confirm button or hides the tutorial at once, depending on a stored preference
 * that the button's listener sets.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.prefs.TutorialPreferences;

public class ApplicationCommentsActivity extends BaseActivity {

    public static void start(
            final BaseActivity activity,
            final Long appId,
            final String appTitle,
            boolean showKeyboard) {
        final Bundle bundle = new Bundle();
        // appId is unboxed by putLong, so callers must pass a non-null id.
        bundle.putLong(ApplicationActivity.EXTRA_TALK_ID, appId);
        bundle.putString("EXTRA_APP_TITLE", appTitle);
        bundle.putBoolean("EXTRA_SHOW_KEYBOARD", showKeyboard);
        if (Application.getInstance().isNightMode()) {
            BaseActivity.launchActivity(activity, ApplicationCommentsActivityNight.class, null, bundle, null);
        } else {
            BaseActivity.launchActivity(activity, ApplicationCommentsActivity.class, null, bundle, null);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_comments);

        // GotItClickListener writes this same preference key, so once the button has been pressed,
        // later launches take the else branch.
        if (!TutorialPreferences.isShown(this, "apphunt.tutorial.comments")) {
            findViewById(R.id.button_got_it).setOnClickListener(new GotItClickListener(this));
        } else {
            findViewById(R.id.tutorial_container).setVisibility(View.GONE);
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // The title comes from the extra written by start; the subtitle is a fixed string
        // resource.
        toolbar.setTitle(getIntent().getStringExtra("EXTRA_APP_TITLE"));
        toolbar.setSubtitle(R.string.app_comments);

        initActivity(savedInstanceState);
    }

    /**
     * Marks the comments tutorial as done and hides its layer.
     */
    private static class GotItClickListener implements View.OnClickListener {

        private final ApplicationCommentsActivity activity;

        GotItClickListener(ApplicationCommentsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            TutorialPreferences.markShown(activity, "apphunt.tutorial.comments");
            activity.findViewById(R.id.tutorial_container).setVisibility(View.GONE);
        }
    }
}

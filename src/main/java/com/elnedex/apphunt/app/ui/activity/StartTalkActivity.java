/*
 * Hosts the start-talk screen with a titled toolbar and up navigation. launch picks the night
 * subclass under the dark theme and starts the screen for result with request code 2002 and a
 * reveal point. onStart2 returns the URL that ShareIntents reads from the starting intent, and
 * pressing back reports RESULT_CANCELED.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.format.ShareIntents;

public class StartTalkActivity extends BaseActivity {

	public static void launch(BaseActivity activity, Point revealPoint) {
		Bundle extras = new Bundle();
		extras.putParcelable("EXTRA_REVEAL_POINT", revealPoint);
		if (Application.getInstance().isDarkTheme()) {
			launchActivity(activity, StartTalkActivityNight.class, null,
					extras, 2002);
		} else {
			launchActivity(activity, StartTalkActivity.class, null, extras,
					2002);
		}
	}

	public String onStart2() {
		return ShareIntents.getUrlFromIntent(getIntent());
	}

	@Override
	public void onBackPressed() {
		// The result is set before super, so the caller sees a cancelled result when this screen
		// closes.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_talk);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar bar = getSupportActionBar();
		bar.setTitle(R.string.activity_start_talk);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowHomeEnabled(true);
	}

}

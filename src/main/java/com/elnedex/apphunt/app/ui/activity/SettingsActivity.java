/*
 * Shows the settings screen with a titled toolbar and up navigation. launch starts it, choosing
 * the night subclass when the dark theme is on. Permission results are handed to the fragment with
 * id settings_fragment, and every resume reports the SETTINGS screen to Analytics.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;

public class SettingsActivity extends BaseActivity {

	public static void launch(BaseActivity activity) {
		if (Application.getInstance().isDarkTheme()) {
			launchActivity(activity, SettingsActivityNight.class, null, null,
					null);
		} else {
			launchActivity(activity, SettingsActivity.class, null, null, null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar bar = getSupportActionBar();
		bar.setTitle(R.string.activity_settings);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowHomeEnabled(true);
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode,
			String[] permissions, final int[] grantResults) {
		// The result is forwarded only to the settings fragment and dropped when that fragment is
		// not found. The superclass method is not called.
		FragmentManager f = getSupportFragmentManager();
		Fragment fragment = f.findFragmentById(R.id.settings_fragment);
		if (fragment != null) {
			fragment.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.trackScreen("SETTINGS");
	}

}

/*
 * Hosts the share-application screen, started for result with request code 2001. Callers start it
 * either with an APK URL, or with an app id plus optional icon and title views used as shared
 * elements named app_image and app_name. When neither extra is present, getApkUrl and
 * getAppPackageName read the incoming intent through ShareIntents, and isFromOutside reports the
 * missing app id. Pressing back reports RESULT_CANCELED.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.format.ShareIntents;

import java.util.ArrayList;
import java.util.List;

public class ShareApplicationActivity extends BaseActivity {

	public static void launch(BaseActivity activity, String apkUrl) {
		Bundle extras = new Bundle();
		extras.putString("EXTRA_APK_URL", apkUrl);
		if (Application.getInstance().isDarkTheme()) {
			launchActivity(activity, ShareApplicationActivityNight.class, null,
					extras, 2001);
		} else {
			launchActivity(activity, ShareApplicationActivity.class, null,
					extras, 2001);
		}
	}

	public static void launchWithTransitions(BaseActivity activity,
			String appId, ImageView icon, TextView title) {
		Bundle extras = new Bundle();
		extras.putString("EXTRA_APP_ID", appId);
		List<Pair<View, String>> sharedElements = new ArrayList<>();
		// Null views are skipped, so the list can hold zero, one or two pairs.
		if (icon != null) {
			sharedElements.add(new Pair<View, String>(icon, "app_image"));
		}
		if (title != null) {
			sharedElements.add(new Pair<View, String>(title, "app_name"));
		}
		if (Application.getInstance().isDarkTheme()) {
			launchActivity(activity, ShareApplicationActivityNight.class,
					sharedElements, extras, 2001);
		} else {
			launchActivity(activity, ShareApplicationActivity.class,
					sharedElements, extras, 2001);
		}
	}

	// True when the activity was not started for a specific app id
	public boolean isFromOutside() {
		return !getIntent().hasExtra("EXTRA_APP_ID");
	}

	public String getApkUrl() {
		Intent intent = getIntent();
		// An explicit extra wins over anything ShareIntents can read from the intent.
		if (intent.hasExtra("EXTRA_APK_URL")) {
			return intent.getStringExtra("EXTRA_APK_URL");
		} else {
			return ShareIntents.getApkUrl(intent);
		}
	}

	public String getAppPackageName() {
		Intent intent = getIntent();
		// Same order as getApkUrl: the app id extra first, then whatever ShareIntents parses from
		// the intent.
		if (intent.hasExtra("EXTRA_APP_ID")) {
			return intent.getStringExtra("EXTRA_APP_ID");
		} else {
			return ShareIntents.getAppIdFromIntent(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// The result is set before super so it is already cancelled when the activity finishes.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_application);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar bar = getSupportActionBar();
		bar.setTitle(R.string.activity_share_app);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowHomeEnabled(true);
	}

}

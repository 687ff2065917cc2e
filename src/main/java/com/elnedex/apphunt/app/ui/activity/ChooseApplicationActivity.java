/*
 * Hosts the screen for picking a local app, with a titled toolbar and up navigation set in
 * onCreate. The static launch helper picks the night subclass when the dark theme is on, passes a
 * reveal point, and starts the screen for result with request code 2001. onActivityResult waits
 * for that same code to come back with RESULT_OK, then passes RESULT_OK up to its own caller and
 * closes.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;

public class ChooseApplicationActivity extends BaseActivity {

	public static void launch(BaseActivity activity, Point revealPoint) {
		Bundle extras = new Bundle();
		extras.putParcelable("EXTRA_REVEAL_POINT", revealPoint);
		if (Application.getInstance().isDarkTheme()) {
			launchActivity(activity, ChooseApplicationActivityNight.class, null,
					extras, 2001);
		} else {
			launchActivity(activity, ChooseApplicationActivity.class, null,
					extras, 2001);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or a cancelled result, leaves this screen open and its own
		// result unchanged.
		if (requestCode == 2001
				&& resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_application);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar bar = getSupportActionBar();
		bar.setTitle(R.string.activity_choose_local_app);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowHomeEnabled(true);
	}

}

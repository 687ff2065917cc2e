package com.elnedex.apphunt.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;

/**
 * Launcher activity that forwards to the day or night home screen.
 */
public class AppHuntActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_hunt);
    }

    /**
     * The screen is chosen on resume. If the preferences are null, the day home screen opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserPreferences preferences = Application.getPreferences();
        // The launch intent's extras (such as a reminder's screen) are handed on to the home screen.
        Intent intent = new Intent(this, preferences != null && preferences.isNightMode()
                ? HomeActivityNight.class : HomeActivity.class);
        startActivity(intent.putExtras(getIntent()));
        // Finishing removes this launcher, so Back from the home screen does not return here.
        finish();
    }
}

package com.elnedex.apphunt.app.home;


import android.app.Activity;
import android.widget.TextView;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;

/** Starts the app as the launcher does and follows it to the home screen until that shows a screen. */
final class Home {
    private Home() {}

    static HomeActivity start() throws Exception {
        return TestBackend.home();
    }

    /** Lets the background tasks of a test finish, so that none of them lands in the next test. */
    static void settle() throws InterruptedException {
        TestBackend.settle();
    }

    /** The shown TextView (or Button) of the activity whose text holds the string textRes, or null. */
    static TextView find(Activity activity, int textRes) {
        return TestBackend.findHolding(activity, activity.getString(textRes));
    }

}

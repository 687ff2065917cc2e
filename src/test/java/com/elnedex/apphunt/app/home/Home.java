package com.elnedex.apphunt.app.home;


import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.elnedex.apphunt.app.R;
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
        return find(activity.getWindow().getDecorView(), activity.getString(textRes));
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

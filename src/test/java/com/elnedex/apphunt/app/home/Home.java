package com.elnedex.apphunt.app.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.ui.activity.AppHuntActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import java.util.concurrent.ThreadPoolExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does and follows it to the home screen until that shows a screen. */
final class Home {
    private Home() {}

    @SuppressWarnings("unchecked")
    static HomeActivity start() throws Exception {
        Robolectric.buildActivity(AppHuntActivity.class).setup();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity activity = (HomeActivity) Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(home.getComponent().getClassName()), home).setup().get();
        TestBackend.waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        return activity;
    }

    /** Lets the background tasks of a test finish, so that none of them lands in the next test. */
    static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        TestBackend.waitUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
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

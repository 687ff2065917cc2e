package com.elnedex.apphunt.app.talks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.format.LoginDialogs;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import org.robolectric.shadows.ShadowActivity;

/** Starts the app as the launcher does, signs in through the app's dialog, finds what is shown. */
final class Talks {
    private Talks() {}

    static HomeActivity home() throws Exception {
        return TestBackend.home();
    }

    /** Signs in as email through the Google sign-in dialog the app shows (the stand-in hands that account). */
    static void signIn(android.support.v4.app.FragmentActivity activity, String email) throws Exception {
        System.setProperty("apphunt.signin.account", email);
        LoginDialogs.showGoogleLoginDialog(activity, false, null);
        ShadowActivity shadow = shadowOf(activity);
        TestBackend.waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        TestBackend.waitUntil(() -> !Application.getPreferences().isDisconnected());
        settle();
    }

    /** Lets the background tasks finish, so that none of them lands in the next test. */
    static void settle() throws InterruptedException {
        TestBackend.settle();
    }

    /** The shown TextView whose text holds text, or null. */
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

    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The first shown RecyclerView under view. */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

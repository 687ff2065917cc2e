package com.elnedex.apphunt.app.talks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.elnedex.apphunt.app.Application;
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

}

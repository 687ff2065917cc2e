package com.elnedex.apphunt.app.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.binding.FragmentSettingsBinding;
import com.elnedex.apphunt.app.ui.activity.AppHuntActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.SettingsActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The screens of these tests as the app reaches them: home from the launcher, settings from the drawer. */
final class Screens {
    private Screens() {}

    static HomeActivity home() {
        Robolectric.buildActivity(AppHuntActivity.class).setup();
        return (HomeActivity) TestBackend.next(RuntimeEnvironment.getApplication());
    }

    static SettingsActivity settings() {
        return settings(home());
    }

    static SettingsActivity settings(HomeActivity home) {
        home.onNavigationItemSelected(new RoboMenuItem(R.id.navigation_settings));
        return (SettingsActivity) TestBackend.next(home);
    }

    /** The views of the settings screen, as its fragment bound them. */
    static FragmentSettingsBinding views(SettingsActivity settings) {
        return DataBindingUtil.getBinding(
                settings.getSupportFragmentManager().findFragmentById(R.id.settings_fragment).getView());
    }

    /** Answers the Google sign-in screen that the sign-in dialog opened, as the account email, and waits for the login. */
    static void answerSignIn(FragmentActivity activity, String email) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        System.setProperty(GoogleSignInApi.ACCOUNT_PROPERTY, email);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        TestBackend.waitUntil(() -> !Application.getPreferences().isDisconnected()
                && activity.getSupportFragmentManager().findFragmentByTag("login_google") == null);
    }

    /** Whether the activity shows a TextView (a snackbar's too) that reads the string textRes. */
    static boolean shows(Activity activity, int textRes) {
        ShadowLooper.idleMainLooper();
        return TestBackend.find(activity.getWindow().getDecorView(), activity.getString(textRes)) != null;
    }

    /** Lets the background tasks of a test finish, so that none of them lands in the next test. */
    static void settle() throws InterruptedException {
        System.clearProperty(GoogleSignInApi.ACCOUNT_PROPERTY);
        TestBackend.settle();
    }
}

package com.elnedex.apphunt.app.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.format.LoginDialogs;
import com.elnedex.apphunt.app.binding.AppDataBinding;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.fragment.AppFragment;
import com.elnedex.apphunt.app.ui.viewholder.AppViewHolder;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Robolectric;

/** Starts the app as the launcher does, signs in, and reads what a screen shows. */
final class Apps {
    private Apps() {}

    static HomeActivity home() throws Exception {
        return TestBackend.home();
    }

    /** Taps the front page row of the app titled title and opens the screen that tap starts. */
    static ApplicationActivity openFromFrontPage(HomeActivity home, String title) throws Exception {
        RecyclerView list = TestBackend.list(home.getWindow().getDecorView());
        TestBackend.waitUntil(() -> titles(list).contains(title));
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof AppViewHolder && ((AppViewHolder) holder).getBinding() != null
                    && title.equals(((AppViewHolder) holder).getEntry().getTitle())) {
                ((AppViewHolder) holder).getBinding().container.performClick();
            }
        }
        Intent started = shadowOf(home).getNextStartedActivity();
        while (!ApplicationActivity.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName())) {
            started = shadowOf(home).getNextStartedActivity(); // an unseen app also opens its store page
        }
        return detail(started);
    }

    /** Builds the app screen that intent starts and waits until it shows its app. */
    static ApplicationActivity detail(Intent intent) throws Exception {
        ApplicationActivity activity = Robolectric.buildActivity(ApplicationActivity.class, intent).setup().get();
        AppFragment fragment = (AppFragment) activity.getSupportFragmentManager().findFragmentById(R.id.app_fragment);
        TestBackend.waitUntil(() -> fragment.getBinding().getApplication() != null);
        return activity;
    }

    static AppDataBinding data(ApplicationActivity activity) {
        return ((AppFragment) activity.getSupportFragmentManager().findFragmentById(R.id.app_fragment)).getBinding().appData;
    }

    /** Signs in with the Google account e-mail as a person does: the dialog, the account picker's answer. */
    static void signIn(FragmentActivity activity, String email) throws Exception {
        System.setProperty(GoogleSignInApi.ACCOUNT_PROPERTY, email);
        LoginDialogs.showGoogleLoginDialog(activity, false, null);
        ShadowLooper.idleMainLooper();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        while (!GoogleSignInApi.ACTION_SIGN_IN.equals(picker.getAction())) {
                picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent());
        TestBackend.waitUntil(() -> !Application.getPreferences().isDisconnected());
    }

    /** Lets the background tasks of a test finish, so that none of them lands in the next test. */
    static void settle() throws InterruptedException {
        TestBackend.settle();
    }

    /** The titles of the app rows as they show, top to bottom. */
    static List<String> titles(RecyclerView list) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame, so the list lays out its rows
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof AppViewHolder && ((AppViewHolder) holder).getBinding() != null) {
                titles.add(((AppViewHolder) holder).getBinding().entryBinding.titleText.getText().toString());
            }
        }
        return titles;
    }

}

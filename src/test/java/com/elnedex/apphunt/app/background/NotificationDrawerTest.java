/*
 * Checks that, after signing in from the drawer header, opening the notifications drawer lists the
 * server's notifications and marks the unread ones. signedInHome launches the app, clicks the
 * Google sign-in button, sets the account property keyed by GoogleSignInApi, and returns RESULT_OK
 * to the sign-in request. The after hook clears that property and waits until the AsyncTask pool
 * is idle. row and text search the RecyclerView's bound children and flatten view text for the
 * assertions.
 */
package com.elnedex.apphunt.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.binding.ItemNotificationCommentAppBinding;
import com.elnedex.apphunt.app.ui.activity.AppHuntActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.server.BackendServer;
import com.elnedex.apphunt.server.Store;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import java.util.concurrent.ThreadPoolExecutor;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The notification drawer of the home screen: the signed-in user's notifications from the server, unread ones marked. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDrawerTest {

    @After
    public void settle() throws Exception {
        // Cleared so a later test does not see this account.
        System.clearProperty(GoogleSignInApi.ACCOUNT_PROPERTY);
        // The pool is cast to ThreadPoolExecutor to read its active count and queue; waiting for
        // both to be empty keeps this test's background work from running into the next test.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        TestBackend.waitUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
    }

    /** Starts the app as the launcher does and signs in from the drawer header as the given account. */
    private static HomeActivity signedInHome(String email) throws Exception {
        Robolectric.buildActivity(AppHuntActivity.class).setup();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, start).setup().get();
        // Idling the main looper runs what the click posted, so the sign-in request has been
        // started before it is read below.
        home.findViewById(R.id.button_sign_in_google).performClick();
        ShadowLooper.idleMainLooper();
        System.setProperty(GoogleSignInApi.ACCOUNT_PROPERTY, email);
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // The result is delivered against the exact intent that was started, which is how the
        // activity shadow matches a result to its request.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        // Done once the app is no longer disconnected and the login_google fragment is gone, that
        // is when both the login and its UI have finished.
        TestBackend.waitUntil(() -> !Application.getPreferences().isDisconnected()
                && home.getSupportFragmentManager().findFragmentByTag("login_google") == null);
        return home;
    }

    @Test
    public void drawerListsTheServersNotificationsMarkedUnread() throws Exception {
        BackendServer server = TestBackend.restart();
        Store store = server.store();
        // The write holds the store's lock, as every store access in these tests does.
        synchronized (store) {
            // Carla commented on Quick Notes, which Bob shared.
            store.notify(2, "APP_COMMENTED", 101L, null, null, 3L, System.currentTimeMillis());
        }
        HomeActivity home = signedInHome("bob@example.com");
        // Selecting the toolbar action opens the drawer, whose fragment's RecyclerView is then
        // looked up by id.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_notifications));
        RecyclerView list = (RecyclerView) home.getSupportFragmentManager().findFragmentById(R.id.side_notifications)
                .getView().findViewById(R.id.recycler_view);
        // Rows are bound after the server answers, so the test polls until a comment row is laid
        // out.
        TestBackend.waitUntil(() -> row(list) != null);
        ItemNotificationCommentAppBinding row = row(list);
        // The flattened row text is the failure message, so a miss shows what was displayed.
        assertTrue(text(row.getRoot()), text(row.getRoot()).contains("Quick Notes"));
        assertEquals(View.VISIBLE, row.readIndicator.getVisibility());
    }

    /**
     * Returns the binding of the first child bound as a comment-on-app row, or null when none is
     * laid out yet; only attached children are searched.
     */
    private static ItemNotificationCommentAppBinding row(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(list.getChildAt(i)) instanceof ItemNotificationCommentAppBinding) {
                return DataBindingUtil.getBinding(list.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * Joins the text of every TextView under the view depth-first, each followed by a newline. For
     * example, a group holding TextViews "A" and "B" gives "A\nB\n", and a view that is neither
     * TextView nor ViewGroup gives "".
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(text(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return all.toString();
    }
}

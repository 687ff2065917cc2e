/*
 * Drives the home screen's navigation drawer, drawer header and bottom bar against a freshly
 * restarted test backend. Each test starts the home activity through Home.start, acts on a menu
 * item or button, and then checks the fragment, dialog or started intent that results. Some
 * results appear on a background path, so tests poll for them with TestBackend.waitUntil. The
 * After hook lets leftover tasks finish so that no test's work spills into the next.
 */
package com.elnedex.apphunt.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.admin.activity.AdminActivity;
import com.elnedex.apphunt.app.loader.RegisterDeviceTask;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.WebViewActivity;
import com.elnedex.apphunt.app.ui.dialog.GoogleSignInDialogFragment;
import com.elnedex.apphunt.app.ui.fragment.ApplicationsFrontPageFragment;
import com.elnedex.apphunt.app.ui.fragment.TalksFrontPageFragment;
import com.elnedex.apphunt.server.BackendServer;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The home screen's drawer, header and bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @After
    public void settle() throws Exception {
        // Runs after every test, so background work started by one test is finished before the
        // next restarts the backend.
        Home.settle();
    }

    private static Menu drawer(HomeActivity home) {
        // Menu of the NavigationView, whose items the tests look up and trigger by id.
        return ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu();
    }

    /** Picks a drawer item and returns the activity it started. */
    private static Intent pick(HomeActivity home, int item) {
        // Triggers the item's handler as if the user had selected it; flag 0 asks for no extra
        // behaviour.
        drawer(home).performIdentifierAction(item, 0);
        // Runs the work the handler posted to the main looper, so any activity start is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();
        // Robolectric's record of the next started intent, or null when the item started nothing,
        // as with the dialog items.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void talksItemShowsTheSeededTalks() throws Exception {
        TestBackend.restart();
        HomeActivity home = Home.start();
        pick(home, R.id.navigation_talks);
        // Polls until some view under the window shows the seeded talk's title, because the talks
        // load in the background.
        TestBackend.waitUntil(() -> TestBackend.findHolding(home.getWindow().getDecorView(), "Material design tips for list screens") != null);
    }

    @Test
    public void bottomBarSwitchesBetweenAppsAndTalks() throws Exception {
        TestBackend.restart();
        HomeActivity home = Home.start();
        home.findViewById(R.id.button_select_talks).performClick();
        // Fragment swaps may be committed asynchronously, so the test waits for the container to
        // hold the talks page before switching back.
        TestBackend.waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TalksFrontPageFragment);
        home.findViewById(R.id.button_select_apps).performClick();
        TestBackend.waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ApplicationsFrontPageFragment);
    }

    @Test
    public void bottomBarComesBackOnTheFrontPageAfterBookmarks() throws Exception {
        TestBackend.restart();
        HomeActivity home = Home.start();
        View bar = home.findViewById(R.id.bottom_bar);
        pick(home, R.id.navigation_bookmarks);
        // Moving to bookmarks fades the bottom bar out; one idle second lets that animation finish
        // before going back.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the fade out ends
        home.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ApplicationsFrontPageFragment);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Checks both visibility and a full alpha of 1, because a bar can be VISIBLE yet still
        // fully transparent after a fade.
        assertEquals(1f, bar.getAlpha(), 0f);
    }

    @Test
    public void headerSignInOpensTheGoogleSignInDialog() throws Exception {
        TestBackend.restart();
        HomeActivity home = Home.start();
        ((NavigationView) home.findViewById(R.id.navigation_view)).getHeaderView(0)
                .findViewById(R.id.button_sign_in_google).performClick();
        ShadowLooper.idleMainLooper();
        // The header button shows the sign-in dialog fragment under the tag "login_google".
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("login_google") instanceof GoogleSignInDialogFragment);
    }

    @Test
    public void changelogAndLicencesOpenDialogs() throws Exception {
        TestBackend.restart();
        HomeActivity home = Home.start();
        pick(home, R.id.navigation_changelog);
        Dialog changelog = ShadowDialog.getLatestDialog();
        // Both items open dialogs rather than activities, so the latest shown dialog is searched
        // for its title string.
        assertNotNull(TestBackend.findHolding(changelog.getWindow().getDecorView(), home.getString(R.string.changelog)));
        pick(home, R.id.navigation_licenses);
        Dialog licences = ShadowDialog.getLatestDialog();
        assertNotNull(TestBackend.findHolding(licences.getWindow().getDecorView(), home.getString(R.string.licenses)));
    }

    @Test
    public void communityFeedbackAndTermsStartTheirIntents() throws Exception {
        TestBackend.restart();
        HomeActivity home = Home.start();
        assertEquals(home.getString(R.string.google_community_id),
                pick(home, R.id.navigation_community).getStringExtra("customAppUri"));
        // The feedback item starts a wrapping intent whose EXTRA_INTENT holds the mail intent, as
        // a chooser does.
        Intent mail = pick(home, R.id.navigation_send_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The address must be a single local part, one @, and a domain with a dot before a
        // lowercase ending, with no spaces.
        assertTrue(mail.getData().getSchemeSpecificPart().matches("[^@\\s]+@[^@\\s]+\\.[a-z]+"));
        Intent terms = pick(home, R.id.navigation_terms_and_conditions);
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        // Fetches the terms address for real and requires HTTP 200, so this address must be
        // reachable when the test runs.
        assertEquals(200, ((HttpURLConnection) new URL(terms.getStringExtra("EXTRA_URL")).openConnection()).getResponseCode());

        // Without the community app, a browser opens the community's address.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checks on, starting an intent that no registered activity resolves throws, so the
        // community item must fall back to an intent the registered browser can handle.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent community = pick(home, R.id.navigation_community);
        // Checks are turned off again, so later activity starts are only recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // The fallback is a web address whose path ends with the community id.
        assertTrue(new URI(community.getDataString()).getPath().endsWith(home.getString(R.string.google_community_id)));
    }

    @Test
    public void adminSeesAndOpensTheAdminArea() throws Exception {
        BackendServer server = TestBackend.restart();
        // Registers the device first, so that a user id exists to look up on the server.
        RegisterDeviceTask.registerDevice();
        server.store().user(Application.getPreferences().getUserId()).role = "ADMIN";
        // The role is set both on the server's user and in the local profile, so the drawer built
        // at start already sees an admin.
        Application.getPreferences().parseProfile("ADMIN");
        HomeActivity home = Home.start();
        assertTrue(drawer(home).findItem(R.id.navigation_settings_admin).isVisible());
        assertEquals(AdminActivity.class.getName(),
                pick(home, R.id.navigation_settings_admin).getComponent().getClassName());
    }

    @Test
    public void userDoesNotSeeTheAdminArea() throws Exception {
        TestBackend.restart();
        // Without registration or a role, a fresh start must hide the admin item.
        assertFalse(drawer(Home.start()).findItem(R.id.navigation_settings_admin).isVisible());
    }
}

/*
 * Tests the app's start path against a restarted test backend: process creation, the launcher
 * route into the day or night home, and registering an anonymous device user. It also covers the
 * session check after an update, the wake-up profile sync, the notices for a new or newer version,
 * and the manifest's link filter. Most results are produced by background work, so tests poll with
 * TestBackend.waitUntil and let Home.settle drain leftover tasks afterwards. Tests that need a
 * known user call RegisterDeviceTask.registerDevice before starting the home screen.
 */
package com.elnedex.apphunt.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.loader.RegisterDeviceTask;
import com.elnedex.apphunt.app.provider.InstallsProvider;
import com.elnedex.apphunt.app.ui.ChangelogDialog;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivityNight;
import com.elnedex.apphunt.server.BackendServer;
import com.elnedex.apphunt.server.Store;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** App start: boot, launcher routing, device registration and sync, update notices, deep links. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The Robolectric application, used for system services and to re-run onCreate as a new
     * process start.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @After
    public void settle() throws Exception {
        Home.settle();
    }

    @Test
    public void bootSchedulesTopAlarmsAndCreatesTheSyncAccount() throws Exception {
        TestBackend.restart();
        // Alarms are scheduled in the background after the restart, so the test polls until
        // exactly nine are registered.
        TestBackend.waitUntil(() -> shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms().size() == 9);
        RegisterDeviceTask.registerDevice();
        // Calling onCreate again after registering replays a process start, now with a user id
        // available for the sync account.
        app.onCreate(); // the next process start, now with a registered user
        // The expected sync account is named from the user id plus "@apphunt" and uses the account
        // type shown.
        Account account = new Account(Application.getPreferences().getUserId() + "@apphunt", "com.elnedex.apphunt");
        String authority = InstallsProvider.getAuthority(InstallsProvider.class);
        // A status for the account and the installs authority exists only once a sync has been
        // requested, so both the null check and a positive request count are needed.
        TestBackend.waitUntil(() -> ShadowContentResolver.getStatus(account, authority) != null
                && ShadowContentResolver.getStatus(account, authority).syncRequests > 0);
        // The account manager must hold that same account as the first of its type.
        assertEquals(account, AccountManager.get(app).getAccountsByType("com.elnedex.apphunt")[0]);
    }

    @Test
    public void launcherOpensDayHome() throws Exception {
        TestBackend.restart();
        assertEquals(HomeActivity.class, Home.start().getClass());
    }

    @Test
    public void launcherOpensNightHomeWhenPrefsSayNight() throws Exception {
        TestBackend.restart();
        Application.getPreferences().setNightMode(true);
        assertEquals(HomeActivityNight.class, Home.start().getClass());
    }

    @Test
    public void firstRunRegistersAnAnonymousDeviceUser() throws Exception {
        BackendServer server = TestBackend.restart();
        // The user count is taken before start, so the test proves that the start itself added a
        // user.
        int users = server.store().users.size();
        Home.start();
        UserPreferences prefs = Application.getPreferences();
        assertTrue(prefs.isLoggedIn());
        assertTrue(server.store().users.size() > users);
        // The user the preferences point at is marked anonymous on the server.
        assertTrue(server.store().user(prefs.getUserId()).anonymous);
    }

    @Test
    public void sessionCheckSendsTheDeviceAgainAfterAnUpdate() throws Exception {
        BackendServer server = TestBackend.restart();
        RegisterDeviceTask.registerDevice();
        UserPreferences prefs = Application.getPreferences();
        // Storing version 75 makes this start look like the first after an update; the assertion
        // below expects the stored version to become 76.
        prefs.setAppVersion(75);
        Store.Device device = server.store().devices.get(prefs.getAccessToken());
        // Marking the device's OS version as "old" lets the test see the device being sent again,
        // because the check overwrites that field.
        device.osVersion = "old";
        Home.start();
        TestBackend.waitUntil(() -> !"old".equals(device.osVersion));
        assertEquals(76, (int) prefs.getAppVersion());
    }

    @Test
    public void wakeUpSyncCopiesTheServerProfile() throws Exception {
        BackendServer server = TestBackend.restart();
        RegisterDeviceTask.registerDevice();
        UserPreferences prefs = Application.getPreferences();
        server.store().user(prefs.getUserId()).name = "Renamed";
        Home.start();
        TestBackend.waitUntil(() -> "Renamed".equals(prefs.getName()));
        // A successful wake-up sync must also record a non-zero wake-up time.
        assertNotEquals(0, prefs.getWakeupTime());
    }

    @Test
    public void firstStartOfAVersionOffersWhatsNew() throws Exception {
        TestBackend.restart();
        HomeActivity home = Home.start();
        // After a restart the current version has not been seen yet, so the new-version notice is
        // shown.
        assertNotNull(Home.find(home, R.string.new_version));
        Home.find(home, R.string.see_whats_new).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newerServerVersionOffersTheUpdate() throws Exception {
        // The server advertises version 77 under the "ANDROID_GOOGLE" key.
        TestBackend.restart().store().versions.put("ANDROID_GOOGLE", 77);
        // Marks the current version's changelog as seen, so this start is not a first start of the
        // version.
        new ChangelogDialog(app, "").markVersionSeen();
        HomeActivity home = Home.start();
        TestBackend.waitUntil(() -> Home.find(home, R.string.new_version_avaiable) != null);
        Home.find(home, R.string.button_update).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The update button opens a view intent whose data names the app's package.
        assertTrue(market.getDataString().contains(app.getPackageName()));
    }

    @Test
    public void appLinkOpensTheAppScreen() {
        // Resolves a view intent for an app link against the manifest's intent filters, so no
        // activity is started.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/app/101")), 0);
        assertEquals(ApplicationActivity.class.getName(), found.get(0).activityInfo.name);
    }
}

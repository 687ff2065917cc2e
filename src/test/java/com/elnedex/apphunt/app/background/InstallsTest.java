/*
 * Tests that the installed-apps sync adapter and the package broadcast receiver write rows to
 * InstallsProvider and send them to the test backend. Before each test, startApp clears the
 * adapter held in a static field and restarts the backend. It then launches the app through
 * AppHuntActivity into HomeActivity, waits until registration has stored a user id, and adds a
 * launcher activity for com.example.notes to the package manager. runSync drives the adapter
 * through its binder interface, and column reads single values back from the provider. The user id
 * from setup names the sync account and keys the server's records, so setup must finish before any
 * helper runs.
 */
package com.elnedex.apphunt.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SyncResult;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.provider.InstallsProvider;
import com.elnedex.apphunt.app.receiver.AppInstalledReceiver;
import com.elnedex.apphunt.app.service.InstallsSyncService;
import com.elnedex.apphunt.app.ui.activity.AppHuntActivity;
import com.elnedex.apphunt.app.ui.activity.ChooseApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.server.BackendServer;
import com.elnedex.apphunt.server.Store;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

/** The installed-apps sync adapter and the package added/removed/replaced receiver. */
@RunWith(RobolectricTestRunner.class)
public class InstallsTest {
    /**
     * Passed to startSync and used to read this account's sync status from the resolver shadow.
     */
    private static final String AUTHORITY = "com.elnedex.apphunt.app.provider.InstallsProvider";

    /**
     * Restarted for each test; its store is only read inside synchronized blocks on the store
     * itself.
     */
    private BackendServer server;
    private HomeActivity home;
    /**
     * Set once registration has stored a user id; it names the sync account and keys the server's
     * per-user app lists and installs.
     */
    private long userId;

    /** A fresh backend, the app started to its home screen (which registers the device) and Quick Notes installed with a launcher icon. */
    @Before
    public void startApp() throws Exception {
        // The sync service keeps its adapter for the process; each test is a new process here.
        Field adapter = InstallsSyncService.class.getDeclaredField("syncAdapter");
        // The field is static, hence the null target; it is cleared before this test binds the
        // service.
        adapter.setAccessible(true);
        adapter.set(null, null);
        // The backend is restarted before the app starts, so registration below goes to the fresh
        // server.
        server = TestBackend.restart();
        Robolectric.buildActivity(AppHuntActivity.class).setup();
        // The intent AppHuntActivity started is taken from the application shadow and used to
        // build HomeActivity, so the home screen gets the extras that flow gives it.
        home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Registration finishes in the background; polling until the id is non-null keeps the
        // unboxing on the next line from throwing.
        TestBackend.waitUntil(() -> Application.getPreferences().getUserId() != null);
        userId = Application.getPreferences().getUserId();
        ComponentName main = new ComponentName("com.example.notes", "com.example.notes.MainActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        // A MAIN/LAUNCHER filter on this activity makes com.example.notes a launchable app, which
        // the first test expects the sync to send.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    private Account account() {
        // The account name is the user id plus an @apphunt suffix, e.g. user 7 gives "7@apphunt";
        // the same account is used for the sync and for the sync status checked later.
        return new Account(userId + "@apphunt", "com.elnedex.apphunt");
    }

    /** Runs a sync as the sync manager does: binds InstallsSyncService and starts a sync on its adapter, then waits for it to finish. */
    private void runSync() throws Exception {
        // Binding with the SyncAdapter action returns the adapter's binder, and asInterface wraps
        // it so the call goes through the interface the sync manager uses.
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(Robolectric.buildService(InstallsSyncService.class)
                .create().get().onBind(new Intent("android.content.SyncAdapter")));
        // Counted down once by onFinished, which may run on another thread.
        CountDownLatch finished = new CountDownLatch(1);
        ShadowBinder.setCallingUid(Process.SYSTEM_UID); // the adapter takes syncs from the system only
        adapter.startSync(new ISyncContext.Stub() {
            // Heartbeats carry nothing the test checks.
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
                finished.countDown();
            }
        }, AUTHORITY, account(), new Bundle());
        // Fails the test if onFinished is not called within 15 seconds; the SyncResult itself is
        // not inspected, only completion.
        assertTrue(finished.await(15, TimeUnit.SECONDS));
    }

    /** The named column of the provider row at uri, or null without a row. */
    private static Long column(Uri uri, String column) {
        // Only the first row is read; try-with-resources closes the cursor.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            // getColumnIndexOrThrow fails on an unknown column name; an SQL NULL returns null
            // rather than 0, which lets the tests tell an unset date from a set one.
            return cursor.moveToFirst() ? (cursor.isNull(cursor.getColumnIndexOrThrow(column)) ? null
                    : cursor.getLong(cursor.getColumnIndexOrThrow(column))) : null;
        }
    }

    /** What Android delivers to the manifest's AppInstalledReceiver when Quick Notes is added, removed or replaced. */
    private static void packageBroadcast(String action, boolean replacing) {
        // The receiver is called directly, with data package:com.example.notes and EXTRA_REPLACING
        // set the way the platform sets it for an update.
        new AppInstalledReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(action, Uri.parse("package:com.example.notes")).putExtra(Intent.EXTRA_REPLACING, replacing));
    }

    @Test
    public void syncSendsTheLaunchableAppsToTheServer() throws Exception {
        runSync();
        // After the sync, the server's app list for this user holds the package, and the local
        // user_app row is flagged synchronized (1).
        synchronized (server.store()) {
            assertTrue(server.store().userApps.get(userId).contains("com.example.notes"));
        }
        assertEquals(Long.valueOf(1), column(InstallsProvider.getUserAppUriById("com.example.notes"), "user_app_synchronized"));
    }

    @Test
    public void installingAViewedAppRecordsItAndTheSyncSendsIt() throws Exception {
        // The app is first recorded as viewed while not installed, so the ADDED broadcast counts
        // as an install of a viewed app.
        AppInstalledReceiver.recordNotInstalledView(RuntimeEnvironment.getApplication(), "com.example.notes");
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, false);
        assertNotNull(column(InstallsProvider.getAppInstallUri("com.example.notes"), "app_installs_date_installed"));
        assertNotNull(column(InstallsProvider.getUserAppUriById("com.example.notes"), "user_app_date_installed"));
        // The broadcast requested exactly one sync for this account and authority.
        assertEquals(1, ShadowContentResolver.getStatus(account(), AUTHORITY).syncRequests);
        runSync();
        synchronized (server.store()) {
            Store.Install install = server.store().install(userId, "com.example.notes");
            assertNotNull(install.installDate);
        }
        assertEquals(Long.valueOf(1), column(InstallsProvider.getAppInstallUri("com.example.notes"), "app_installs_synchronized"));
    }

    @Test
    public void removingAnInstalledAppRecordsTheUninstall() throws Exception {
        AppInstalledReceiver.recordNotInstalledView(RuntimeEnvironment.getApplication(), "com.example.notes");
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, false);
        // REMOVED with replacing false is a real uninstall, so both tables get an uninstall date.
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, false);
        assertNotNull(column(InstallsProvider.getAppInstallUri("com.example.notes"), "app_installs_date_uninstalled"));
        assertNotNull(column(InstallsProvider.getUserAppUriById("com.example.notes"), "user_app_date_uninstalled"));
    }

    @Test
    public void anAddedBroadcastOfAnUpdateIsLeftToTheReplacedOne() throws Exception {
        // During an update ADDED arrives with EXTRA_REPLACING true and records no install date;
        // the REPLACED broadcast sets the updated date instead.
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, true);
        assertNull(column(InstallsProvider.getUserAppUriById("com.example.notes"), "user_app_date_installed"));
        packageBroadcast(Intent.ACTION_PACKAGE_REPLACED, true);
        assertNotNull(column(InstallsProvider.getUserAppUriById("com.example.notes"), "user_app_date_updated"));
    }

    @Test
    public void choosingAnAppToShareAsksTheServerWhichCanBeShared() throws Exception {
        // A fresh install is marked shareable locally (1) until the server answers.
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, false);
        assertEquals(Long.valueOf(1), column(InstallsProvider.getUserAppUriById("com.example.notes"), "user_app_can_share"));
        // The chooser is started for a result from the home screen, and building it from that
        // intent starts the can-share request.
        ChooseApplicationActivity.launch(home, new Point(0, 0));
        Intent choose = shadowOf(home).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(ChooseApplicationActivity.class, choose).setup();
        // The last can-share sync time turns positive once the server's answer has been stored.
        TestBackend.waitUntil(() -> Application.getPreferences().getLastCanShareSync() > 0);
        // An anonymous user may share nothing.
        assertEquals(Long.valueOf(0), column(InstallsProvider.getUserAppUriById("com.example.notes"), "user_app_can_share"));
    }
}

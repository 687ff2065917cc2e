/*
 * Drives a GCM push through the app's delivery chain and checks the status-bar notification it
 * produces. deliver starts GcmService with an intent shaped as Play services sends it, carrying
 * the kind in "t" and the payload in "m". runNotificationService then takes the service start
 * NotificationReceiver queued, runs NotificationService itself and waits for a notification.
 * sharedAppPush builds the Gson JSON of a shared-app notification, which the tests check in the
 * shown text, the content intent and the provider's read flag. The last test shows that with the
 * home screen up the push is taken there and no service is started.
 */
package com.elnedex.apphunt.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.Toolbar;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.provider.DataProvider;
import com.elnedex.apphunt.app.ui.activity.AppHuntActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.service.GcmService;
import com.elnedex.apphunt.app.service.NotificationService;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.common.AdminEnums;
import com.elnedex.apphunt.common.model.ApplicationEntry;
import com.google.gson.Gson;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A GCM push as Play services delivers it: GcmService → ordered broadcast → NotificationReceiver → NotificationService. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Delivers the message as Play services does: starts GcmService with it (its ordered broadcast then reaches the receivers). */
    private static void deliver(String kind, String message) {
        // In these tests t is NORMAL for a JSON notification and MESSAGE for plain text.
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "sender").putExtra("t", kind).putExtra("m", message);
        // startCommand runs onStartCommand with no flags and start id 1.
        Robolectric.buildService(GcmService.class, gcm).create().startCommand(0, 1);
    }

    /** Runs the service that NotificationReceiver started, as Android would, and waits for its status-bar notification. */
    private static NotificationManager runNotificationService() throws Exception {
        // The receiver acts after GcmService's broadcast, so the test polls until a service start
        // is queued.
        TestBackend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records started services, so the test builds and starts
        // NotificationService with the queued intent.
        Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        TestBackend.waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        return manager;
    }

    /** A push telling that Bob, whom the user follows, shared the seeded app entry 101 (Quick Notes): notification 900. */
    private static String sharedAppPush() {
        // The model class shares its simple name with android.app.Notification, hence the fully
        // qualified name.
        com.elnedex.apphunt.common.model.Notification n = new com.elnedex.apphunt.common.model.Notification();
        n.setId(900L);
        n.setType(AdminEnums.NotificationType.FOLLOW_USER_SHARED_APP);
        n.setUpdated(new Date());
        ApplicationEntry entry = new ApplicationEntry();
        entry.setId(101L);
        entry.setApplicationId("com.example.notes");
        entry.setUserSharedId(2L);
        entry.setTitle("Quick Notes");
        entry.setImageUrl("img/com.example.notes.png");
        n.setApplicationEntry(entry);
        n.setApplicationEntryId(101L);
        return new Gson().toJson(n);
    }

    @Test
    public void sharedAppPushShowsANotificationThatOpensTheApp() throws Exception {
        TestBackend.restart();
        deliver("NORMAL", sharedAppPush());
        // Normal pushes are posted under notification id 1, and message pushes under id 2.
        Notification shown = shadowOf(runNotificationService()).getNotification(1);
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Quick Notes"));
        // getSavedIntent gives the intent wrapped in the PendingIntent; its talk id extra carries
        // entry 101.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ApplicationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(101L, open.getLongExtra(ApplicationActivity.EXTRA_TALK_ID, 0));
    }

    @Test
    public void openingTheNotificationMarksItRead() throws Exception {
        TestBackend.restart();
        deliver("NORMAL", sharedAppPush());
        Notification shown = shadowOf(runNotificationService()).getNotification(1);
        // Building ApplicationActivity from that intent does what tapping the notification does.
        Robolectric.buildActivity(ApplicationActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();
        // The last seen notification turns positive once the activity has handled it.
        TestBackend.waitUntil(() -> Application.getPreferences().getStorage().getLastNotificationSeen() > 0);
        // The provider row for notification 900 must have notification_read set to 1.
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(
                DataProvider.getNotificationUri(), new String[]{"notification_read"}, "notification._id=900", null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(1, row.getInt(0));
        }
    }

    @Test
    public void topHunterPushRefreshesTheTopUsersAndOpensTheNotificationDrawer() throws Exception {
        TestBackend.restart();
        com.elnedex.apphunt.common.model.Notification n = new com.elnedex.apphunt.common.model.Notification();
        n.setId(901L);
        n.setType(AdminEnums.NotificationType.TOP_USER);
        n.setUpdated(new Date());
        // A TOP_USER push carries no application entry.
        deliver("NORMAL", new Gson().toJson(n));
        Notification shown = shadowOf(runNotificationService()).getNotification(1);
        // Handling it refreshed the top users, leaving a positive last-sync time.
        assertTrue(Application.getPreferences().getLastTopUsersSync() > 0);
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("EXTRA_SHOW_NOTIFICATIONS", false));
    }

    @Test
    public void messagePushShowsItsText() throws Exception {
        TestBackend.restart();
        deliver("MESSAGE", "Welcome to the hunt");
        assertEquals("Welcome to the hunt", shadowOf(runNotificationService()).getNotification(2)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void homeScreenTakesThePushItselfAndMarksTheBell() throws Exception {
        TestBackend.restart();
        Robolectric.buildActivity(AppHuntActivity.class).setup();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, start).setup().get();
        // The device registers first; showing its first screen rebuilds the toolbar menu.
        TestBackend.waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        deliver("NORMAL", sharedAppPush());
        // The bell changes to ic_notifications_white_24dp once the home screen has taken the push.
        TestBackend.waitUntil(() -> shadowOf(((Toolbar) home.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_notifications).getIcon()).getCreatedFromResId() == R.drawable.ic_notifications_white_24dp);
        // No service start is queued, so the push did not go through NotificationService.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}

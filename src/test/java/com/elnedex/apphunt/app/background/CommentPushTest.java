/*
 * Follows a comment push from delivery to the opened app screen: the launcher activity starts the
 * home screen, the GCM service receives the message, a NotificationService start posts the
 * notification, and its content intent opens the app. The push carries only part of entry 101, and
 * the test checks that the vote count of 2 stored on the device survives it, both in AppsProvider
 * and on the app screen. storedVotes reads that count from the provider, and commentPush builds
 * the JSON message with Gson.
 */
package com.elnedex.apphunt.app.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.databinding.DataBindingUtil;
import android.widget.ToggleButton;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.binding.FragmentAppBinding;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.app.service.GcmService;
import com.elnedex.apphunt.app.service.NotificationService;
import com.elnedex.apphunt.app.ui.activity.AppHuntActivity;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.common.AdminEnums;
import com.elnedex.apphunt.common.model.ApplicationEntry;
import com.elnedex.apphunt.common.model.HuntUser;
import com.google.gson.Gson;
import java.util.Date;
import java.util.concurrent.ThreadPoolExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A comment push about an app, opened from its status-bar notification. */
@RunWith(RobolectricTestRunner.class)
public class CommentPushTest {

    @Test
    public void aCommentPushAboutAStoredAppOpensItWithItsVotesKept() throws Exception {
        TestBackend.restart();
        // The launcher activity hands on to HomeActivity, so the home screen is built from the
        // intent it left on the application's started activities.
        Robolectric.buildActivity(AppHuntActivity.class).setup();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Waiting until entry 101 is stored makes the later check meet the provider row whose
        // votes the push has to keep.
        TestBackend.waitUntil(() -> storedVotes() != null);
        home.pause().stop(); // in the background, the push goes to the status bar
        // The intent has the shape of a GCM delivery, with the push's JSON in the m extra.
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "sender").putExtra("t", "NORMAL").putExtra("m", commentPush());
        // The GCM service starts another service for the notification, which the test takes from
        // the started services and runs by hand.
        Robolectric.buildService(GcmService.class, gcm).create().startCommand(0, 1);
        TestBackend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted from background work, so the first one is taken only after
        // the wait.
        TestBackend.waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // Still 2 after the push, whose entry sets no vote count.
        assertEquals(Integer.valueOf(2), storedVotes());
        // The intent saved in the notification's PendingIntent is what opens the app screen.
        ApplicationActivity app = Robolectric.buildActivity(ApplicationActivity.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        FragmentAppBinding binding = DataBindingUtil.getBinding(
                app.getSupportFragmentManager().findFragmentById(R.id.app_fragment).getView());
        ToggleButton vote = binding.appData.voteToggle;
        TestBackend.waitUntil(() -> "2".contentEquals(vote.getText()));
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // This class has no @After settle, so the test drains the AsyncTask pool itself before
        // ending.
        TestBackend.waitUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
    }

    /** The votes stored on the device for entry 101, or null while it is not stored. */
    private static Integer storedVotes() {
        // Queries the votes column of the row with _id 101 and closes the cursor through
        // try-with-resources.
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(AppsProvider.getEntryUri(),
                new String[]{"application_entry_votes"}, "_id=101", null, null)) {
            // Null when the row is missing or its votes column is null.
            return row.moveToFirst() && !row.isNull(0) ? row.getInt(0) : null;
        }
    }

    /** Carla commented on the seeded entry 101 (Quick Notes); the push carries only part of the entry. */
    private static String commentPush() {
        // Written out in full because android.app.Notification is already imported for the shown
        // notification.
        com.elnedex.apphunt.common.model.Notification n = new com.elnedex.apphunt.common.model.Notification();
        n.setId(902L);
        n.setType(AdminEnums.NotificationType.APP_COMMENTED);
        n.setUpdated(new Date());
        n.setNewComments(1);
        // Only the id, package, sharer, title and image are set; votes and the other fields stay
        // unset.
        ApplicationEntry entry = new ApplicationEntry();
        entry.setId(101L);
        entry.setApplicationId("com.example.notes");
        entry.setUserSharedId(3L);
        entry.setTitle("Quick Notes");
        entry.setImageUrl("img/com.example.notes.png");
        n.setApplicationEntry(entry);
        n.setApplicationEntryId(101L);
        HuntUser carla = new HuntUser();
        carla.setId(3L);
        carla.setName("Carla");
        n.setUserAction(carla);
        return new Gson().toJson(n);
    }
}

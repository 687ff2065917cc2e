/*
 * Checks what happens to a local bookmark mark on app entry 103 when the wake-up sync runs, in two
 * cases. If the device registered first, the mark of 1000 stays in the local row and the server
 * store gets no bookmark for 103. If it did not, running UserSyncTask clears the mark, and the
 * store then holds a bookmark for 103 under the user id saved in preferences. Each test restarts
 * the backend to get a fresh Store, and it reads the store only inside synchronized (store),
 * because background tasks write to it.
 */
package com.elnedex.apphunt.app.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.loader.RegisterDeviceTask;
import com.elnedex.apphunt.app.loader.UserSyncTask;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.server.Store;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wake-up sync hands locally marked bookmarks to the server only when the device registers anew. */
@RunWith(RobolectricTestRunner.class)
public class ReRegistrationBookmarksTest {
    @After
    public void settle() throws Exception {
        // Runs after each test so that tasks it started finish before the next test restarts the
        // backend.
        Users.settle();
    }

    @Test
    public void aRegisteredDeviceKeepsItsMarkedBookmarkAtWakeUp() throws Exception {
        Store store = TestBackend.restart().store();
        RegisterDeviceTask.registerDevice();
        markBookmark(103L);
        Users.home(null);
        // The test waits for a non-zero wake-up time as the sign that the wake-up sync has run,
        // and Users.settle then lets any remaining task end before the checks.
        TestBackend.waitUntil(() -> Application.getPreferences().getWakeupTime() != 0);
        Users.settle();
        // The local mark is still 1000, the value markBookmark wrote.
        assertEquals(Long.valueOf(1000L), marked(103L));
        synchronized (store) {
            assertFalse(store.bookmarks.values().stream().anyMatch(b -> Long.valueOf(103L).equals(b.appEntryId)));
        }
    }

    @Test
    public void aDeviceRegisteredAnewHandsItsMarkedBookmarkToTheServer() throws Exception {
        Store store = TestBackend.restart().store();
        markBookmark(103L);
        // No registerDevice call comes before this, so the sync runs for a device that is
        // registering anew.
        new UserSyncTask().execute();
        // marked returns null once the bookmark column is null, which ends the wait.
        TestBackend.waitUntil(() -> marked(103L) == null);
        Long user = Application.getPreferences().getUserId();
        synchronized (store) {
            assertTrue(store.bookmarks.values().stream()
                    .anyMatch(b -> Long.valueOf(103L).equals(b.appEntryId) && user.equals(b.userId)));
        }
    }

    /** Stores the app entry with a local bookmark mark, as a device keeps it while not registered. */
    private static void markBookmark(long id) {
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("application_entry_application_id", "com.example.skyweather");
        row.put("application_entry_user_shared_id", 1L);
        row.put("application_entry_title", "Sky Weather");
        row.put("application_entry_votes", 3);
        row.put("application_entry_bookmark", 1000L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(AppsProvider.getEntryUri(), row);
    }

    private static Long marked(long id) {
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(AppsProvider.getEntryUri(),
                new String[]{"application_entry_bookmark"}, "_id=?", new String[]{Long.toString(id)}, null)) {
            row.moveToFirst();
            // The column is read as a nullable Long, so a cleared mark gives null rather than 0.
            return row.isNull(0) ? null : row.getLong(0);
        }
    }
}

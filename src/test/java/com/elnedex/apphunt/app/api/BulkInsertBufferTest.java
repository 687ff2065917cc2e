/*
 * Checks that an application entry added to the app's BulkInsertBuffer and flushed can be read
 * back through AppsProvider by its id, with its title and vote count intact.
 */
package com.elnedex.apphunt.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import com.elnedex.apphunt.api.apphunt.model.ApplicationEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.provider.AppsProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BulkInsertBufferTest {

    @Test
    public void bufferedAppEntryIsReturnedByAppsProvider() {
        BulkInsertBuffer buffer = Application.getApi();
        buffer.addApplicationEntry(new ApplicationEntry().setId(42L).setApplicationId("com.example.notes").setUserSharedId(3L).setTitle("Pocket Notes").setVotes(7).setLang("en"));
        // The query comes after flush, so the entry is expected to be stored by then.
        buffer.flush();

        // The cursor is closed by try-with-resources. moveToFirst returning true shows that the
        // row for id 42 exists, and columns are looked up by name with getColumnIndexOrThrow, so a
        // missing column throws.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(AppsProvider.getEntryUri(42L), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Pocket Notes", cursor.getString(cursor.getColumnIndexOrThrow("application_entry_title")));
            assertEquals(7, cursor.getInt(cursor.getColumnIndexOrThrow("application_entry_votes")));
        }
    }
}

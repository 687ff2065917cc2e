/*
 * Creates application-entry bookmarks on the server and mirrors each one into the local cache.
 * execute handles one entry id: it posts a server bookmark, writes the returned bookmark through
 * the shared BulkInsertBuffer, and builds a local Bookmark from the server's id and date.
 * clearBookmarks replays bookmarks that were only marked locally, using the same post-and-cache
 * steps for each marked row and then clearing that row's mark.
 */
package com.elnedex.apphunt.app.loader;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.Bookmark;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;
import java.util.Date;

/**
 * Task to bookmark an App Entry
 */
public class ApplicationBookmarkTask<L extends Labeled>
        extends NetworkRequest<L, Long, Bookmark> {

    /**
     * Creates this task with the specified caller label
     *
     * @param caller the caller
     */
    public ApplicationBookmarkTask(L caller) {
        super(caller);
    }

    /**
     * Executes this task
     */
    @Override
    protected Bookmark execute(Long id)
            throws IOException {
        // Bookmark on the server
        com.elnedex.apphunt.api.apphunt.model.Bookmark cb =
                new com.elnedex.apphunt.api.apphunt.model.Bookmark();
        // Only the entry id is set, so the server fills in the bookmark's id and date in its
        // response.
        cb.setApplicationEntryId(id);
        com.elnedex.apphunt.api.apphunt.model.Bookmark sb =
                ApiClient.bookmarks().createBookmark(cb).execute();
        // Cache the bookmark
        BulkInsertBuffer buffer = Application.getApi();
        buffer.addBookmark(sb);
        // Flushing right away writes the cached bookmark before the local result is returned.
        buffer.flush();
        // Create the resulting local bookmark
        Bookmark rb = new Bookmark();
        rb.setId(sb.getId());
        rb.setApplicationEntryId(id);
        // The server DateTime value is in milliseconds since the epoch, which is the unit
        // java.util.Date expects.
        rb.setDate(new Date(sb.getDate().getValue()));
        return rb;
    }

    /**
     * Sends the locally marked bookmarks to the server and clears
     * their local mark
     */
    public static void clearBookmarks(ContentResolver resolver) {
        // Only rows whose bookmark column is not null are selected, ordered by that column, and
        // only the entry _id is read from each row.
        Cursor bookmarks = resolver.query(AppsProvider.getEntryUri(),
                new String[]{"application_entry._id"},
                "application_entry_bookmark IS NOT NULL",
                null,
                "application_entry_bookmark");
        if (bookmarks != null) {
            if (bookmarks.moveToFirst()) {
                do {
                    try {
                        Long id = bookmarks.getLong(0);
                        // Bookmark on the server
                        com.elnedex.apphunt.api.apphunt.model.Bookmark cb =
                                new com.elnedex.apphunt.api.apphunt.model.Bookmark();
                        cb.setApplicationEntryId(id);
                        com.elnedex.apphunt.api.apphunt.model.Bookmark sb =
                                ApiClient.bookmarks().createBookmark(cb).execute();
                        // Cache the bookmark
                        BulkInsertBuffer buffer = Application.getApi();
                        buffer.addBookmark(sb);
                        buffer.flush();
                        // Finally nullify the bookmark
                        ContentValues cv = new ContentValues();
                        cv.putNull("application_entry_bookmark");
                        cv.put("_id", id);
                        // The mark is cleared only after the server call and the cache flush
                        // succeed, so a failed row keeps its mark and is sent again on a later
                        // call.
                        resolver.update(AppsProvider.getEntryUri(id.longValue()), cv, null, null);
                    } catch (IOException e) {
                        // A failure on one row is logged, and the loop goes on to the next row
                        // instead of stopping.
                        e.printStackTrace();
                    }
                } while (bookmarks.moveToNext());
            }
            bookmarks.close();
        }
    }
}

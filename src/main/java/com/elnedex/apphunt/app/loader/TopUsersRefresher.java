package com.elnedex.apphunt.app.loader;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.AsyncTask;

import com.elnedex.apphunt.api.apphunt.model.CollectionResponseHuntUser;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** Refreshes the list of top users. */
public class TopUsersRefresher<L extends Labeled>
        extends NetworkRequest<L, Void, Void> {
    public TopUsersRefresher(L l) {
        super(l);
    }

    /**
     * Updates the list of top users in db, this will delete and re-set the top users.
     *
     * @param maxElapse The maximum elapse to wait since the last sync, it won't be done if the
     *                  value wasn't reached.
     */
    public static void refreshTopUsersIfStale(long maxElapse)
            throws IOException {
        UserPreferences preferences = Application.getPreferences();
        long topUsersSync = preferences.getLastTopUsersSync();
        long now = System.currentTimeMillis();
        // The list is stale once more than maxElapse ms have passed since the stored sync time; 12
        // hours is 43,200,000 ms. A maxElapse of 0 refreshes whenever the clock has moved past the
        // last sync.
        if (now > topUsersSync + maxElapse) {
            CollectionResponseHuntUser topHunters =
                    ApiClient.users().listTopHunters()
                            .execute();
            final ContentResolver content =
                    Application.getAppContext().getContentResolver();
            // Flags are cleared only after the fetch succeeded, so a network failure keeps the
            // previous top list.
            ContentValues cv = new ContentValues();
            cv.putNull("user_top_user");
            content.update(UsersProvider.getUserUri(), cv,
                    "user_top_user NOT NULL", null);
            BulkInsertBuffer api = Application.getApi();
            api.addHuntUsers(topHunters, true);
            api.flush();
            // The sync time is saved only after the flush, so a failed write keeps the old time
            // and the next call retries.
            preferences.setLastTopUsersSync(now);
            // Observers of the top users URI are told only once the new rows are stored.
            Application.getAppContext().getContentResolver()
                    .notifyChange(UsersProvider.getUserTopUri(), null);
        }
    }

    /** Refreshes the top users in the background, whatever the time of the last sync. */
    public static void refreshTopUsersAsync() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    refreshTopUsersIfStale(0l);
                } catch (Exception e) {
                    // Failures are only logged; nothing reaches the caller.
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    @Override
    protected Void doRequest(Void type)
            throws IOException {
        refreshTopUsersIfStale(TimeUnit.HOURS.toMillis(12));
        return null;
    }
}

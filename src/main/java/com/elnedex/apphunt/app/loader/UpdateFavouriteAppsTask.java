package com.elnedex.apphunt.app.loader;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;

import com.elnedex.apphunt.api.apphunt.model.UserInfo;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.provider.UsersProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Task to update the favourite apps of the user on the server when they changed
 */
public class UpdateFavouriteAppsTask extends AsyncTask<List<ApplicationEntry>, Void, Void> {

    @Override
    protected Void doInBackground(List<ApplicationEntry>... params) {
        // Only the first list in params is used.
        return syncFavourites(params);
    }

    /**
     * Loads the ids from the database
     *
     * @return the favourite ids as stored in the DB
     */
    private List<String> loadStoredIds() {
        // Read the ids from the stored data
        ContentResolver resolver = Application.getAppContext().getContentResolver();
        // Reads the application ids of the stored user's favourites. This needs a stored user id.
        Cursor favourites = resolver.query(
                UsersProvider.getUserFavouriteAppUri(Application.getPreferences().getUserId().longValue()),
                new String[]{"application_entry_application_id"},
                null, null, null);
        List<String> storedIds = new ArrayList<>();
        // An empty cursor gives an empty list.
        if (favourites.moveToFirst()) {
            do {
                storedIds.add(favourites.getString(0));
            } while (favourites.moveToNext());
        }
        favourites.close();
        return storedIds;
    }

    /**
     * Determines if two lists of ids are different or not
     *
     * @param oldIds the old list of ids
     * @param newIds the new list of ids
     * @return <code>false</code> if there are no changes, <code>true</code> otherwise
     */
    private boolean differs(List<String> oldIds, List<String> newIds) {
        // The comparison depends on order: [a, b] against [b, a] counts as a change and triggers
        // an upload.
        boolean differs = false;
        if (oldIds.size() == newIds.size()) {
            // Check if every id is the same as before
            for (int i = 0; i < oldIds.size(); i ++) {
                if (!oldIds.get(i).equals(newIds.get(i))) {
                    differs = true;
                    break;
                }
            }
        } else {
            // Size differs, we have new entries in the list
            differs = true;
        }
        return differs;
    }

    /**
     * Sends the favourite apps to the server if they differ from the stored ones
     *
     * @param apps the favourite applications
     * @return always <code>null</code>
     */
    protected Void syncFavourites(List<ApplicationEntry>... apps) {
        // Build a list of only the ids
        List<String> ids = new ArrayList<>();
        // Ids keep the order of the given list, which is the order the comparison and the upload
        // use.
        for (ApplicationEntry entry : apps[0]) {
            ids.add(entry.getApplicationId());
        }
        // Check if the list has changed
        if (differs(loadStoredIds(), ids)) {
            // Save the new favourite list
            UserUpdate update = new UserUpdate();
            // An empty list is sent as an explicit removal flag instead of an empty id list.
            if (ids.size() == 0) {
                update.setRemoveTopApps(Boolean.valueOf(true));
            } else {
                update.setTopAppsIds(ids);
            }
            try {
                UserInfo userInfo = ApiClient.account().updateUser(update.toUserData()).execute();
                // Remove any stored items from the DB
                ContentResolver resolver = Application.getAppContext().getContentResolver();
                // The favourites are rewritten under the user id the server returned.
                Long id = userInfo.getHuntUser().getId();
                // Deleted before the re-insert, so favourites no longer on the server do not
                // linger.
                resolver.delete(UsersProvider.getUserFavouriteAppUri(id.longValue()), null, null);
                // And re-insert them to get a new list
                BulkInsertBuffer buffer = Application.getApi();
                buffer.addUserInfo(userInfo);
                buffer.flush();
                // Notified after the flush, so observers reload the complete new list.
                resolver.notifyChange(UsersProvider.getUserFavouriteAppUri(id.longValue()), null);
                // Log it!
                Analytics.sendEvent("USER", "UPDATE_FAVOURITE_APPS");
            } catch (IOException e) {
                // The failure is swallowed and the local list stays unchanged. The next run sees
                // the difference again and resends.
                e.printStackTrace();
            }
        }
        return null;
    }
}

/*
 * Refreshes, on a background thread, which installed apps the user may share, at most once every
 * five days. The last sync time in the user preferences gates the request. When a sync is due,
 * every local user-app row is first reset to not shareable, then each id the server lists is set
 * back to shareable, observers are notified and the new sync time is saved.
 */
package com.elnedex.apphunt.app.loader;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.AsyncTask;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseString;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.provider.InstallsProvider;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class InstallsShareSyncTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        return syncInstalls(params);
    }

    protected Void syncInstalls(Void... params) {
        try {
            UserPreferences preferences = Application.getPreferences();
            long lastSync = preferences.getLastCanShareSync();
            long now = System.currentTimeMillis();
            // refresh the shareable flags at most every five days
            if (now > lastSync + TimeUnit.DAYS.toMillis(5)) {
                AppHuntClient.UserAppsResource userAppsResource = ApiClient.getUserAppsResource();
                CollectionResponseString response = userAppsResource.listCanShareApps().execute();
                List<String> items = response.getItems();

                ContentResolver contentResolver = Application.getAppContext().getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put("user_app_can_share", false);
                // With no selection this reset applies to all user-app rows, so apps missing from
                // the server list end up not shareable.
                contentResolver.update(InstallsProvider.getUserAppUri(), contentValues, null, null);
                contentValues.put("user_app_can_share", true);
                if (items != null) {
                    for (String appId : items) {
                        contentValues.put("user_app_can_share", true);
                        contentResolver.update(InstallsProvider.getUserAppUriById(appId), contentValues, null, null);
                    }
                }
                contentResolver.notifyChange(InstallsProvider.getUserAppUri(), null);
                // The time is saved only after all updates succeed, so an exception anywhere above
                // leaves the sync due on the next run.
                preferences.setLastCanShareSync(now);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

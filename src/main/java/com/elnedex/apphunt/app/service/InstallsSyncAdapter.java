/*
 * Sends locally recorded app install data to the backend API during a sync pass, then marks what
 * was sent. When the network is up, onPerformSync runs two passes in turn. The first reads install
 * rows that are not yet synchronized, posts them in one batch and flags each row. The second does
 * the same for user-app rows and also stores the can-share value the server returns for each app;
 * if the user-app table has no rows at all, it first fills it from the device's launcher apps.
 * Both passes use the resolver taken in the constructor, and a failed request leaves rows
 * unflagged.
 */
package com.elnedex.apphunt.app.service;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.TransactionTooLargeException;
import android.util.Log;

import com.google.api.client.util.DateTime;
import com.elnedex.apphunt.api.apphunt.model.AppInstall;
import com.elnedex.apphunt.api.apphunt.model.AppInstalls;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseUserAppCanShare;
import com.elnedex.apphunt.api.apphunt.model.UserAppCanShare;
import com.elnedex.apphunt.api.apphunt.model.UserApps;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.database.CursorReader;
import com.elnedex.apphunt.app.format.DebugLog;
import com.elnedex.apphunt.app.format.DeviceInfo;
import com.elnedex.apphunt.app.provider.InstallsProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InstallsSyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * Used for every provider query, update and bulk insert in this adapter; it is taken from the
     * context passed at construction.
     */
    private ContentResolver resolver;

    public InstallsSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);

        resolver = context.getContentResolver();
    }

    /**
     * Sends the whole unsynced batch in one request. Rows are flagged only after execute returns,
     * so an IOException skips the flag loop and the same rows are selected again on the next sync.
     */
    private void syncInstalls() {
        List<AppInstall> installs = queryUnsyncedInstalls();
        if (installs.size() > 0) {
            AppInstalls response = new AppInstalls();
            response.setInstalls(installs);
            try {
                ApiClient.getAppResource().updateInstalls(response).execute();

                ContentValues values = new ContentValues();
                values.put("app_installs_synchronized", true);
                for (AppInstall install : installs) {
                    // Each row is addressed by its application id, so every local row sharing that
                    // id gets the flag.
                    Uri uri = InstallsProvider.getAppInstallUri(install.getApplicationId());
                    resolver.update(uri, values, null, null);
                }

            } catch (IOException ex) {
                Analytics.logException(ex);
                ex.printStackTrace();
            }
        } else {
            Log.i("INSTALLS_SYNC_SERVICE", "No installs to synchronize");
        }
    }

    /**
     * Selects rows that have an install date and no synchronized value. A null or empty cursor
     * gives an empty list, which syncInstalls treats as nothing to send.
     */
    private List<AppInstall> queryUnsyncedInstalls() {
        List<AppInstall> installs = new ArrayList<AppInstall>();

        Uri uri = InstallsProvider.getAppInstallsUri();
        String selection = "app_installs_date_installed IS NOT NULL AND "
                + "app_installs_synchronized IS NULL";
        Cursor cursor = resolver.query(uri, null, selection, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                AppInstall install = new AppInstall();
                install.setApplicationId(CursorReader.readStringByName(cursor, "app_installs_app_id"));
                Long installDateMillis = CursorReader.readLongByName(cursor,
                        "app_installs_date_installed");
                // A row whose install date reads as null is left out of the batch, so syncInstalls
                // never flags it either.
                if (installDateMillis != null) {
                    DateTime installDate = new DateTime(installDateMillis);
                    install.setInstallDate(installDate);
                    Long uninstallDateMillis = CursorReader.readLongByName(cursor,
                            "app_installs_date_uninstalled");
                    if (uninstallDateMillis != null) {
                        DateTime uninstallDate = new DateTime(uninstallDateMillis);
                        install.setUninstallDate(uninstallDate);
                    }
                    installs.add(install);
                }
            } while (cursor.moveToNext());
        }

        // Closed on every path, including when the cursor had no rows.
        if (cursor != null) {
            cursor.close();
        }

        return installs;
    }

    /**
     * The request carries AppInstall objects, and the response lists per-app share permissions.
     * Both local writes run only when execute returns without an IOException; otherwise nothing is
     * flagged and the batch is retried later.
     */
    private void syncUserApps() {
        List<AppInstall> userApps = queryUserApps();
        if (userApps.size() == 0) {
            Log.i("INSTALLS_SYNC_SERVICE", "No user apps to synchronize");
        } else {
            UserApps request = new UserApps();
            request.setUserApps(userApps);

            try {
                CollectionResponseUserAppCanShare response = ApiClient.getUserAppsResource()
                        .updateUserApps(request).execute();

                ContentValues values = new ContentValues();
                values.put("user_app_synchronized", true);
                for (AppInstall install : userApps) {
                    Uri uri = InstallsProvider.getUserAppUriById(install.getApplicationId());
                    resolver.update(uri, values, null, null);
                }

                // A fresh instance keeps the synchronized flag out of the can-share updates.
                // Inside the loop its single key is overwritten for each item before the update,
                // and a null item list writes nothing.
                values = new ContentValues();
                if (response.getItems() != null) {
                    for (UserAppCanShare canShare : response.getItems()) {
                        values.put("user_app_can_share", canShare.getCanShare());
                        Uri uri = InstallsProvider.getUserAppUriById(canShare.getAppId());
                        resolver.update(uri, values, null, null);
                    }
                }

            } catch (IOException ex) {
                Analytics.logException(ex);
                ex.printStackTrace();
            }
        }
    }

    /**
     * Unlike the install query, this one keeps rows with no dates: the uninstall date is read even
     * when the install date is null, and every row is returned.
     */
    private List<AppInstall> queryUserApps() {
        List<AppInstall> userApps = new ArrayList<AppInstall>();

        Uri uri = InstallsProvider.getUserAppUri();
        String selection = "user_app_synchronized IS NULL";
        Cursor cursor = resolver.query(uri, null, selection, null, null);
        DebugLog.logCursor(cursor);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                AppInstall userApp = new AppInstall();
                userApp.setApplicationId(CursorReader.readStringByName(cursor, "user_app_app_id"));
                Long installDateMillis = CursorReader.readLongByName(cursor,
                        "user_app_date_installed");
                if (installDateMillis != null) {
                    DateTime installDate = new DateTime(installDateMillis);
                    userApp.setInstallDate(installDate);
                }
                Long uninstallDateMillis = CursorReader.readLongByName(cursor,
                        "user_app_date_uninstalled");
                if (uninstallDateMillis != null) {
                    DateTime uninstallDate = new DateTime(uninstallDateMillis);
                    userApp.setUninstallDate(uninstallDate);
                }
                userApps.add(userApp);
            } while (cursor.moveToNext());
        } else {
            // Reached when no unsynced rows were found or the first cursor was null. The whole
            // table is queried, and seeding happens only when it has zero rows, so a table whose
            // rows are all synchronized is not refilled.
            Cursor cursor2 = resolver.query(InstallsProvider.getUserAppUri(), null, null, null, null);
            if (cursor2 != null){
                if (cursor2.getCount() == 0){
                    try {
                        // The seeded rows are inserted without a synchronized value and are also
                        // returned, so this same pass sends them and then flags them.
                        userApps = collectInstalledApps();
                    } catch (TransactionTooLargeException ignored){
                        // empty apps
                    }
                }
                cursor2.close();
            }
        }

        // The first cursor is closed on both branches.
        if (cursor != null) {
            cursor.close();
        }

        return userApps;
    }

    /**
     * Builds one row per launcher activity, so an app with several launcher activities yields
     * several entries with the same package name. The rows are bulk-inserted into the user-app
     * table and returned as AppInstall objects carrying only the id and the install date.
     */
    private List<AppInstall> collectInstalledApps() throws TransactionTooLargeException {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        PackageManager pm = getContext().getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, 0);
        long now = System.currentTimeMillis();

        List<ContentValues> valuesList = new ArrayList<ContentValues>();
        List<AppInstall> installedApps = new ArrayList<AppInstall>();
        for (ResolveInfo resolveInfo : list) {
            String id = resolveInfo.activityInfo.applicationInfo.packageName;
            // If the package lookup fails, both dates fall back to the current time instead of
            // staying empty.
            long dateUpdated = now;
            long dateInstalled = now;
            try {
                PackageInfo packageInfo = pm.getPackageInfo(id, PackageManager.GET_ACTIVITIES);
                dateInstalled = packageInfo.firstInstallTime;
                dateUpdated = packageInfo.lastUpdateTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            ContentValues values = new ContentValues();
            values.put("user_app_app_id", id);
            values.put("user_app_date_updated", dateUpdated);
            values.put("user_app_date_installed", dateInstalled);
            valuesList.add(values);

            AppInstall install = new AppInstall();
            install.setApplicationId(id);
            DateTime installDate = new DateTime(dateInstalled);
            install.setInstallDate(installDate);
            installedApps.add(install);
        }

        // The bulk insert is skipped when no launcher activities were found; the returned list is
        // then empty.
        if (valuesList.size() > 0){
            ContentValues[] contentValues = new ContentValues[valuesList.size()];
            contentValues = valuesList.toArray(contentValues);
            resolver.bulkInsert(InstallsProvider.getUserAppUri(), contentValues);
        }

        return installedApps;
    }

    /**
     * When there is no network, neither pass runs and only the two log lines are written. The
     * installs pass always runs before the user-apps pass.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
            ContentProviderClient provider, SyncResult syncResult) {
        Log.i("INSTALLS_SYNC_SERVICE", "Starting installs synchronization");

        // only do something if network is connected
        if (DeviceInfo.isNetworkConnected(Application.getAppContext())) {
            syncInstalls();
            syncUserApps();
        }

        Log.i("INSTALLS_SYNC_SERVICE", "Finished apps synchronization");
    }
}

/*
 * Keeps per-package install history and the user's app list in a content provider in step with
 * system package broadcasts. It also records store and listing views from the app's own screens.
 * onReceive maps added, replaced and removed broadcasts to three handlers. Each handler reads the
 * existing install row through queryInstallRecord, writes new dates, clears the synchronized
 * column and then calls SyncAccount.requestSync. The view-recording methods and the handlers share
 * the same per-package install URI. Install-row updates happen only when a row already exists, for
 * instance one created by recordNotInstalledView.
 */
package com.elnedex.apphunt.app.receiver;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.database.CursorReader;
import com.elnedex.apphunt.app.format.SyncAccount;
import com.elnedex.apphunt.app.provider.InstallsProvider;

import java.util.concurrent.TimeUnit;

public class AppInstalledReceiver extends WakefulBroadcastReceiver {

  /**
   * Stamps the store-visit time once per package, and only when an install row exists and its
   * store date is still null. Repeat visits therefore neither overwrite the first time nor send a
   * second analytics event. With no row, nothing is written.
   */
  public static void recordStoreView(Context context, String packageName) {
    ContentResolver contentResolver = context.getContentResolver();
    Cursor cursor = queryInstallRecord(context, packageName);
    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
      if (cursor.isNull(cursor.getColumnIndex("app_installs_date_store"))) {
        ContentValues values = new ContentValues();
        values.put("app_installs_date_store", System.currentTimeMillis());
        contentResolver.update(InstallsProvider.getAppInstallUri(packageName), values, null,
                               null);
        Analytics.trackEvent("APPS", "APP_VIEWED_STORE", packageName);
      }
    }
    cursor.close();
  }

  /**
   * Creates an empty install row the first time a package is seen while not installed, and tracks
   * that view. If a row already exists, the call does nothing beyond the query.
   */
  public static void recordNotInstalledView(Context context, String packageName) {
    ContentResolver contentResolver = context.getContentResolver();
    Cursor cursor = queryInstallRecord(context, packageName);
    if (cursor.getCount() == 0) {
      contentResolver.insert(InstallsProvider.getAppInstallUri(packageName),
                             new ContentValues());
      Analytics.trackEvent("APPS", "APP_VIEWED_NOT_INSTALLED", packageName);
    }
    cursor.close();
  }

  /**
   * Queries the single-package install URI with all columns; each caller closes the returned
   * cursor.
   */
  public static Cursor queryInstallRecord(Context context, String packageName) {
    return context.getContentResolver().query(InstallsProvider.getAppInstallUri(packageName),
            null, null, null, null);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Updating a package delivers removed and added broadcasts flagged as replacing before the
    // replaced broadcast. Skipping the flagged ones keeps an update from being logged as an
    // uninstall plus a fresh install.
    boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
    // PACKAGE_REPLACED always carries EXTRA_REPLACING, so it is let through
    if (!replacing || Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
      // Package broadcasts carry a package: data URI, so for package:com.example.app the
      // scheme-specific part is com.example.app.
      String packageName = intent.getData().getSchemeSpecificPart();
      String action = intent.getAction();
      switch (action) {
        case Intent.ACTION_PACKAGE_ADDED:
          handleInstalled(context, packageName);
          break;
        case Intent.ACTION_PACKAGE_REPLACED:
          handleUpdated(context, packageName);
          break;
        case Intent.ACTION_PACKAGE_REMOVED:
          handleUninstalled(context, packageName);
          break;
      }
    }
  }

  /**
   * Only packages with an existing install row get their install date set. Every install, tracked
   * or not, is inserted into the user-app list with equal install and update times.
   */
  private static void handleInstalled(Context context, String packageName) {
    ContentResolver contentResolver = context.getContentResolver();
    Cursor cursor = queryInstallRecord(context, packageName);
    long currentTimeMillis = System.currentTimeMillis();
    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
      {
        ContentValues values = new ContentValues();
        values.put("app_installs_date_installed", currentTimeMillis);
        values.putNull("app_installs_synchronized");
        contentResolver.update(InstallsProvider.getAppInstallUri(packageName), values, null,
                               null);
      }
      // The cursor still holds the values read before the update above, so this check sees the old
      // install date and the analytics event fires only on the first install. Example: viewed at
      // 10:00 and installed at 13:45 gives 13,500,000 ms, which toHours truncates to 3.
      if (cursor.isNull(
              cursor.getColumnIndexOrThrow("app_installs_date_installed"))) {
        long dateViewed = CursorReader.readLongByName(cursor, "app_installs_date_viewed");
        Analytics.trackEventWithValue("APPS", "APP_INSTALLED_DEVICE", packageName,
                                      TimeUnit.MILLISECONDS.toHours(
                                              currentTimeMillis - dateViewed));
      }
    }
    cursor.close();
    {
      ContentValues values = new ContentValues();
      values.put("user_app_date_installed", currentTimeMillis);
      values.put("user_app_date_updated", currentTimeMillis);
      values.putNull("user_app_synchronized");
      contentResolver.insert(InstallsProvider.getUserAppUriById(packageName), values);
    }
    SyncAccount.requestSync();
  }

  /**
   * An update touches only the user-app row, setting its update time and clearing its synchronized
   * column; the install row and its analytics are left alone.
   */
  private static void handleUpdated(Context context, String packageName) {
    long currentTimeMillis = System.currentTimeMillis();
    {
      ContentValues values = new ContentValues();
      values.put("user_app_date_updated", currentTimeMillis);
      values.putNull("user_app_synchronized");
      context.getContentResolver().insert(InstallsProvider.getUserAppUriById(packageName), values);
    }
    SyncAccount.requestSync();
  }

  private static void handleUninstalled(Context context, String packageName) {
    ContentResolver contentResolver = context.getContentResolver();
    Cursor cursor = queryInstallRecord(context, packageName);
    long currentTimeMillis = System.currentTimeMillis();
    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
      // An uninstall is recorded on the install row only when that row has an install date, so a
      // package never installed while tracked gets no uninstall date.
      if (!cursor.isNull(
              cursor.getColumnIndexOrThrow("app_installs_date_installed"))) {
        ContentValues values = new ContentValues();
        values.put("app_installs_date_uninstalled", currentTimeMillis);
        values.putNull("app_installs_synchronized");
        contentResolver.update(InstallsProvider.getAppInstallUri(packageName), values, null,
                               null);

        // As in handleInstalled, this reads the pre-update cursor, so the uninstall event and its
        // hours since install are tracked only the first time. A later reinstall and uninstall
        // updates the date without sending a new event.
        if (cursor.isNull(
                cursor.getColumnIndexOrThrow("app_installs_date_uninstalled"))) {
          long dateInstalled = CursorReader.readLongByName(cursor,
                                                           "app_installs_date_installed");
          Analytics.trackEventWithValue("APPS", "APP_UNINSTALLED_DEVICE", packageName,
                                        TimeUnit.MILLISECONDS.toHours(
                                                currentTimeMillis - dateInstalled));
        }
      }
    }
    cursor.close();
    {
      // The user-app row gets the uninstall time whether or not an install row existed.
      ContentValues values = new ContentValues();
      values.put("user_app_date_uninstalled", currentTimeMillis);
      values.putNull("user_app_synchronized");
      contentResolver.insert(InstallsProvider.getUserAppUriById(packageName), values);
    }
    SyncAccount.requestSync();
  }
}

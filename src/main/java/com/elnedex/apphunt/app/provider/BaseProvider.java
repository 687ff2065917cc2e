/*
 * Shared base for the app's content providers: onCreate obtains the app database helper and an
 * empty URI matcher, so subclasses must call it before registering their own patterns on
 * uriMatcher. Read and write handles are opened lazily and cached, and bulkInsert runs the
 * platform's per-row inserts inside one transaction.
 */
package com.elnedex.apphunt.app.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.elnedex.apphunt.app.database.AppDatabaseHelper;

public abstract class BaseProvider extends ContentProvider {

  /**
   * Created in onCreate with NO_MATCH as the root code, so unmatched URIs give -1; it is null
   * until onCreate runs.
   */
  protected UriMatcher uriMatcher;
  private AppDatabaseHelper databaseHelper;
  private SQLiteDatabase readableDatabase;
  private SQLiteDatabase writableDatabase;

  /**
   * UsersProvider yields com.elnedex.apphunt.app.provider.UsersProvider.
   */
  public static String getAuthority(Class clazz) {
    return "com.elnedex.apphunt.app.provider." + clazz.getSimpleName();
  }

  /**
   * Same naming rule as getAuthority under the admin package prefix.
   */
  public static String getAdminAuthority(Class clazz) {
    return "com.elnedex.apphunt.app.admin.provider." + clazz.getSimpleName();
  }

  @Override
  public int bulkInsert(Uri uri, ContentValues[] values) {
    SQLiteDatabase db = getWritableDb();
    // The default ContentProvider.bulkInsert calls insert once per value; when insert writes
    // through getWritableDb, this commits all rows together, or none if one throws.
    db.beginTransaction();
    try {
      int ret = super.bulkInsert(uri, values);
      db.setTransactionSuccessful();
      return ret;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Reopens through the helper when the cached handle is null or closed; requires onCreate to have
   * set databaseHelper first.
   */
  protected SQLiteDatabase getReadableDb() {
    if (readableDatabase == null || !readableDatabase.isOpen()) {
      readableDatabase = databaseHelper.getReadableDatabase();
    }
    return readableDatabase;
  }

  protected SQLiteDatabase getWritableDb() {
    if (writableDatabase == null || !writableDatabase.isOpen()) {
      writableDatabase = databaseHelper.getWritableDatabase();
    }
    return writableDatabase;
  }

  @Override
  public boolean onCreate() {
    databaseHelper = AppDatabaseHelper.getInstance(getContext());
    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    return true;
  }

}

/*
 * Exposes two SQLite tables, app_installs and user_app, through content URIs under this provider's
 * authority. The static builders make the URIs that onCreate registers with the shared uriMatcher.
 * Each override maps the URI to a code and throws IllegalArgumentException for codes it doesn't
 * handle. Single-row URIs take the app id from the last path segment as the row key, while list
 * URIs pass the caller's selection through. Writes to user_app are upserts: an update by app id is
 * tried first, and a row is inserted only when nothing matched.
 */
package com.elnedex.apphunt.app.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class InstallsProvider extends BaseProvider {

    // Constants *******************************************************************************

    private static final int APP_INSTALLS = 1;
    private static final int APP_INSTALLS_LIST = 2;
    private static final int USER_APP = 3;
    private static final int USER_APP_LIST = 4;
    private static final int USER_APP_UPDATE = 5;

    // Public methods **************************************************************************

    public static Uri getAppInstallsUri() {
        return Uri.withAppendedPath(getContentUri(), "app_installs");
    }

    /**
     * The app id becomes the last path segment, which insert, query and update read back as the
     * row key; for example, id "abc" gives .../app_installs/abc.
     */
    public static Uri getAppInstallUri(String appId) {
        return Uri.withAppendedPath(getAppInstallsUri(), appId);
    }

    public static Uri getUserAppUri() {
        return Uri.withAppendedPath(getContentUri(), "user_app");
    }

    public static Uri getUserAppUriById(String appId) {
        return Uri.withAppendedPath(getUserAppUri(), appId);
    }

    public static Uri getUserAppUpdateUri() {
        return Uri.withAppendedPath(getContentUri(), "user_app_update");
    }

    // Utils ***********************************************************************************

    private static Uri getContentUri() {
        // The authority comes from BaseProvider for this class, so these builders and the patterns
        // registered in onCreate share one prefix.
        return Uri.parse("content://" + getAuthority(InstallsProvider.class));
    }

    // BaseProvider ****************************************************************************

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int code = uriMatcher.match(uri);
        int numInserted = values.length;
        // A single argument slot, overwritten with each row's id before that row's update.
        String[] selectionArgs = new String[1];
        SQLiteDatabase db = getWritableDb();
        // Every row goes through one transaction. If any statement throws, or the URI is
        // unsupported, endTransaction runs without setTransactionSuccessful and the whole batch is
        // rolled back.
        db.beginTransaction();
        try {
        switch (code) {
            case USER_APP_LIST:
                for (ContentValues value : values) {
                    // Upsert per row keyed on user_app_app_id: a row with id "abc" first updates
                    // where user_app_app_id='abc', and it is inserted only if zero rows changed.
                    selectionArgs[0] = value.getAsString("user_app_app_id");
                    String selection = "user_app_app_id=?";
                    int numUpdated =
                            db.update("user_app", value, selection, selectionArgs);
                    if (numUpdated == 0) {
                        db.insert("user_app", null, value);
                    }
                }
                break;
            case USER_APP_UPDATE:
                for (ContentValues value : values) {
                    selectionArgs[0] = value.getAsString("user_app_app_id");
                    String selection = "user_app_app_id=?";
                    // Update only: a row whose app id matches nothing is dropped and never
                    // inserted.
                    db.update("user_app", value, selection, selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Returns the size of the input array, not the number of rows actually updated or
        // inserted.
        return numInserted;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // No URI supports deletion; every call throws.
        throw new IllegalArgumentException("Unsupported URI: " + uri);
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case APP_INSTALLS_LIST:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.app_installs";
            case APP_INSTALLS:
                return "vnd.android.cursor.item/vnd.apphunt.elnedex.app_installs";
            case USER_APP_LIST:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.user_app";
            case USER_APP:
                return "vnd.android.cursor.item/vnd.apphunt.elnedex.user_app";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (uriMatcher.match(uri)) {
            case APP_INSTALLS: {
                // The key and the view time are written into the caller's ContentValues,
                // overwriting any values already there; the view time is the wall clock in
                // milliseconds. This is a plain insert with no update first.
                values.put("app_installs_app_id", uri.getLastPathSegment());
                values.put("app_installs_date_viewed", System.currentTimeMillis());
                getWritableDb().insert("app_installs", null, values);
                break;
            }
            case USER_APP: {
                // Calls update with the same URI, which matches USER_APP and updates by the id in
                // the last segment. Only when that changes zero rows are the id and a true
                // can_share added and a new row inserted, so an existing row keeps its can_share.
                if (update(uri, values, null, null) == 0) {
                    values.put("user_app_app_id", uri.getLastPathSegment());
                    values.put("user_app_can_share", true);
                    getWritableDb().insert("user_app", null, values);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        // Returns null for every matched URI, so callers can't get the new row's URI from this
        // call.
        return null;
    }

    @Override
    public boolean onCreate() {
        boolean ret = super.onCreate();
        String authority = getAuthority(getClass());
        uriMatcher.addURI(authority, "app_installs", APP_INSTALLS_LIST);
        uriMatcher.addURI(authority, "app_installs/*/", APP_INSTALLS);
        uriMatcher.addURI(authority, "user_app", USER_APP_LIST);
        uriMatcher.addURI(authority, "user_app_update", USER_APP_UPDATE);
        uriMatcher.addURI(authority, "user_app/*/", USER_APP);
        return ret;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {

        Cursor cursor;
        int code = uriMatcher.match(uri);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String[] args;
        switch (code) {
            case APP_INSTALLS:
                qb.setTables("app_installs");
                // Single-row lookups ignore the caller's selection and filter only by the id in
                // the last path segment; the caller's sort order still applies.
                args = new String[]{uri.getLastPathSegment()};
                cursor =
                        qb.query(getReadableDb(), projection,
                                "app_installs_app_id=?", args, null, null, sortOrder);
                break;
            case APP_INSTALLS_LIST:
                qb.setTables("app_installs");
                cursor =
                        qb.query(getReadableDb(), projection, selection, selectionArgs, null, null,
                                sortOrder);
                break;
            case USER_APP:
                qb.setTables("user_app");
                args = new String[]{uri.getLastPathSegment()};
                cursor =
                        qb.query(getReadableDb(), projection,
                                "user_app_app_id=?", args, null, null, sortOrder);
                break;
            case USER_APP_LIST:
                qb.setTables("user_app");
                cursor =
                        qb.query(getReadableDb(), projection, selection, selectionArgs, null, null,
                                sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int numUpdated;
        String[] args;
        switch (uriMatcher.match(uri)) {
            case APP_INSTALLS:
                args = new String[]{uri.getLastPathSegment()};
                String where = "app_installs_app_id=?";
                numUpdated =
                        getWritableDb().update("app_installs", values, where,
                                args);
                break;
            case USER_APP_LIST:
                // The caller's selection alone decides which user_app rows change.
                numUpdated =
                        getWritableDb().update("user_app", values, selection,
                                selectionArgs);
                break;
            case USER_APP:
                args = new String[]{uri.getLastPathSegment()};
                String selection2 = "user_app_app_id=?";
                numUpdated =
                        getWritableDb().update("user_app", values, selection2,
                                args);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return numUpdated;
    }
}

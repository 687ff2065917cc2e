/*
 * Serves the application entry, user vote and related-user tables through content URIs, backed by
 * the SQLite database that BaseProvider supplies. Static getters build the URIs, and onCreate
 * registers the same path patterns with the inherited uriMatcher. Each CRUD method switches on the
 * match code to pick a table, and any code without a case throws IllegalArgumentException. Inserts
 * by _id are upserts: update first, insert only when no row changed, with bulkInsert wrapping all
 * rows in one transaction. Single-entry, comment and vote queries join user, bookmark and
 * related-user rows so one cursor carries all the display columns.
 */
package com.elnedex.apphunt.app.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.v4.util.Pair;

import com.elnedex.apphunt.app.format.DebugLog;
import com.elnedex.apphunt.common.AdminEnums;

import java.util.List;

/**
 * Content Provider for application entries, user app votes and application related users.
 */
public class AppsProvider extends BaseProvider {
    /**
     * Match codes returned by uriMatcher; each must stay unique and agree with the patterns added
     * in onCreate.
     */
    private static final int ENTRY_ID = 1;
    private static final int ENTRY = 2;
    private static final int ENTRY_LANG = 3;
    private static final int COMMENT = 4;
    private static final int USER_VOTE_ENTRY = 5;
    private static final int USER_VOTE = 6;
    private static final int ENTRY_SEARCH = 7;

    private static final int RELATED_USER = 8;
    private static final int RELATED_USER_ENTRY = 9;
    private static final int RELATED_ENTRY_USER = 10;


    public static Uri getEntryUri() {
        return Uri.withAppendedPath(getBaseUri(), "application_entry");
    }

    /**
     * Negative ids are rejected before building application_entry/<id>.
     */
    public static Uri getEntryUri(long id) {
        if (id < 0)
            throw new RuntimeException("Not valid id");
        return Uri.withAppendedPath(getEntryUri(), Long.toString(id));
    }

    /**
     * Appends the enum constant's name, which query passes to buildSelection as the
     * application_entry_lang value.
     */
    public static Uri getLangUri(AdminEnums.DataSource dataSource) {
        Uri uri = Uri.withAppendedPath(getEntryUri(), "lang");
        return Uri.withAppendedPath(uri, dataSource.name());
    }

    /**
     * This vote URI has no id and matches USER_VOTE, while getUserVoteUri(long) produces a URI
     * matching USER_VOTE_ENTRY.
     */
    public static Uri getUserVoteUri() {
        return Uri.withAppendedPath(getEntryUri(), "user_app_vote");
    }

    public static Uri getCommentUri(long id) {
        if (id < 0)
            throw new RuntimeException("Not valid id");
        return Uri.withAppendedPath(getEntryUri(id), "comment");
    }

    public static Uri getSearchUri() {
        return Uri.withAppendedPath(getEntryUri(), "search");
    }

    public static Uri getUserVoteUri(long id) {
        if (id < 0)
            throw new RuntimeException("Not valid id");
        return Uri.withAppendedPath(getEntryUri(id), "user_app_vote");
    }

    public static Uri getRelatedUserUri() {
        return Uri.withAppendedPath(getBaseUri(), "application_related_user");
    }

    /**
     * The authority comes from getAuthority for this class, the same value onCreate registers, so
     * every built URI can match.
     */
    private static Uri getBaseUri() {
        return Uri.parse("content://" + getAuthority(AppsProvider.class));
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int match = uriMatcher.match(uri);
        // The returned count is values.length regardless of how many rows were updated versus
        // inserted.
        int insertCount = values.length;
        SQLiteDatabase db = getWritableDb();
        String table;
        String where = "_id=?";
        // One argument array is reused for every row and overwritten before each update call.
        String[] whereArgs = new String[1];

        // All rows commit together; an unsupported URI throws inside the try, so endTransaction
        // runs without setTransactionSuccessful and nothing is kept.
        db.beginTransaction();
        try {
        switch (match) {
            case ENTRY: {
                table = "application_entry";
                for (ContentValues value : values) {
                    whereArgs[0] = value.getAsString("_id");
                    // Upsert by _id: a row whose _id already exists is updated in place, and it is
                    // inserted only when the update touched no row.
                    if (db.update(table, value, where, whereArgs) == 0) {
                        db.insert(table, null, value);
                    }
                }
                break;
            }
            case USER_VOTE: {
                table = "user_app_vote";
                for (ContentValues value : values) {
                    whereArgs[0] = value.getAsString("_id");
                    if (db.update(table, value, where, whereArgs) == 0) {
                        db.insert(table, null, value);
                    }
                }
                break;
            }
            case RELATED_USER: {
                table = "application_related_user";
                for (ContentValues value : values) {
                    whereArgs[0] = value.getAsString("_id");
                    if (db.update(table, value, where, whereArgs) == 0) {
                        db.insert(table, null, value);
                    }
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return insertCount;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deletedRows;
        String table;
        SQLiteDatabase db;

        // Only the vote and related-user collections accept deletes, with the caller's selection
        // applied as given; entry and id URIs throw.
        switch (uriMatcher.match(uri)) {
            case USER_VOTE:
                db = getWritableDb();
                table = "user_app_vote";
                deletedRows = db.delete(table, selection, selectionArgs);
                break;
            case RELATED_USER:
                db = getWritableDb();
                table = "application_related_user";
                deletedRows = db.delete(table, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return deletedRows;
    }

    @Override
    public String getType(Uri uri) {
        // dir types mark multi-row results and item types a single row; RELATED_ENTRY_USER reports
        // the entry type because its rows come from application_entry joined to related users.
        switch (uriMatcher.match(uri)) {
            case ENTRY:
            case ENTRY_LANG:
            case ENTRY_SEARCH:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.application_entry";

            case COMMENT:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.comment";

            case USER_VOTE_ENTRY:
            case USER_VOTE:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.user_app_vote";

            case ENTRY_ID:
                return "vnd.android.cursor.item/vnd.apphunt.elnedex.application_entry";

            case RELATED_USER:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.application_related_user";

            case RELATED_USER_ENTRY:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.user";

            case RELATED_ENTRY_USER:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.application_entry";

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Each supported case calls this provider's update with the same URI, which for these
        // codes applies the _id selection to the same table, and inserts only when zero rows
        // changed. Unlike bulkInsert this runs outside a transaction, and the method returns null
        // rather than the new row's URI.
        int match = uriMatcher.match(uri);
        String table;
        String where;

        switch (match) {
            case ENTRY:
                table = "application_entry";
                where = "_id=?";
                if (update(uri, values, where,
                        new String[]{values.getAsString("_id")}) == 0) {
                    getWritableDb().insert(table, null, values);
                }
                break;
            case USER_VOTE:
                table = "user_app_vote";
                where = "_id=?";
                if (update(uri, values, where,
                        new String[]{values.getAsString("_id")}) == 0) {
                    getWritableDb().insert(table, null, values);
                }
                break;
            case RELATED_USER:
                table = "application_related_user";
                where = "_id=?";
                if (update(uri, values, where,
                        new String[]{values.getAsString("_id")}) == 0) {
                    getWritableDb().insert(table, null, values);
                }
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // super.onCreate runs first, then the patterns are added to the shared uriMatcher; '#'
        // matches only numeric segments, so 'lang', 'search' and 'user_app_vote' do not collide
        // with application_entry/#.
        boolean ret = super.onCreate();

        String authority = getAuthority(getClass());
        uriMatcher.addURI(authority, "application_entry/#", ENTRY_ID);
        uriMatcher.addURI(authority, "application_entry", ENTRY);
        uriMatcher.addURI(authority, "application_entry/lang/*", ENTRY_LANG);
        uriMatcher.addURI(authority, "application_entry/search", ENTRY_SEARCH);
        uriMatcher.addURI(authority, "application_entry/#/comment", COMMENT);
        uriMatcher.addURI(authority, "application_entry/user_app_vote", USER_VOTE);
        uriMatcher.addURI(authority, "application_entry/#/user_app_vote", USER_VOTE_ENTRY);

        uriMatcher.addURI(authority, "application_related_user", RELATED_USER);
        uriMatcher.addURI(authority, "application_related_user/application_entry/#/",
                RELATED_USER_ENTRY);
        uriMatcher.addURI(authority, "application_related_user/user/#/", RELATED_ENTRY_USER);
        return ret;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor cursor;
        String table = "application_entry";
        String sort;
        SQLiteDatabase db;
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        // Some cases read path segments by position, e.g. application_entry/5/comment gives
        // [application_entry, 5, comment], and size-2 picks '5'.
        List<String> segments = uri.getPathSegments();

        switch (uriMatcher.match(uri)) {
            case ENTRY:
                sqLiteQueryBuilder.setTables(table);
                db = getReadableDb();
                cursor = sqLiteQueryBuilder.query(db, projection, selection, selectionArgs,
                        null, null, sortOrder);
                break;

            // The builder keeps application_entry as its table, while the reassigned name is the
            // application_entry_search column, used both to drop rows where it is null and to
            // sort. The caller's selection, arguments and sort order are ignored here.
            case ENTRY_SEARCH:
                sqLiteQueryBuilder.setTables(table);
                table = "application_entry_search";
                sort = table;
                db = getReadableDb();
                selection = table + " IS NOT NULL";
                cursor = sqLiteQueryBuilder.query(db, projection, selection, null,
                        null, null, sort);
                break;

            case ENTRY_LANG: {
                db = getReadableDb();
                table = "application_entry";
                // ANDs application_entry_lang=<last path segment> onto the caller's selection, so
                // a lang URI ending in a data source name filters on that name.
                Pair<String, String[]> sel = DataProvider.buildSelection(selection, selectionArgs,
                        "application_entry_lang", uri.getLastPathSegment());
                sqLiteQueryBuilder.setTables(table);
                cursor = sqLiteQueryBuilder.query(db, projection, sel.first, sel.second,
                        null, null, sortOrder);
                break;
            }
            case ENTRY_ID: {
                db = getReadableDb();
                String entryId = uri.getLastPathSegment();
                // The _id is qualified with application_entry because the joined user table also
                // has an _id column.
                String where = "application_entry._id=?";

                // LEFT JOINs keep the entry row even when it has no sharing user, bookmark or
                // related-user record; the related-user match needs both the application id and
                // the sharing user.
                sqLiteQueryBuilder.setTables(
                        "application_entry LEFT JOIN user ON application_entry_user_shared_id=user._id"
                                + " LEFT JOIN bookmark ON application_entry._id=bookmark_application_entry_id"
                                + " LEFT JOIN application_related_user"
                                + " ON application_entry_application_id=application_related_user_application_id"
                                + " AND user._id=application_related_user_user_id");

                // Caller selection and sort order are ignored for a single entry.
                cursor = sqLiteQueryBuilder.query(db, projection, where,
                        new String[]{entryId}, null, null, null);
                break;
            }
            case COMMENT: {
                db = getReadableDb();
                String entryId = segments.get(segments.size() - 2);
                String where = "comment_application_entry_id=?";

                // Each comment is joined to its author and to that author's related-user row for
                // the commented application, if any.
                sqLiteQueryBuilder.setTables(
                        "comment LEFT JOIN user ON comment_user_id=user._id"
                                + " LEFT JOIN application_entry ON comment_application_entry_id=application_entry._id"
                                + " LEFT JOIN application_related_user"
                                + " ON application_related_user_application_id=application_entry_application_id"
                                + " AND application_related_user_user_id=comment_user_id");

                cursor = sqLiteQueryBuilder.query(db, projection, where,
                        new String[]{entryId}, null, null, sortOrder);
                break;
            }
            case USER_VOTE_ENTRY: {
                db = getReadableDb();
                String entryId = segments.get(segments.size() - 2);
                String where = "user_app_vote_application_entry_id=?";

                sqLiteQueryBuilder.setTables(
                        "user_app_vote LEFT JOIN user ON user_app_vote_user_id=user._id"
                                + " LEFT JOIN application_entry ON user_app_vote_application_entry_id=application_entry._id"
                                + " LEFT JOIN application_related_user"
                                + " ON application_related_user_application_id=application_entry_application_id"
                                + " AND application_related_user_user_id=user_app_vote_user_id");

                // Sorting on the negated vote date lists the newest votes first when the date is
                // stored as a number; the caller's sort order is ignored.
                cursor = sqLiteQueryBuilder.query(db, projection, where,
                        new String[]{entryId}, null, null,
                        "-user_app_vote_date");
                break;
            }
            case RELATED_USER: {
                db = getReadableDb();
                String entryId = segments.get(segments.size() - 2);
                String where = "application_related_user_application_id=?";
                sqLiteQueryBuilder.setTables("application_related_user");
                cursor = sqLiteQueryBuilder.query(db, projection, where,
                        new String[]{entryId}, null, null, null);
                break;
            }
            case RELATED_USER_ENTRY: {
                db = getReadableDb();
                // The last segment is the application id, compared with
                // application_related_user_application_id, and each row is joined with its user.
                String entryId = uri.getLastPathSegment();
                String where = "application_related_user_application_id=?";

                sqLiteQueryBuilder.setTables(
                        "application_related_user LEFT JOIN user"
                                + " ON user._id=application_related_user_user_id");

                cursor = sqLiteQueryBuilder.query(db, projection, where,
                        new String[]{entryId}, null, null, sortOrder);
                break;
            }
            case RELATED_ENTRY_USER: {
                db = getReadableDb();
                // Here the last segment is a user id, and the join adds each related application
                // entry.
                String userId = uri.getLastPathSegment();
                String where = "application_related_user_user_id=?";

                sqLiteQueryBuilder.setTables(
                        "application_related_user LEFT JOIN application_entry"
                                + " ON application_entry._id=application_related_user_application_id");

                cursor = sqLiteQueryBuilder.query(db, projection, where,
                        new String[]{userId}, null, null, sortOrder);
                break;
            }
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // Every successful branch passes its cursor to DebugLog.logCursor before returning it.
        DebugLog.logCursor(cursor);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        String table;
        SQLiteDatabase db;

        switch (uriMatcher.match(uri)) {
            // Collection URIs update with the caller's selection as given, while ENTRY_ID ignores
            // the caller selection and targets only the row whose _id is the last path segment.
            case ENTRY:
                table = "application_entry";
                db = getWritableDb();
                count = db.update(table, values, selection, selectionArgs);
                break;
            case ENTRY_ID:
                table = "application_entry";
                db = getWritableDb();
                String entryId = uri.getLastPathSegment();
                String where = "_id=?";
                count = db.update(table, values, where, new String[]{entryId});
                break;
            case USER_VOTE:
                table = "user_app_vote";
                db = getWritableDb();
                count = db.update(table, values, selection, selectionArgs);
                break;
            case RELATED_USER:
                table = "application_related_user";
                db = getWritableDb();
                count = db.update(table, values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);

        }
        return count;
    }
}

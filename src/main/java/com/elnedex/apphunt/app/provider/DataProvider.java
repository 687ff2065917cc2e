/*
 * Serves tags, notifications and comments through content URIs on the SQLite database from
 * BaseProvider. It also offers buildSelection, which both this provider and AppsProvider use to
 * AND a single column match onto a caller's selection. onCreate registers collection and
 * numeric-id paths with the inherited uriMatcher, and each CRUD method switches on the match code.
 * Notification and comment inserts are upserts by _id; bulk notification inserts also derive a
 * read flag from the last-seen date held in the app preferences. Queries join users, application
 * entries and talk entries so one cursor holds everything a row shows.
 */
package com.elnedex.apphunt.app.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.v4.util.Pair;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.format.DebugLog;

/**
 * Content Provider for Tags, Notifications and Comments.
 */
public class DataProvider extends BaseProvider {
    /**
     * Match codes for uriMatcher; values only need to be distinct within this provider.
     */
    private static final int TAGS = 1;
    private static final int NOTIFICATION_ID = 2;
    private static final int NOTIFICATION = 3;
    private static final int COMMENT_ID = 4;
    private static final int COMMENT = 5;

    public static Uri getNotificationUri() {
        return Uri.withAppendedPath(getBaseUri(), "notification");
    }

    public static Uri getNotificationUri(long id) {
        return Uri.withAppendedPath(getNotificationUri(), Long.toString(id));
    }

    /**
     * Keeps the caller's clause in parentheses so an OR inside it cannot escape the added
     * condition, and appends value as the last bound argument. E.g. selection 'a=? OR b=?', args
     * ['1','2'], field 'f' and value 'x' give '( a=? OR b=? ) AND f=?' with ['1','2','x']. With a
     * null selection, any passed args are dropped and the result is 'f=?' with ['x'].
     */
    public static Pair<String, String[]> buildSelection(String selection, String[] selectionArgs,
                                                        String field, String value) {
        String newSel;
        String[] newSelArgs;
        if (selection != null) {
            newSel = "( " + selection + " ) AND " + field + "=?";
            int argCount = selectionArgs == null ? 0 : selectionArgs.length;
            newSelArgs = new String[argCount + 1];
            if (argCount > 0) {
                System.arraycopy(selectionArgs, 0, newSelArgs, 0, argCount);
            }
            newSelArgs[argCount] = value;
        } else {
            newSel = field + "=?";
            newSelArgs = new String[]{value};
        }
        return new Pair<>(newSel, newSelArgs);
    }

    public static Uri getCommentUri() {
        return Uri.withAppendedPath(getBaseUri(), "comment");
    }

    public static Uri getTagsUri() {
        return Uri.withAppendedPath(getBaseUri(), "tags");
    }

    private static Uri getBaseUri() {
        return Uri.parse("content://" + getAuthority(DataProvider.class));
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int match = uriMatcher.match(uri);
        // The return is values.length no matter which rows were updated or inserted.
        int insertCount = values.length;
        SQLiteDatabase db = getWritableDb();
        String table;
        String where = null;
        String[] whereArgs = null;

        // Every row commits together; an unsupported URI throws inside the try, so endTransaction
        // rolls back.
        db.beginTransaction();
        try {
        switch (match) {
            case TAGS: {
                table = "tags";
                for (ContentValues value : values) {
                    // Tags are plain inserts with no _id lookup, unlike the other two cases.
                    db.insert(table, null, value);
                }
                break;
            }
            case NOTIFICATION: {

                // Read once before the loop; each newly inserted notification is compared against
                // this last-seen timestamp.
                long readDate = Application.getPreferences().getStorage().getLastNotificationSeen();
                table = "notification";
                where = "_id=?";
                whereArgs = new String[1];
                for (ContentValues value : values) {
                    whereArgs[0] = value.getAsString("_id");
                    // This goes through the provider's update with the NOTIFICATION URI, which
                    // applies the _id selection to the notification table.
                    if (update(uri, value, where, whereArgs) == 0) {
                        // Notifications older than the last read date are stored as read
                        if (!value.containsKey("notification_read")) {
                            // notification_date must be present, since getAsLong's result is
                            // unboxed here. E.g. with readDate 1000, a date of 1000 is stored as
                            // read and 1001 as unread. An explicit notification_read from the
                            // caller is kept.
                            boolean read = value.getAsLong("notification_date")
                                    <= readDate;
                            value.put("notification_read", read);
                        }
                        db.insert(table, null, value);
                    }
                }
                break;
            }
            case COMMENT: {
                table = "comment";
                where = "_id=?";
                whereArgs = new String[1];
                for (ContentValues value : values) {
                    whereArgs[0] = value.getAsString("_id");
                    // Comments use the same upsert by _id, directly on the database.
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
        int match = uriMatcher.match(uri);
        db = getWritableDb();
        // Deletes apply the caller's selection to a collection table; id URIs have no case and
        // throw.
        switch (match) {
            case TAGS:
                table = "tags";
                deletedRows = db.delete(table, selection, selectionArgs);
                break;
            case NOTIFICATION:
                table = "notification";
                deletedRows = db.delete(table, selection, selectionArgs);
                break;
            case COMMENT:
                table = "comment";
                deletedRows = db.delete(table, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return deletedRows;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case TAGS:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.tags";

            case NOTIFICATION_ID:
                return "vnd.android.cursor.item/vnd.apphunt.elnedex.notification";
            case NOTIFICATION:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.notification";

            case COMMENT_ID:
                return "vnd.android.cursor.item/vnd.apphunt.elnedex.comment";
            case COMMENT:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.comment";

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Single inserts upsert by _id through update, and a new row is always stored with
        // notification_read false, overriding any given value, whereas bulkInsert derives the flag
        // from the last-seen date. Tags are not accepted here, and the method returns null instead
        // of a row URI.
        int match = uriMatcher.match(uri);
        SQLiteDatabase db = getWritableDb();
        String table;
        String where;

        switch (match) {
            case NOTIFICATION:
                table = "notification";
                where = "_id=?";
                if (update(uri, values, where,
                        new String[]{values.getAsString("_id")}) == 0) {
                    values.put("notification_read", false);
                    db.insert(table, null, values);
                }
                break;
            case COMMENT:
                table = "comment";
                where = "_id=?";
                if (update(uri, values, where,
                        new String[]{values.getAsString("_id")}) == 0) {
                    db.insert(table, null, values);
                }
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        boolean ret = super.onCreate();
        String authority = getAuthority(getClass());
        // '#' matches only numeric segments, so notification/5 and comment/5 map to the id codes
        // while the bare paths map to the collections.
        uriMatcher.addURI(authority, "tags", TAGS);

        uriMatcher.addURI(authority, "notification", NOTIFICATION);
        uriMatcher.addURI(authority, "notification/#/", NOTIFICATION_ID);

        uriMatcher.addURI(authority, "comment", COMMENT);
        uriMatcher.addURI(authority, "comment/#/", COMMENT_ID);

        return ret;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor cursor;
        String table;
        int match = uriMatcher.match(uri);
        String sort = null;
        String where = null;
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        SQLiteDatabase db = getReadableDb();

        switch (match) {
            // Tags ignore the caller's projection, selection and sort: only tags_tag is returned,
            // ordered by tags_order.
            case TAGS:
                table = "tags";
                sqLiteQueryBuilder.setTables(table);
                projection = new String[]{"tags_tag"};
                sort = "tags_order";
                cursor = sqLiteQueryBuilder.query(db, projection, where, null, null,
                        null, sort);
                break;
            case NOTIFICATION_ID: {
                String id = uri.getLastPathSegment();
                // The id is qualified as notification._id because the joined user,
                // application_entry and talk_entry tables also carry _id columns.
                Pair<String, String[]> sel = buildSelection(selection, selectionArgs, "notification._id", id);
                where = sel.first;
                selectionArgs = sel.second;
                // LEFT JOINs keep notifications that have no acting user, application entry or
                // talk entry.
                sqLiteQueryBuilder.setTables(
                        "notification LEFT JOIN user ON notification_action_user_id=user._id"
                                + " LEFT JOIN application_entry ON notification_application_entry_id=application_entry._id"
                                + " LEFT JOIN talk_entry ON notification_talk_entry_id=talk_entry._id");
                cursor = sqLiteQueryBuilder.query(db, projection, where, selectionArgs, null,
                        null, sortOrder);
                break;
            }
            case NOTIFICATION: {
                sqLiteQueryBuilder.setTables(
                        "notification LEFT JOIN user ON notification_action_user_id=user._id"
                                + " LEFT JOIN application_entry ON notification_application_entry_id=application_entry._id"
                                + " LEFT JOIN talk_entry ON notification_talk_entry_id=talk_entry._id");
                cursor = sqLiteQueryBuilder.query(db, projection, selection, selectionArgs, null,
                        null, sortOrder);
                break;
            }
            case COMMENT_ID: {
                String id = uri.getLastPathSegment();
                Pair<String, String[]> sel = buildSelection(selection, selectionArgs, "comment._id", id);
                where = sel.first;
                selectionArgs = sel.second;
                // Comments are joined to their author, their talk or application entry, and the
                // author's related-user row for that application.
                sqLiteQueryBuilder.setTables(
                        "comment LEFT JOIN user ON comment_user_id=user._id"
                                + " LEFT JOIN talk_entry ON comment_talk_entry_id=talk_entry._id"
                                + " LEFT JOIN application_entry ON comment_application_entry_id=application_entry._id"
                                + " LEFT JOIN application_related_user"
                                + " ON application_related_user_application_id=application_entry_application_id"
                                + " AND application_related_user_user_id=comment_user_id");
                cursor = sqLiteQueryBuilder.query(db, projection, where, selectionArgs, null,
                        null, sortOrder);
                break;
            }
            case COMMENT: {
                sqLiteQueryBuilder.setTables(
                        "comment LEFT JOIN user ON comment_user_id=user._id"
                                + " LEFT JOIN talk_entry ON comment_talk_entry_id=talk_entry._id"
                                + " LEFT JOIN application_entry ON comment_application_entry_id=application_entry._id"
                                + " LEFT JOIN application_related_user"
                                + " ON application_related_user_application_id=application_entry_application_id"
                                + " AND application_related_user_user_id=comment_user_id");
                cursor = sqLiteQueryBuilder.query(db, projection, selection, selectionArgs, null,
                        null, sortOrder);
                break;
            }
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        DebugLog.logCursor(cursor);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        String table;
        SQLiteDatabase db;
        int match = uriMatcher.match(uri);

        db = getWritableDb();
        switch (match) {
            case NOTIFICATION_ID: {
                String id = uri.getLastPathSegment();
                // Plain _id is enough in updates since only the notification table is involved;
                // the id is ANDed onto any caller selection.
                Pair<String, String[]> sel = buildSelection(selection, selectionArgs, "_id", id);
                selection = sel.first;
                selectionArgs = sel.second;
                table = "notification";
                count = db.update(table, values, selection, selectionArgs);
                break;
            }
            case NOTIFICATION: {
                table = "notification";
                count = db.update(table, values, selection, selectionArgs);
                break;
            }
            case COMMENT_ID: {
                String id = uri.getLastPathSegment();
                Pair<String, String[]> sel = buildSelection(selection, selectionArgs, "_id", id);
                selection = sel.first;
                selectionArgs = sel.second;
                table = "comment";
                count = db.update(table, values, selection, selectionArgs);
                break;
            }
            // Collection updates pass the caller's selection through unchanged, so a null
            // selection updates every comment row.
            case COMMENT: {
                table = "comment";
                count = db.update(table, values, selection, selectionArgs);
                break;
            }
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);

        }
        return count;
    }
}

/*
 * Serves four admin tables through content URIs: application entry suggestions, flagged apps,
 * flagged users and flagged talks. The static helpers build URIs under this provider's admin
 * authority, and onCreate registers the matching codes that every other method switches on. Reads
 * go through query, which joins each table to user rows and sometimes to the flagged entity, and
 * often replaces the caller's projection and selection. Writes come only through bulkInsert, which
 * works in one transaction and upserts flag rows by _id; insert and update always throw, and
 * delete accepts a subset of the codes.
 */
package com.elnedex.apphunt.app.admin.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.elnedex.apphunt.app.provider.BaseProvider;

/**
 * Content provider for the admin tables.
 */
public class DataProvider extends BaseProvider {

    public static Uri getApplicationEntrySuggestionUri() {
        return Uri.withAppendedPath(getBaseUri(), "application_entry_suggestion");
    }

    /**
     * Example: an id of 42 gives ".../application_entry_suggestion/42", which matches code 2. A
     * null Long is unboxed for Long.toString and throws NullPointerException.
     */
    public static Uri getApplicationEntrySuggestionUri(Long application_entry_suggestion_id) {
        return Uri.withAppendedPath(getApplicationEntrySuggestionUri(),
                Long.toString(application_entry_suggestion_id));
    }

    public static Uri getFlaggedAppUri() {
        return Uri.withAppendedPath(getBaseUri(), "flagged_app");
    }

    /**
     * For this URI, query reads the trailing number as an application entry id and returns every
     * flag on that app, not one flag row.
     */
    public static Uri getFlaggedAppUri(Long flagged_app_id) {
        return Uri.withAppendedPath(getFlaggedAppUri(), Long.toString(flagged_app_id));
    }

    public static Uri getFlaggedUserUri() {
        return Uri.withAppendedPath(getBaseUri(), "flagged_user");
    }

    public static Uri getFlaggedUserUri(Long flagged_user_id) {
        return Uri.withAppendedPath(getFlaggedUserUri(), Long.toString(flagged_user_id));
    }

    public static Uri getFlaggedTalkUri() {
        return Uri.withAppendedPath(getBaseUri(), "flagged_talk");
    }

    private static Uri getBaseUri() {
        // Both the helpers and onCreate take the authority from getAdminAuthority, so URIs built
        // here match the codes the matcher registers.
        return Uri.parse("content://" + getAdminAuthority(DataProvider.class));
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int nResult = 0;
        // The match code picks the table; see onCreate for the code-to-path table.
        final int match = uriMatcher.match(uri);
        final int size = values.length;
        SQLiteDatabase db = getWritableDb();
        db.beginTransaction();
        try {
        // One single-element argument array is refilled with each row's _id, since the update runs
        // row by row.
        final String[] selArgs = new String[1];
        switch (match) {
            case 1:
                // Suggestions are inserted without an update step; SQLiteDatabase.insert reports a
                // conflicting row by returning -1 instead of throwing, so such a row is left
                // unchanged.
                for (ContentValues cv : values) {
                    db.insert("application_entry_suggestion", null, cv);
                }
                break;
            case 3:
                // Upsert by _id: for a row with _id 9, update runs on "_id=?" with ["9"]; if it
                // changes 0 rows the same values are inserted.
                for (ContentValues cv : values) {
                    selArgs[0] = cv.getAsString("_id");
                    int updated = db.update("flagged_app", cv, "_id=?", selArgs);
                    if (updated == 0) {
                        // Only insert if it didn't exist yet
                        db.insert("flagged_app", null, cv);
                    }
                }
                break;
            case 7:
                for (ContentValues cv : values) {
                    selArgs[0] = cv.getAsString("_id");
                    int updated = db.update("flagged_talk", cv, "_id=?", selArgs);
                    if (updated == 0) {
                        // Only insert if it didn't exist yet
                        db.insert("flagged_talk", null, cv);
                    }
                }
                break;
            case 5:
                for (ContentValues cv : values) {
                    selArgs[0] = cv.getAsString("_id");
                    int updated = db.update("flagged_user", cv, "_id=?", selArgs);
                    if (updated == 0) {
                        // Only insert if it didn't exist yet
                        db.insert("flagged_user", null, cv);
                    }
                }
                break;
            default:
                // This throws inside the try, so the finally block ends the transaction without
                // marking it successful and nothing is committed.
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        // The result is the number of values passed in, not the number of rows changed: three
        // values return 3 even if one insert returned -1.
        nResult = size;
        // Only after every row is processed is the transaction marked successful; an exception
        // from any row rolls back all earlier rows.
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return nResult;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Codes 1, 3, 5 and 7 pass the caller's selection straight through, and a null selection
        // deletes every row of that table. Only code 2 deletes by id; codes 4, 6 and 8 fall to the
        // exception.
        switch (uriMatcher.match(uri)) {
            case 1:
                return getWritableDb().delete("application_entry_suggestion", selection,
                        selectionArgs);
            case 2:
                String id = uri.getLastPathSegment();
                return getWritableDb()
                        .delete("application_entry_suggestion", "_id=?",
                                new String[]{id});
            case 3:
                return getWritableDb().delete("flagged_app", selection, selectionArgs);
            case 5:
                return getWritableDb().delete("flagged_user", selection, selectionArgs);
            case 7:
                return getWritableDb().delete("flagged_talk", selection, selectionArgs);
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Odd codes report a directory type and even codes a single item type, one pair per table.
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.application_entry_suggestion";
            case 2:
                return "vnd.android.cursor.item/vnd.apphunt.elnedex.application_entry_suggestion";
            case 3:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.flagged_app";
            case 4:
                return "vnd.android.cursor.item/vnd.apphunt.elnedex.flagged_app";
            case 5:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.flagged_user";
            case 6:
                return "vnd.android.cursor.item/vnd.apphunt.elnedex.flagged_user";
            case 7:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.flagged_talk";
            case 8:
                return "vnd.android.cursor.item/vnd.apphunt.elnedex.flagged_talk";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows can only be added through bulkInsert.
        throw new IllegalArgumentException("Unsupported URI: " + uri);
    }

    @Override
    public boolean onCreate() {
        // The base class's onCreate runs first and its result is returned unchanged after the
        // routes are registered.
        boolean result = super.onCreate();
        final String authority = getAdminAuthority(getClass());
        // Odd codes match a whole table, even codes a single id within it
        uriMatcher.addURI(authority, "application_entry_suggestion", 1);
        // "#" matches only a numeric segment, so a path such as ".../abc" gets no match and every
        // method throws for it.
        uriMatcher.addURI(authority, "application_entry_suggestion/#", 2);
        uriMatcher.addURI(authority, "flagged_app", 3);
        uriMatcher.addURI(authority, "flagged_app/#", 4);
        uriMatcher.addURI(authority, "flagged_user", 5);
        uriMatcher.addURI(authority, "flagged_user/#", 6);
        uriMatcher.addURI(authority, "flagged_talk", 7);
        uriMatcher.addURI(authority, "flagged_talk/#", 8);
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        final int match = uriMatcher.match(uri);
        final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        uri.getPathSegments();
        switch (match) {
            case 1: {
                // The caller's projection and selection are kept; the LEFT JOIN keeps suggestions
                // with no matching user, whose user columns come back null.
                qb.setTables("application_entry_suggestion LEFT JOIN user"
                        + " ON application_entry_suggestion_user_shared_id=user._id");
                break;
            }
            case 2:
                qb.setTables("application_entry_suggestion LEFT JOIN user"
                        + " ON application_entry_suggestion_user_shared_id=user._id");
                // Any selection from the caller is replaced, so only the id in the path filters
                // the rows.
                selection = "application_entry_suggestion._id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                break;
            case 3: {
                qb.setTables("flagged_app LEFT JOIN application_entry"
                        + " ON flagged_app_application_entry_id=application_entry._id"
                        + " LEFT JOIN user ON flagged_app_flagging_user_id=user._id");
                // The caller's projection is replaced by this fixed list of flag, user and
                // application entry columns.
                projection = new String[]{
                        "flagged_app._id",
                        "flagged_app_date",
                        "flagged_app_reason",
                        "flagged_app_application_entry_id",
                        "flagged_app_flagging_user_id",
                        "user_name",
                        "user_tagline",
                        "user_image_url",
                        "application_entry_title",
                        "application_entry_description",
                        "application_entry_image_url"
                };
                break;
            }
            case 4: {
                // The trailing number filters on the flagged application entry id, so the cursor
                // holds every flag against that entry, with each flagging user's details.
                String applicationEntryId = uri.getLastPathSegment();
                selection = "flagged_app_application_entry_id=?";
                selectionArgs = new String[]{applicationEntryId};
                projection = new String[]{
                        "flagged_app._id",
                        "flagged_app_date",
                        "flagged_app_reason",
                        "flagged_app_application_entry_id",
                        "flagged_app_flagging_user_id",
                        "user_name",
                        "user_tagline",
                        "user_image_url"
                };
                qb.setTables("flagged_app LEFT JOIN user"
                        + " ON flagged_app_flagging_user_id=user._id");
                break;
            }
            case 5: {
                // The user table is joined twice under two aliases so the flagged user and the
                // flagging user can both appear in one row; the AS names in the projection keep
                // their columns apart.
                qb.setTables("flagged_user LEFT JOIN user user_flagged"
                        + " ON flagged_user_user_id=user_flagged__id"
                        + " LEFT JOIN user user_flagging"
                        + " ON flagged_user_flagging_user_id=user_flagging__id");
                projection = new String[]{
                        "flagged_user._id",
                        "flagged_user_date",
                        "flagged_user_reason",
                        "flagged_user_user_id",
                        "flagged_user_flagging_user_id",
                        "user_flagged._id AS user_flagged__id",
                        "user_flagged.user_name AS user_flagged_user_name",
                        "user_flagged.user_tagline AS user_flagged_user_tagline",
                        "user_flagged.user_image_url AS user_flagged_user_image_url",
                        "user_flagging._id AS user_flagging__id",
                        "user_flagging.user_name AS user_flagging_user_name",
                        "user_flagging.user_tagline AS user_flagging_user_tagline",
                        "user_flagging.user_image_url AS user_flagging_user_image_url",
                };
                break;
            }
            case 6: {
                // The trailing number is the flagged user's id, and only the flagging user is
                // joined.
                String userId = uri.getLastPathSegment();
                selection = "flagged_user_user_id=?";
                selectionArgs = new String[]{userId};
                projection = new String[]{
                        "flagged_user._id",
                        "flagged_user_date",
                        "flagged_user_reason",
                        "flagged_user_user_id",
                        "flagged_user_flagging_user_id",
                        "user_flagging._id AS user_flagging__id",
                        "user_flagging.user_name AS user_flagging_user_name",
                        "user_flagging.user_tagline AS user_flagging_user_tagline",
                        "user_flagging.user_image_url AS user_flagging_user_image_url",
                };
                qb.setTables("flagged_user LEFT JOIN user user_flagging"
                        + " ON flagged_user_flagging_user_id=user_flagging__id");
                break;
            }
            case 7: {
                qb.setTables("flagged_talk LEFT JOIN talk_entry"
                        + " ON flagged_talk_talk_entry_id=talk_entry._id"
                        + " LEFT JOIN user ON flagged_talk_flagging_user_id=user._id");
                projection = new String[]{
                        "flagged_talk._id",
                        "flagged_talk_date",
                        "flagged_talk_reason",
                        "flagged_talk_talk_entry_id",
                        "flagged_talk_flagging_user_id",
                        "user_name",
                        "user_tagline",
                        "user_image_url",
                        "talk_entry_title",
                        "talk_entry_content",
                        "talk_entry_image_url"
                };
                break;
            }
            case 8: {
                // The trailing number filters on the flagged talk entry id, returning all flags on
                // that talk entry.
                String talkEntryId = uri.getLastPathSegment();
                selection = "flagged_talk_talk_entry_id=?";
                selectionArgs = new String[]{talkEntryId};
                projection = new String[]{
                        "flagged_talk._id",
                        "flagged_talk_date",
                        "flagged_talk_reason",
                        "flagged_talk_talk_entry_id",
                        "flagged_talk_flagging_user_id",
                        "user_name",
                        "user_tagline",
                        "user_image_url"
                };
                qb.setTables("flagged_talk LEFT JOIN user"
                        + " ON flagged_talk_flagging_user_id=user._id");
                break;
            }
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        // No grouping or having clause is used; the caller's sortOrder applies to every code.
        Cursor c = qb.query(getReadableDb(), projection, selection, selectionArgs, null, null,
                sortOrder);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Existing flag rows change through bulkInsert's update-then-insert path instead.
        throw new IllegalArgumentException("Unsupported URI: " + uri);
    }
}

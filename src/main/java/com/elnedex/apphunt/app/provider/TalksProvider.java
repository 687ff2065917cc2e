/*
 * Serves talk entries, their comments and per-user talk votes from SQLite through content URIs
 * under this provider's authority. The static builders make the URIs that onCreate maps to match
 * codes. Each override switches on the code and throws IllegalArgumentException for anything it
 * doesn't handle. Item and nested URIs carry a numeric talk id in the path, which becomes the
 * query key; the item, comment and vote-list reads left-join user and other tables to add related
 * columns. Writes to talk_entry and user_talk_vote are upserts keyed on _id: update first, and
 * insert only when no row matched.
 */
package com.elnedex.apphunt.app.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.v4.util.Pair;

import com.elnedex.apphunt.app.format.DebugLog;
import com.elnedex.apphunt.common.AdminEnums.DataSource;

import java.util.List;

public class TalksProvider extends BaseProvider {

    // Constants *******************************************************************************

    private static final int TALK_ENTRY = 1;
    private static final int TALK_ENTRY_LIST = 2;
    private static final int TALK_ENTRY_LANG = 3;
    private static final int COMMENT_LIST = 4;
    private static final int USER_TALK_VOTE_LIST = 5;
    private static final int USER_TALK_VOTE = 6;
    private static final int TALK_ENTRY_SEARCH = 7;

    // Public methods **************************************************************************

    public static Uri getTalkEntryUri() {
        return Uri.withAppendedPath(getContentUri(), "talk_entry");
    }

    public static Uri getTalkEntryUriById(long id) {
        return Uri.withAppendedPath(getTalkEntryUri(), Long.toString(id));
    }

    /**
     * The enum constant's name becomes the last segment, so a constant named X gives
     * .../talk_entry/lang/X; query passes that segment to DataProvider.buildSelection.
     */
    public static Uri getTalkEntryLangUri(DataSource source) {
        return Uri.withAppendedPath(
                Uri.withAppendedPath(getTalkEntryUri(), "lang"),
                source.name()
        );
    }

    /**
     * Builds talk_entry/user_talk_vote with no id. It matches USER_TALK_VOTE, the vote URI that
     * insert, bulkInsert, update and delete accept.
     */
    public static Uri getUserTalkVoteUri() {
        return Uri.withAppendedPath(getTalkEntryUri(), "user_talk_vote");
    }

    public static Uri getTalkCommentUri(long talkId) {
        // Negative ids are rejected, but zero is allowed. For id 42 the result is
        // .../talk_entry/42/comment, and query reads 42 back as the second-to-last segment.
        if (talkId < 0) throw new RuntimeException("Not valid id");
        return Uri.withAppendedPath(getTalkEntryUriById(talkId), "comment");
    }

    public static Uri getSearchUri() {
        return Uri.withAppendedPath(getTalkEntryUri(), "search");
    }

    /**
     * Builds talk_entry/{id}/user_talk_vote, which matches USER_TALK_VOTE_LIST; of the data
     * methods, only query reads it.
     */
    public static Uri getTalkUserVoteUri(long talkId) {
        if (talkId < 0) throw new RuntimeException("Not valid id");
        return Uri.withAppendedPath(getTalkEntryUriById(talkId), "user_talk_vote");
    }

    // Utils ***********************************************************************************

    private static Uri getContentUri() {
        return Uri.parse("content://" + getAuthority(TalksProvider.class));
    }

    // BaseProvider ****************************************************************************

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int code = uriMatcher.match(uri);
        int numInserted = values.length;
        String[] selectionArgs = new String[1];
        SQLiteDatabase db = getWritableDb();
        // Batch upsert inside one transaction. Any exception, including the unsupported-URI case,
        // ends the transaction without marking it successful, so the whole batch is rolled back.
        // The returned count is the input length, not the number of rows written.
        db.beginTransaction();
        try {
        switch (code) {
            case TALK_ENTRY_LIST:
                for (ContentValues value : values) {
                    // For each row, update the talk_entry whose _id matches, and insert only when
                    // the update touched nothing.
                    selectionArgs[0] = value.getAsString("_id");
                    String selection = "_id=?";
                    int numUpdated = db.update("talk_entry", value, selection, selectionArgs);
                    if (numUpdated == 0) {
                        db.insert("talk_entry", null, value);
                    }
                }
                break;
            case USER_TALK_VOTE:
                for (ContentValues value : values) {
                    // The same update-then-insert on user_talk_vote, keyed on each row's _id.
                    selectionArgs[0] = value.getAsString("_id");
                    String selection = "_id=?";
                    int numUpdated =
                            db.update("user_talk_vote", value, selection, selectionArgs);
                    if (numUpdated == 0) {
                        db.insert("user_talk_vote", null, value);
                    }
                }
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return numInserted;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = uriMatcher.match(uri);
        int numDeleted;
        switch (code) {
            case USER_TALK_VOTE:
                SQLiteDatabase db = getWritableDb();
                // The caller's selection alone picks the rows to remove; with
                // SQLiteDatabase.delete, a null selection removes every row in user_talk_vote.
                numDeleted = db.delete("user_talk_vote", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return numDeleted;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            // Language and search URIs return sets of talk entries, so they share the directory
            // type of the plain list.
            case TALK_ENTRY_LIST:
            case TALK_ENTRY_LANG:
            case TALK_ENTRY_SEARCH:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.talk_entry";
            case TALK_ENTRY:
                return "vnd.android.cursor.item/vnd.apphunt.elnedex.talk_entry";
            case COMMENT_LIST:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.comment";
            // Both vote URIs report the directory type, including the one without a talk id.
            case USER_TALK_VOTE_LIST:
            case USER_TALK_VOTE:
                return "vnd.android.cursor.dir/vnd.apphunt.elnedex.user_talk_vote";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (uriMatcher.match(uri)) {
            case TALK_ENTRY_LIST:
                // Goes through update's TALK_ENTRY_LIST case, so the row is matched by the _id
                // inside values. If no row changes, the same values are inserted as a new
                // talk_entry.
                int numUpdated =
                        update(uri, values, "_id=?",
                                new String[]{values.getAsString("_id")});
                if (numUpdated == 0) {
                    getWritableDb().insert("talk_entry", null, values);
                }
                break;
            case USER_TALK_VOTE:
                // The same upsert for votes through update's USER_TALK_VOTE case; both cases end
                // by returning null rather than a row URI.
                numUpdated =
                        update(uri, values, "_id=?",
                                new String[]{values.getAsString("_id")});
                if (numUpdated == 0) {
                    getWritableDb().insert("user_talk_vote", null, values);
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
        // The # pattern only matches digits, so fixed words such as search and user_talk_vote in
        // that position don't reach TALK_ENTRY.
        uriMatcher.addURI(authority, "talk_entry/#", TALK_ENTRY);
        uriMatcher.addURI(authority, "talk_entry", TALK_ENTRY_LIST);
        uriMatcher.addURI(authority, "talk_entry/lang/*", TALK_ENTRY_LANG);
        uriMatcher.addURI(authority, "talk_entry/search", TALK_ENTRY_SEARCH);
        uriMatcher.addURI(authority, "talk_entry/#/comment", COMMENT_LIST);
        uriMatcher.addURI(authority, "talk_entry/user_talk_vote", USER_TALK_VOTE);
        uriMatcher.addURI(authority, "talk_entry/#/user_talk_vote", USER_TALK_VOTE_LIST);
        return ret;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor cursor;
        int code = uriMatcher.match(uri);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        List<String> pathSegments = uri.getPathSegments();
        switch (code) {
            case TALK_ENTRY:
                String[] args = new String[]{uri.getLastPathSegment()};
                // Qualified with the table name because the joined user table also has an _id
                // column. This case ignores the caller's selection and sort order.
                String selection_ = "talk_entry._id";
                qb.setTables(
                        "talk_entry LEFT JOIN user ON talk_entry_user_shared_id=user._id"
                                + " LEFT JOIN bookmark ON talk_entry._id=bookmark_talk_entry_id"
                );
                cursor = qb.query(getReadableDb(), projection, selection_ +
                        "=?", args, null, null, null);
                break;
            case TALK_ENTRY_LIST:
                qb.setTables("talk_entry");
                cursor =
                        qb.query(getReadableDb(), projection, selection, selectionArgs, null, null,
                                sortOrder);
                break;
            case TALK_ENTRY_LANG:
                // adds the language of the uri to the given selection
                Pair<String, String[]> translatedSelection =
                        DataProvider
                                .buildSelection(selection, selectionArgs,
                                        "talk_entry_lang", uri.getLastPathSegment());
                qb.setTables("talk_entry");
                cursor =
                        qb.query(getReadableDb(), projection, translatedSelection.first,
                                translatedSelection.second, null, null, sortOrder);
                break;
            case TALK_ENTRY_SEARCH:
                // Search ignores the caller's selection, arguments and sort order. It returns
                // every entry with a non-null talk_entry_search, ordered by that column.
                qb.setTables("talk_entry");
                cursor =
                        qb.query(getReadableDb(), projection,
                                "talk_entry_search IS NOT NULL", null, null, null,
                                "talk_entry_search");
                break;
            case COMMENT_LIST:
                // The talk id sits just before the final segment: the segments [talk_entry, 42,
                // comment] give 42.
                String talkId = pathSegments.get(pathSegments.size() - 2);
                args = new String[]{talkId};
                qb.setTables("comment"
                        + " LEFT JOIN user ON comment_user_id=user._id"
                        + " LEFT JOIN talk_entry ON comment_talk_entry_id=talk_entry._id");
                cursor =
                        qb.query(getReadableDb(), projection,
                                "comment_talk_entry_id=?",
                                args, null, null, sortOrder);
                break;
            case USER_TALK_VOTE_LIST:
                talkId = pathSegments.get(pathSegments.size() - 2);
                args = new String[]{talkId};
                qb.setTables("user_talk_vote"
                        + " LEFT JOIN user ON user_talk_vote_user_id=user._id"
                        + " LEFT JOIN talk_entry ON user_talk_vote_talk_entry_id=talk_entry._id");
                // Orders by the negated vote date, so larger date values come first; the caller's
                // sort order is not used.
                cursor =
                        qb.query(getReadableDb(), projection,
                                "user_talk_vote_talk_entry_id=?",
                                args, null, null, "-user_talk_vote_date");
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        // Every cursor built by a matched case passes through DebugLog before it is returned.
        DebugLog.logCursor(cursor);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int numUpdated;
        String[] args;
        switch (uriMatcher.match(uri)) {
            case TALK_ENTRY:
                // Item updates take the id from the URI and ignore the caller's selection. No join
                // is involved, so a bare _id is unambiguous here.
                args = new String[]{uri.getLastPathSegment()};
                String selection_ = "_id=?";
                numUpdated =
                        getWritableDb().update("talk_entry", values, selection_,
                                args);
                break;
            case TALK_ENTRY_LIST:
                numUpdated =
                        getWritableDb().update("talk_entry", values, selection,
                                selectionArgs);
                break;
            case USER_TALK_VOTE:
                // Vote updates use the caller's selection as given; insert calls this with "_id=?"
                // for its upsert.
                numUpdated =
                        getWritableDb().update("user_talk_vote", values,
                                selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return numUpdated;
    }
}

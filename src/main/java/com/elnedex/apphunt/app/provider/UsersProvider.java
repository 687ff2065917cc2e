/*
 * Exposes the user-related tables through content URIs under the UsersProvider authority. The
 * static builders produce those URIs, onCreate registers the matching path patterns on the base
 * class's uriMatcher, and each CRUD method switches on the matched code to pick a table, join and
 * selection, throwing IllegalArgumentException for codes it has no case for. Writes go through
 * getWritableDb and reads through getReadableDb from the base class. Single and bulk inserts first
 * try an update on _id and insert only when no row changed, except bulk favourite apps, which
 * insert directly.
 */
package com.elnedex.apphunt.app.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.elnedex.apphunt.app.format.DebugLog;

import java.util.List;

public class UsersProvider extends BaseProvider {

	public static Uri getUserUri() {
		return Uri.withAppendedPath(getBaseUri(), "user");
	}

	public static Uri getUserUri(Long id) {
		return Uri.withAppendedPath(getUserUri(), id.toString());
	}

	/**
	 * The same negative-id check guards each long-id builder below; 5 gives user/5/comment,
	 * matched as USER_COMMENT_ALL, whose query reads the id from the second-to-last segment.
	 */
	public static Uri getUserCommentUri(long id) {
		if (id < 0) {
			throw new RuntimeException("Not valid id");
		}
		return Uri.withAppendedPath(getUserUri(id), "comment");
	}

	public static Uri getUserApplicationEntryUri(long id) {
		if (id < 0) {
			throw new RuntimeException("Not valid id");
		}
		return Uri.withAppendedPath(getUserUri(id), "application_entry");
	}

	public static Uri getUserTalkEntryUri(long id) {
		if (id < 0) {
			throw new RuntimeException("Not valid id");
		}
		return Uri.withAppendedPath(getUserUri(id), "talk_entry");
	}

	public static Uri getUserAppVoteUri(long id) {
		if (id < 0) {
			throw new RuntimeException("Not valid id");
		}
		return Uri.withAppendedPath(getUserUri(id), "user_app_vote");
	}

	public static Uri getUserTalkVoteUri(long id) {
		if (id < 0) {
			throw new RuntimeException("Not valid id");
		}
		return Uri.withAppendedPath(getUserUri(id), "user_talk_vote");
	}

	public static Uri getUserFavouriteAppsUri() {
		return Uri.withAppendedPath(getBaseUri(), "user_favourite_apps");
	}

	/**
	 * The appended id is matched as USER_FAVOURITE_APPS, whose query and delete treat it as
	 * user_favourite_apps_user_id, so 4 addresses every favourite of user 4 rather than one row.
	 */
	public static Uri getUserFavouriteAppUri(long id) {
		if (id < 0) {
			throw new RuntimeException("Not valid id");
		}
		return Uri.withAppendedPath(getUserFavouriteAppsUri(), Long.toString(id));
	}

	public static Uri getUserFollowersUri() {
		return Uri.withAppendedPath(getBaseUri(), "user_followers");
	}

	/**
	 * Builds user_followers/<id>, matched as USER_FOLLOWERS_BY_ID; the followers and following
	 * builders extend it, leaving the id at path index 1, where query reads it.
	 */
	public static Uri getUserFollowedUri(long id) {
		if (id < 0) {
			throw new RuntimeException("Not valid id");
		}
		return Uri.withAppendedPath(getUserFollowersUri(), Long.toString(id));
	}

	public static Uri getFollowersUri(long id) {
		if (id < 0) {
			throw new RuntimeException("Not valid id");
		}
		return Uri.withAppendedPath(getUserFollowedUri(id), "followers");
	}

	public static Uri getFollowingUri(long id) {
		if (id < 0) {
			throw new RuntimeException("Not valid id");
		}
		return Uri.withAppendedPath(getUserFollowedUri(id), "following");
	}

	public static Uri getBookmarkUri() {
		return Uri.withAppendedPath(getBaseUri(), "bookmark");
	}

	/**
	 * Builds bookmark/<id>, matched as USER_BOOKMARK_BY_ID, which query, update and delete resolve
	 * against the bookmark row's _id.
	 */
	public static Uri getBookmarkUri(long id) {
		if (id < 0) {
			throw new RuntimeException("Not valid id");
		}
		return Uri.withAppendedPath(getBookmarkUri(), Long.toString(id));
	}

	/**
	 * Gives bookmark/application_entry/<id>; because # matches digits only, this path never
	 * matches bookmark/# and maps to USER_BOOKMARK_APPLICATION_ENTRY_BY_ID, whose id is the entry
	 * id, not a bookmark _id.
	 */
	public static Uri getBookmarkApplicationEntryUri(long id) {
		if (id < 0) {
			throw new RuntimeException("Not valid id");
		}
		return Uri.withAppendedPath(Uri.withAppendedPath(getBookmarkUri(), "application_entry"),
				Long.toString(id));
	}

	public static Uri getBookmarkTalkEntryUri(long id) {
		if (id < 0) {
			throw new RuntimeException("Not valid id");
		}
		return Uri.withAppendedPath(Uri.withAppendedPath(getBookmarkUri(), "talk_entry"),
				Long.toString(id));
	}

	public static Uri getUserTopUri() {
		return Uri.withAppendedPath(getUserUri(), "top");
	}

	/**
	 * Codes returned by uriMatcher.match; each must stay distinct and differ from NO_MATCH (-1),
	 * since every switch below dispatches on them.
	 */
	private static final int USER = 1;
	private static final int USER_ALL = 2;
	private static final int USER_COMMENT_ALL = 3;
	private static final int USER_APPLICATION_ENTRY_ALL = 4;
	private static final int USER_TALK_ENTRY_ALL = 5;
	private static final int USER_APP_VOTE_ALL = 6;
	private static final int USER_TALK_VOTE_ALL = 7;
	private static final int USER_FAVOURITE_APPS_ALL = 8;
	private static final int USER_FAVOURITE_APPS = 9;
	private static final int USER_FOLLOWERS_ALL = 10;
	private static final int USER_FOLLOWERS_BY_ID = 11;
	private static final int USER_FOLLOWERS = 12;
	private static final int USER_FOLLOWING = 13;
	private static final int USER_BOOKMARK_BY_ID = 14;
	private static final int USER_BOOKMARK_ALL = 15;
	private static final int USER_BOOKMARK_APPLICATION_ENTRY_BY_ID = 16;
	private static final int USER_BOOKMARK_TALK_ENTRY_BY_ID = 17;
	private static final int USER_TOP = 18;

	/**
	 * Always built from UsersProvider.class, while onCreate registers under the runtime class, so
	 * the two authorities agree only when the instance is a UsersProvider itself.
	 */
	private static Uri getBaseUri() {
		return Uri.parse("content://" + getAuthority(UsersProvider.class));
	}

	@Override
	public boolean onCreate() {
		// super.onCreate must run first: it creates uriMatcher, which the addURI calls below would
		// otherwise find null.
		boolean ret = super.onCreate();

		String authority = getAuthority(this.getClass());
		uriMatcher.addURI(authority, "user", USER_ALL);
		// Each # segment matches digits only, so user/5 is USER while user/top falls through to
		// the USER_TOP pattern registered below.
		uriMatcher.addURI(authority, "user/#", USER);
		uriMatcher.addURI(authority, "user/#/application_entry", USER_APPLICATION_ENTRY_ALL);
		uriMatcher.addURI(authority, "user/#/talk_entry", USER_TALK_ENTRY_ALL);
		uriMatcher.addURI(authority, "user/#/comment", USER_COMMENT_ALL);
		uriMatcher.addURI(authority, "user/#/user_app_vote", USER_APP_VOTE_ALL);
		uriMatcher.addURI(authority, "user/#/user_talk_vote", USER_TALK_VOTE_ALL);
		uriMatcher.addURI(authority, "user_favourite_apps", USER_FAVOURITE_APPS_ALL);
		uriMatcher.addURI(authority, "user_favourite_apps/#/", USER_FAVOURITE_APPS);
		uriMatcher.addURI(authority, "user_followers", USER_FOLLOWERS_ALL);
		uriMatcher.addURI(authority, "user_followers/#/", USER_FOLLOWERS_BY_ID);
		uriMatcher.addURI(authority, "user_followers/#/followers", USER_FOLLOWERS);
		uriMatcher.addURI(authority, "user_followers/#/following", USER_FOLLOWING);
		uriMatcher.addURI(authority, "bookmark", USER_BOOKMARK_ALL);
		uriMatcher.addURI(authority, "bookmark/#/", USER_BOOKMARK_BY_ID);
		uriMatcher.addURI(authority, "bookmark/application_entry/#/",
				USER_BOOKMARK_APPLICATION_ENTRY_BY_ID);
		uriMatcher.addURI(authority, "bookmark/talk_entry/#/", USER_BOOKMARK_TALK_ENTRY_BY_ID);
		uriMatcher.addURI(authority, "user/top", USER_TOP);

		return ret;
	}

	@Override
	public String getType(Uri uri) {
		// Item types mark URIs naming one row and dir types mark collections; codes with no case
		// here, such as USER_COMMENT_ALL, reach default and throw.
		switch (uriMatcher.match(uri)) {
		case USER:
			return "vnd.android.cursor.item/vnd.apphunt.elnedex.user";
		case USER_ALL:
		case USER_FOLLOWERS:
		case USER_FOLLOWING:
		case USER_TOP:
			return "vnd.android.cursor.dir/vnd.apphunt.elnedex.user";
		case USER_APPLICATION_ENTRY_ALL:
		case USER_APP_VOTE_ALL:
			return "vnd.android.cursor.dir/vnd.apphunt.elnedex.application_entry";
		case USER_FAVOURITE_APPS_ALL:
			return "vnd.android.cursor.dir/vnd.apphunt.elnedex.application_entry";
		case USER_FAVOURITE_APPS:
			return "vnd.android.cursor.item/vnd.apphunt.elnedex.application_entry";
		case USER_TALK_ENTRY_ALL:
		case USER_TALK_VOTE_ALL:
			return "vnd.android.cursor.dir/vnd.apphunt.elnedex.talk_entry";
		case USER_FOLLOWERS_ALL:
			return "vnd.android.cursor.dir/vnd.apphunt.elnedex.user_followers";
		case USER_FOLLOWERS_BY_ID:
			return "vnd.android.cursor.item/vnd.apphunt.elnedex.user_followers";
		case USER_BOOKMARK_ALL:
			return "vnd.android.cursor.dir/vnd.apphunt.elnedex.bookmark";
		case USER_BOOKMARK_BY_ID:
		case USER_BOOKMARK_APPLICATION_ENTRY_BY_ID:
		case USER_BOOKMARK_TALK_ENTRY_BY_ID:
			return "vnd.android.cursor.item/vnd.apphunt.elnedex.bookmark";
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
	}

	// Updates each row by _id and inserts it when nothing was updated, all in one transaction
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		// The count returned is the input length captured here, whatever update or insert reported
		// for each row.
		int match = uriMatcher.match(uri);
		int length = values.length;
		// One array is reused for every row; its only slot is overwritten before each update call
		// reads it.
		String[] selectionArgs = new String[1];
		SQLiteDatabase db = getWritableDb();
		db.beginTransaction();
		try {
		// An unsupported URI throws inside the try, so endTransaction runs without
		// setTransactionSuccessful and nothing is committed.
		switch (match) {
		case USER_ALL:
			for (ContentValues value : values) {
				selectionArgs[0] = value.getAsString("_id");
				if (db.update("user", value, "_id=?", selectionArgs) == 0) {
					db.insert("user", null, value);
				}
			}
			break;
		case USER_APP_VOTE_ALL:
			for (ContentValues value : values) {
				selectionArgs[0] = value.getAsString("_id");
				if (db.update("user_app_vote", value, "_id=?", selectionArgs) == 0) {
					db.insert("user_app_vote", null, value);
				}
			}
			break;
		case USER_TALK_VOTE_ALL:
			for (ContentValues value : values) {
				selectionArgs[0] = value.getAsString("_id");
				if (db.update("user_talk_vote", value, "_id=?", selectionArgs) == 0) {
					db.insert("user_talk_vote", null, value);
				}
			}
			break;
		case USER_FAVOURITE_APPS_ALL:
			// Unlike the other tables, favourite rows are inserted without a prior update on _id.
			for (ContentValues value : values) {
				db.insert("user_favourite_apps", null, value);
			}
			break;
		case USER_FOLLOWERS_ALL:
			for (ContentValues value : values) {
				selectionArgs[0] = value.getAsString("_id");
				if (db.update("user_followers", value, "_id=?", selectionArgs) == 0) {
					db.insert("user_followers", null, value);
				}
			}
			break;
		case USER_BOOKMARK_ALL:
			for (ContentValues value : values) {
				selectionArgs[0] = value.getAsString("_id");
				if (db.update("bookmark", value, "_id=?", selectionArgs) == 0) {
					db.insert("bookmark", null, value);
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
		return length;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Each case calls this provider's own update with an _id selection, which reaches the same
		// table through its collection case, and inserts only when 0 rows changed; e.g. values
		// whose _id 9 is already stored are overwritten in place.
		int rows;
		switch (uriMatcher.match(uri)) {
		case USER_ALL:
			rows = update(uri, values, "_id=?",
					new String[] { values.getAsString("_id") });
			if (rows == 0) {
				getWritableDb().insert("user", null, values);
			}
			break;
		case USER_APP_VOTE_ALL:
			rows = update(uri, values, "_id=?",
					new String[] { values.getAsString("_id") });
			if (rows == 0) {
				getWritableDb().insert("user_app_vote", null, values);
			}
			break;
		case USER_TALK_VOTE_ALL:
			rows = update(uri, values, "_id=?",
					new String[] { values.getAsString("_id") });
			if (rows == 0) {
				getWritableDb().insert("user_talk_vote", null, values);
			}
			break;
		case USER_FAVOURITE_APPS_ALL:
			rows = update(uri, values, "_id=?",
					new String[] { values.getAsString("_id") });
			if (rows == 0) {
				getWritableDb().insert("user_favourite_apps", null, values);
			}
			break;
		case USER_FOLLOWERS_ALL:
			rows = update(uri, values, "_id=?",
					new String[] { values.getAsString("_id") });
			if (rows == 0) {
				getWritableDb().insert("user_followers", null, values);
			}
			break;
		case USER_BOOKMARK_ALL:
			rows = update(uri, values, "_id=?",
					new String[] { values.getAsString("_id") });
			if (rows == 0) {
				getWritableDb().insert("bookmark", null, values);
			}
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String id;
		// Collection codes pass the caller's selection through; the by-id codes ignore it and
		// build their own from the last path segment.
		switch (uriMatcher.match(uri)) {
		case USER_ALL:
			return getWritableDb().delete("user", selection, selectionArgs);
		case USER_APP_VOTE_ALL:
			return getWritableDb().delete("user_app_vote", selection, selectionArgs);
		case USER_TALK_VOTE_ALL:
			return getWritableDb().delete("user_talk_vote", selection, selectionArgs);
		case USER_FAVOURITE_APPS_ALL:
			return getWritableDb()
					.delete("user_favourite_apps", selection, selectionArgs);
		case USER_FAVOURITE_APPS:
			// This id is a user id, so every favourite of that user is removed.
			id = uri.getLastPathSegment();
			return getWritableDb().delete("user_favourite_apps",
					"user_favourite_apps_user_id=?",
					new String[] { id });
		case USER_FOLLOWERS_ALL:
			return getWritableDb().delete("user_followers", selection, selectionArgs);
		case USER_BOOKMARK_BY_ID:
			id = uri.getLastPathSegment();
			return getWritableDb().delete("bookmark", "_id=?",
					new String[] { id });
		case USER_BOOKMARK_ALL:
			return getWritableDb().delete("bookmark", selection, selectionArgs);
		case USER_BOOKMARK_APPLICATION_ENTRY_BY_ID:
			// Removes bookmarks by the referenced entry, e.g. bookmark/application_entry/3 deletes
			// those whose bookmark_application_entry_id is 3.
			id = uri.getLastPathSegment();
			return getWritableDb().delete("bookmark",
					"bookmark_application_entry_id=?", new String[] { id });
		case USER_BOOKMARK_TALK_ENTRY_BY_ID:
			id = uri.getLastPathSegment();
			return getWritableDb().delete("bookmark",
					"bookmark_talk_entry_id=?", new String[] { id });
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		String id;
		int rows;
		// Only USER and USER_BOOKMARK_BY_ID read an id from the path, and both replace the
		// caller's selection; other codes update whatever rows the caller's selection names, or
		// every row when it is null.
		switch (uriMatcher.match(uri)) {
		case USER:
			id = uri.getLastPathSegment();
			selection = "_id=?";
			selectionArgs = new String[] { id };
			// falls through to update the user table with the id selection
		case USER_ALL:
			rows = getWritableDb().update("user", values, selection, selectionArgs);
			return rows;
		case USER_APP_VOTE_ALL:
			rows = getWritableDb().update("user_app_vote", values, selection,
					selectionArgs);
			return rows;
		case USER_TALK_VOTE_ALL:
			rows = getWritableDb().update("user_talk_vote", values, selection,
					selectionArgs);
			return rows;
		case USER_FAVOURITE_APPS_ALL:
			rows = getWritableDb().update("user_favourite_apps", values, selection,
					selectionArgs);
			return rows;
		case USER_FOLLOWERS_ALL:
			rows = getWritableDb().update("user_followers", values, selection,
					selectionArgs);
			return rows;
		case USER_BOOKMARK_BY_ID:
			id = uri.getLastPathSegment();
			rows = getWritableDb().update("bookmark", values,
					"_id=?", new String[] { id });
			return rows;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		Cursor cursor = null;
		int match = uriMatcher.match(uri);
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		// Taken once so the nested-id cases can read the id that sits before their trailing
		// segment.
		List<String> pathSegments = uri.getPathSegments();
		String id;
		switch (match) {
		case USER:
			// The caller's selection and sortOrder are dropped here: the row is chosen by the path
			// id and returned unsorted.
			id = uri.getLastPathSegment();
			selection = "_id=?";
			selectionArgs = new String[] { id };
			queryBuilder.setTables("user");
			cursor = queryBuilder.query(getReadableDb(), projection, selection, selectionArgs, null,
					null, null);
			break;
		case USER_ALL: {
			queryBuilder.setTables("user");
			cursor = queryBuilder.query(getReadableDb(), projection, selection, selectionArgs,
					null, null, sortOrder);
			break;
		}
		case USER_COMMENT_ALL: {
			// For user/5/comment the segments are user, 5, comment, so size minus 2 is index 1,
			// which yields 5.
			id = pathSegments.get(pathSegments.size() - 2);
			// Left joins keep every comment by the user even when its talk entry, application
			// entry or related user row is absent, leaving those columns null; a comment repeats
			// once per matching application_related_user row.
			queryBuilder.setTables("comment LEFT JOIN user"
					+ " ON comment_user_id=user._id"
					+ " LEFT JOIN talk_entry"
					+ " ON comment_talk_entry_id=talk_entry._id"
					+ " LEFT JOIN application_entry"
					+ " ON comment_application_entry_id=application_entry._id"
					+ " LEFT JOIN application_related_user"
					+ " ON application_related_user_application_id=application_entry_application_id");
			// The caller's selection is replaced by the path's user id; sortOrder is still
			// honoured.
			cursor = queryBuilder.query(getReadableDb(), projection, "comment_user_id=?",
					new String[] { id }, null, null, sortOrder);
			break;
		}
		case USER_APPLICATION_ENTRY_ALL: {
			id = pathSegments.get(pathSegments.size() - 2);
			// Entries are filtered on application_entry_user_shared_id equal to the path's user
			// id, with no join.
			queryBuilder.setTables("application_entry");
			cursor = queryBuilder.query(getReadableDb(), projection,
					"application_entry_user_shared_id=?",
					new String[] { id }, null, null, sortOrder);
			break;
		}
		case USER_TALK_ENTRY_ALL: {
			id = pathSegments.get(pathSegments.size() - 2);
			queryBuilder.setTables("talk_entry");
			cursor = queryBuilder.query(getReadableDb(), projection,
					"talk_entry_user_shared_id=?", new String[] { id }, null,
					null, sortOrder);
			break;
		}
		case USER_APP_VOTE_ALL: {
			id = pathSegments.get(pathSegments.size() - 2);
			// Each vote is joined to its application entry and that entry's related users,
			// filtered on user_app_vote_user_id from the path.
			queryBuilder.setTables("user_app_vote LEFT JOIN application_entry"
					+ " ON application_entry._id=user_app_vote_application_entry_id"
					+ " LEFT JOIN application_related_user"
					+ " ON application_related_user_application_id=application_entry_application_id");
			cursor = queryBuilder.query(getReadableDb(), projection,
					"user_app_vote_user_id=?", new String[] { id }, null, null,
					sortOrder);
			break;
		}
		case USER_TALK_VOTE_ALL: {
			id = pathSegments.get(pathSegments.size() - 2);
			// Talk votes need only the talk_entry join; no related-user table is joined here.
			queryBuilder.setTables("user_talk_vote LEFT JOIN talk_entry"
					+ " ON talk_entry._id=user_talk_vote_talk_entry_id");
			cursor = queryBuilder.query(getReadableDb(), projection,
					"user_talk_vote_user_id=?", new String[] { id }, null,
					null, sortOrder);
			break;
		}
		case USER_FAVOURITE_APPS_ALL: {
			// Favourites are joined to their application entries, and the caller's selection
			// filters the joined rows.
			queryBuilder.setTables("user_favourite_apps LEFT JOIN application_entry"
					+ " ON user_favourite_apps_application_entry_id=application_entry._id");
			cursor = queryBuilder.query(getReadableDb(), projection, selection, selectionArgs,
					null, null, sortOrder);
			break;
		}
		case USER_FAVOURITE_APPS: {
			// The last segment is a user id, so all of that user's favourites come back, not a
			// single row.
			id = uri.getLastPathSegment();
			selection = "user_favourite_apps_user_id=?";
			selectionArgs = new String[] { id };
			queryBuilder.setTables("user_favourite_apps LEFT JOIN application_entry"
					+ " ON user_favourite_apps_application_entry_id=application_entry._id");
			cursor = queryBuilder.query(getReadableDb(), projection, selection, selectionArgs,
					null, null, sortOrder);
			break;
		}
		case USER_FOLLOWERS: {
			// For user_followers/7/followers, segment 1 is 7; rows with user_followers_user_id 7
			// are joined to the user named by user_followers_user_follower_id.
			id = uri.getPathSegments().get(1);
			queryBuilder.setTables("user_followers LEFT JOIN user"
					+ " ON user_followers_user_follower_id=user._id");
			cursor = queryBuilder.query(getReadableDb(), projection,
					"user_followers_user_id=?", new String[] { id }, null, null,
					sortOrder);
			break;
		}
		case USER_FOLLOWING: {
			// The mirror of USER_FOLLOWERS: rows whose user_followers_user_follower_id is the path
			// id, each joined to the user named by user_followers_user_id.
			id = uri.getPathSegments().get(1);
			queryBuilder.setTables("user_followers LEFT JOIN user"
					+ " ON user_followers_user_id=user._id");
			cursor = queryBuilder.query(getReadableDb(), projection,
					"user_followers_user_follower_id=?", new String[] { id },
					null, null, sortOrder);
			break;
		}
		case USER_BOOKMARK_BY_ID:
			id = uri.getLastPathSegment();
			queryBuilder.setTables("bookmark"
					+ " LEFT JOIN application_entry"
					+ " ON bookmark_application_entry_id=application_entry._id"
					+ " LEFT JOIN talk_entry"
					+ " ON bookmark_talk_entry_id=talk_entry._id");
			// Qualified as bookmark._id because the joined application_entry and talk_entry tables
			// also have an _id column.
			cursor = queryBuilder.query(getReadableDb(), projection, "bookmark._id=?",
					new String[] { id }, null, null, sortOrder);
			break;
		case USER_BOOKMARK_ALL: {
			queryBuilder.setTables("bookmark"
					+ " LEFT JOIN application_entry"
					+ " ON bookmark_application_entry_id=application_entry._id"
					+ " LEFT JOIN talk_entry"
					+ " ON bookmark_talk_entry_id=talk_entry._id");
			cursor = queryBuilder.query(getReadableDb(), projection, selection, selectionArgs,
					null, null, sortOrder);
			break;
		}
		case USER_BOOKMARK_APPLICATION_ENTRY_BY_ID:
			id = uri.getLastPathSegment();
			// Plain bookmark table with no join, looked up by the application entry a bookmark
			// points at.
			queryBuilder.setTables("bookmark");
			cursor = queryBuilder.query(getReadableDb(), projection,
					"bookmark_application_entry_id=?", new String[] { id }, null,
					null, sortOrder);
			break;
		case USER_BOOKMARK_TALK_ENTRY_BY_ID:
			id = uri.getLastPathSegment();
			// Same lookup as the case above, keyed on bookmark_talk_entry_id instead.
			queryBuilder.setTables("bookmark");
			cursor = queryBuilder.query(getReadableDb(), projection,
					"bookmark_talk_entry_id=?", new String[] { id }, null, null,
					sortOrder);
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		DebugLog.logCursor(cursor);
		return cursor;
	}
}

/*
 * Owns the app's single SQLite database file and its schema. A lazily built, process-wide instance
 * opens the file. onCreate issues a CREATE TABLE IF NOT EXISTS for each of eighteen tables, and
 * the version callbacks decide which tables to drop before onCreate rebuilds them. dropAllTables
 * is the shared reset step for recreate, onDowngrade and onUpgrade: it drops sixteen tables and
 * then calls onCreate, so the schema is whole again when it returns. Every create statement is
 * guarded by IF NOT EXISTS, so onCreate only adds missing tables and leaves existing ones and
 * their rows alone. app_installs and user_app are outside the dropAllTables list and survive a
 * reset unless a migration step drops them by name.
 */
package com.elnedex.apphunt.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name inside the app's database directory; getDatabaseSize measures the file under this
     * same name, so the two stay in step only while both use this constant.
     */
    private static final String DATABASE_NAME = "apphunt.sqlite";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file when it opens it. A lower
     * stored version runs onUpgrade with that value as oldVersion, and a higher one runs
     * onDowngrade; the helper then records this number in the file.
     */
    private static final int DATABASE_VERSION = 15;

    /**
     * Set by the first getInstance call, so every caller shares the one helper and the database
     * handle it caches.
     */
    private static AppDatabaseHelper instance;

    private AppDatabaseHelper(Context context) {

        // Passing null as the cursor factory makes queries return the default cursor type.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private void recreateTables() {

        // getWritableDatabase opens the file first, which can itself run onCreate or a version
        // callback, before the sixteen tables are dropped and rebuilt empty.
        dropAllTables(getWritableDatabase());
    }

    /**
     * Empties the tables in the dropAllTables list by dropping and recreating them; rows in
     * app_installs and user_app are kept.
     */
    public static void recreate(Context context) {

        getInstance(context).recreateTables();
    }

    /**
     * IF EXISTS turns each drop into a no-op for an absent table, so this works on an empty or
     * partly built schema.
     */
    private void dropAllTables(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS application_entry");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS bookmark");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS comment");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS user_followers");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS user");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS application_related_user");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS user_favourite_apps");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tags");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS talk_entry");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS user_talk_vote");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS user_app_vote");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS notification");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS flagged_app");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS flagged_user");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS flagged_talk");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS application_entry_suggestion");

        // CREATE ALL TABLES
        onCreate(sqLiteDatabase);
    }

    /**
     * Returns the size in bytes from File.length, which is 0 when the file does not exist yet. It
     * never opens the database, so it can be called before getInstance, and it counts only the
     * main file.
     */
    public static long getDatabaseSize(Context context) {

        return context.getDatabasePath(DATABASE_NAME).length();
    }

    public static AppDatabaseHelper getInstance(Context context) {

        // The first call builds the helper from the application context, so the static field never
        // holds the activity or service passed in; later calls return the same instance and ignore
        // their argument.
        if (instance == null) {
            Context appContext = context.getApplicationContext();

            instance = new AppDatabaseHelper(appContext);
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // A SQLiteException from any statement skips every statement after it and is only printed,
        // so the callback returns normally with later tables possibly missing.
        try {
            // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, unlike the locally generated
            // tables such as bookmark. Flag-like columns such as voted, bookmark and seen are
            // INTEGER, a form CursorReader.readBooleanAt reads as true for any non-zero value.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS application_entry ( " +
                    "_id INTEGER PRIMARY KEY NOT NULL, " +
                    "application_entry_application_id TEXT NOT NULL, " +
                    "application_entry_user_shared_id INTEGER NOT NULL, " +
                    "application_entry_date INTEGER, " +
                    "application_entry_voted INTEGER, " +
                    "application_entry_lang TEXT, " +
                    "application_entry_votes INTEGER, " +
                    "application_entry_score INTEGER, " +
                    "application_entry_comments INTEGER, " +
                    "application_entry_image_url TEXT, " +
                    "application_entry_title TEXT, " +
                    "application_entry_description TEXT, " +
                    "application_entry_category TEXT, " +
                    "application_entry_apk_url TEXT, " +
                    "application_entry_developer TEXT, " +
                    "application_entry_times_flagged INTEGER, " +
                    "application_entry_in_app_purchases INTEGER, " +
                    "application_entry_pay_app INTEGER, " +
                    "application_entry_front_page INTEGER, " +
                    "application_entry_tags TEXT, " +
                    "application_entry_previous_shared_id INTEGER, " +
                    "application_entry_installs INTEGER, " +
                    "application_entry_uninstalls INTEGER, " +
                    "application_entry_installs_7_days TEXT, " +
                    "application_entry_uninstalls_7_days TEXT, " +
                    "application_entry_bookmark INTEGER, " +
                    "application_entry_seen INTEGER, " +
                    "application_entry_search INTEGER, " +
                    "application_entry_version TEXT, " +
                    "application_entry_size INTEGER " +
                    " );");

            // AUTOINCREMENT makes SQLite never reuse the id of a deleted row. The table is outside
            // dropAllTables, so only onUpgrade drops it; the version 7 and 8 step adds
            // app_installs_synchronized to older copies of it.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS app_installs ( " +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "app_installs_app_id TEXT, " +
                    "app_installs_date_viewed INTEGER, " +
                    "app_installs_date_store INTEGER, " +
                    "app_installs_date_installed INTEGER, " +
                    "app_installs_date_uninstalled INTEGER, " +
                    "app_installs_synchronized INTEGER " +
                    " );");

            // Holds two nullable id columns, one named for application_entry and one for
            // talk_entry. No foreign key constraints are declared, so SQLite neither checks nor
            // cascades them.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS bookmark ( " +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "bookmark_date INTEGER, " +
                    "bookmark_application_entry_id INTEGER, " +
                    "bookmark_talk_entry_id INTEGER " +
                    " );");

            // Date, user id and text are NOT NULL, so an insert missing any of them fails.
            // comment_vote_type is TEXT, the form CursorReader's enum readers parse by constant
            // name.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS comment ( " +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "comment_date INTEGER NOT NULL, " +
                    "comment_edited INTEGER, " +
                    "comment_user_id INTEGER NOT NULL, " +
                    "comment_application_entry_id INTEGER, " +
                    "comment_talk_entry_id INTEGER, " +
                    "comment_comment TEXT NOT NULL, " +
                    "comment_up_votes INTEGER, " +
                    "comment_down_votes INTEGER, " +
                    "comment_vote_type TEXT " +
                    " );");

            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS user_followers ( " +
                    "_id INTEGER PRIMARY KEY NOT NULL, " +
                    "user_followers_date INTEGER NOT NULL, " +
                    "user_followers_user_id INTEGER NOT NULL, " +
                    "user_followers_user_follower_id INTEGER NOT NULL " +
                    " );");

            // user_name, user_tagline and user_image_url are declared INTEGER. Under SQLite type
            // affinity, text that does not look numeric is still stored as text, but text that
            // reads as a number is converted to one. The case 12 migration step drops this table
            // on its own.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS user ( " +
                    "_id INTEGER PRIMARY KEY NOT NULL, " +
                    "user_name INTEGER, " +
                    "user_tagline INTEGER, " +
                    "user_image_url INTEGER, " +
                    "user_created INTEGER, " +
                    "user_votes_app INTEGER, " +
                    "user_votes_talk INTEGER, " +
                    "user_apps_shared INTEGER, " +
                    "user_talks_shared INTEGER, " +
                    "user_comments INTEGER, " +
                    "user_times_flagged INTEGER, " +
                    "user_anonymous INTEGER, " +
                    "user_top_user INTEGER, " +
                    "user_hunter_score INTEGER, " +
                    "user_hunter_score_apps INTEGER, " +
                    "user_hunter_score_talks INTEGER, " +
                    "user_hunter_score_comments INTEGER, " +
                    "user_hunter_score_upvoted_apps INTEGER, " +
                    "user_hunter_score_upvoted_talks INTEGER, " +
                    "user_hunter_score_upvoted_comments INTEGER, " +
                    "user_hunter_score_installs INTEGER, " +
                    "user_follow INTEGER, " +
                    "user_followers INTEGER, " +
                    "user_following INTEGER, " +
                    "user_installs INTEGER, " +
                    "user_uninstalls INTEGER " +
                    " );");

            // Also outside dropAllTables; the case 13 and case 15 migration steps drop it, and
            // onCreate rebuilds it empty.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS user_app ( " +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_app_app_id TEXT, " +
                    "user_app_date_installed INTEGER, " +
                    "user_app_date_updated INTEGER, " +
                    "user_app_date_uninstalled INTEGER, " +
                    "user_app_synchronized INTEGER, " +
                    "user_app_can_share INTEGER " +
                    " );");

            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS application_related_user ( " +
                    "_id INTEGER PRIMARY KEY NOT NULL, " +
                    "application_related_user_user_id INTEGER NOT NULL, " +
                    "application_related_user_application_id TEXT NOT NULL, " +
                    "application_related_user_relationship TEXT NOT NULL " +
                    " );");

            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS user_favourite_apps ( " +
                    "_id INTEGER PRIMARY KEY NOT NULL, " +
                    "user_favourite_apps_user_id INTEGER NOT NULL, " +
                    "user_favourite_apps_application_id TEXT NOT NULL, " +
                    "user_favourite_apps_application_entry_id INTEGER NOT NULL, " +
                    "user_favourite_apps_position INTEGER NOT NULL " +
                    " );");

            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tags ( " +
                    "_id INTEGER PRIMARY KEY NOT NULL, " +
                    "tags_tag TEXT NOT NULL, " +
                    "tags_order INTEGER NOT NULL " +
                    " );");

            // The vote columns are spelled talk_entryup_votes and talk_entrydown_votes, with no
            // underscore before up and down, and queries must use these exact names.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS talk_entry ( " +
                    "_id INTEGER PRIMARY KEY NOT NULL, " +
                    "talk_entry_user_shared_id INTEGER NOT NULL, " +
                    "talk_entry_date INTEGER, " +
                    "talk_entry_vote_type INTEGER, " +
                    "talk_entry_lang TEXT, " +
                    "talk_entryup_votes INTEGER, " +
                    "talk_entrydown_votes INTEGER, " +
                    "talk_entry_comments INTEGER, " +
                    "talk_entry_link_url TEXT, " +
                    "talk_entry_image_url TEXT, " +
                    "talk_entry_title TEXT, " +
                    "talk_entry_content TEXT, " +
                    "talk_entry_category TEXT, " +
                    "talk_entry_times_flagged INTEGER, " +
                    "talk_entry_front_page INTEGER, " +
                    "talk_entry_order INTEGER, " +
                    "talk_entry_seen INTEGER, " +
                    "talk_entry_search INTEGER " +
                    " );");

            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS user_talk_vote ( " +
                    "_id INTEGER PRIMARY KEY NOT NULL, " +
                    "user_talk_vote_date INTEGER, " +
                    "user_talk_vote_user_id INTEGER NOT NULL, " +
                    "user_talk_vote_talk_entry_id INTEGER NOT NULL " +
                    " );");

            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS user_app_vote ( " +
                    "_id INTEGER PRIMARY KEY NOT NULL, " +
                    "user_app_vote_date INTEGER, " +
                    "user_app_vote_user_id INTEGER NOT NULL, " +
                    "user_app_vote_application_entry_id INTEGER NOT NULL " +
                    " );");

            // notification_read is NOT NULL, so every insert has to set it. notification_type is
            // TEXT, the form CursorReader parses into an enum by name.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS notification ( " +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "notification_type TEXT NOT NULL, " +
                    "notification_date INTEGER NOT NULL, " +
                    "notification_action_user_id INTEGER , " +
                    "notification_application_entry_id INTEGER, " +
                    "notification_talk_entry_id INTEGER, " +
                    "notification_new_comments INTEGER, " +
                    "notification_read INTEGER NOT NULL " +
                    ");");

            // flagged_app, flagged_user and flagged_talk share one layout and differ only in the
            // id column of the flagged target.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS flagged_app ( " +
                    "_id INTEGER PRIMARY KEY NOT NULL, " +
                    "flagged_app_date INTEGER, " +
                    "flagged_app_application_entry_id INTEGER NOT NULL, " +
                    "flagged_app_flagging_user_id INTEGER NOT NULL, " +
                    "flagged_app_reason TEXT " +
                    " );");

            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS flagged_user ( " +
                    "_id INTEGER PRIMARY KEY NOT NULL, " +
                    "flagged_user_date INTEGER, " +
                    "flagged_user_user_id INTEGER NOT NULL, " +
                    "flagged_user_flagging_user_id INTEGER NOT NULL, " +
                    "flagged_user_reason TEXT " +
                    " );");

            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS flagged_talk ( " +
                    "_id INTEGER PRIMARY KEY NOT NULL, " +
                    "flagged_talk_date INTEGER, " +
                    "flagged_talk_talk_entry_id INTEGER NOT NULL, " +
                    "flagged_talk_flagging_user_id INTEGER NOT NULL, " +
                    "flagged_talk_reason TEXT " +
                    " );");

            // Repeats the content columns of application_entry but has none of its vote, count,
            // install or flag columns.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS application_entry_suggestion ( " +
                    "_id INTEGER PRIMARY KEY NOT NULL, " +
                    "application_entry_suggestion_application_id TEXT NOT NULL, " +
                    "application_entry_suggestion_user_shared_id INTEGER NOT NULL, " +
                    "application_entry_suggestion_date INTEGER, " +
                    "application_entry_suggestion_image_url TEXT, " +
                    "application_entry_suggestion_title TEXT, " +
                    "application_entry_suggestion_description TEXT, " +
                    "application_entry_suggestion_category TEXT, " +
                    "application_entry_suggestion_apk_url TEXT, " +
                    "application_entry_suggestion_tags TEXT, " +
                    "application_entry_suggestion_previous_shared_id INTEGER, " +
                    "application_entry_suggestion_version TEXT, " +
                    "application_entry_suggestion_size INTEGER " +
                    " );");

        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        dropAllTables(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // Versions below 7 get a full reset. The two tables outside dropAllTables are dropped
        // first, so the onCreate inside dropAllTables rebuilds all eighteen. No switch case
        // matches these values, so nothing else runs for them.
        if (oldVersion < 7) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS app_installs");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS user_app");
            dropAllTables(sqLiteDatabase);
        }

        // Cases fall through so every later migration step runs too
        switch (oldVersion) {
            // Example: oldVersion 8 adds the synchronized column, then falls into the reset at
            // case 9. The later drops then hit freshly made tables, and case 15 recreates them,
            // leaving every table in the reset list, plus user_app, empty in the current layout.
            case 7:
            case 8:
                sqLiteDatabase.execSQL("ALTER TABLE app_installs ADD app_installs_synchronized INTEGER");

            case 9:
            case 10:
            case 11:
                dropAllTables(sqLiteDatabase);

            case 12:
                // Example: oldVersion 12 skips the reset and drops user, user_app and talk_entry.
                // The final onCreate recreates just those three, and every other table keeps its
                // rows because IF NOT EXISTS skips it.
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS user");

            case 13:
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS user_app");

            case 14:
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS talk_entry");

            // With DATABASE_VERSION at 15, this case is reached only by falling through. Dropping
            // user_app a second time is a no-op under IF EXISTS, and onCreate then recreates every
            // table missing by this point.
            case 15:
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS user_app");
                this.onCreate(sqLiteDatabase);
                break;
        }
    }
}

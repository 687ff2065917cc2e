/*
 * Caches the column positions of a user row, looked up once by name, so row binding avoids
 * repeated lookups. Every field is a position, and a column missing from the projection gives -1.
 * A cursor holding only user columns therefore leaves the relationship field at -1.
 * NotificationMapper builds one of these on its shared notification cursor, next to the entry and
 * talk mappers.
 */
package com.elnedex.apphunt.app.ui.adapter.cursor;

import android.database.Cursor;
import android.support.annotation.NonNull;

public class CursorUserItem {

    public final int id;
    public final int name;
    public final int tagline;
    public final int imageUrl;
    public final int anonymous;
    public final int follow;
    public final int followers;
    public final int following;
    public final int votesApp;
    public final int votesTalk;
    public final int appsShared;
    public final int talksShared;
    public final int comments;
    public final int installs;
    public final int uninstalls;
    public final int hunterScore;
    public final int hunterScoreApps;
    public final int hunterScoreTalks;
    public final int hunterScoreComments;
    public final int hunterScoreUpvotedApps;
    public final int hunterScoreUpvotedTalks;
    public final int hunterScoreUpvotedComments;
    public final int hunterScoreInstalls;
    public final int timesFlagged;
    public final int topUser;
    public final int created;
    public final int relationship;

    /**
     * The lookup order does not matter, because each call depends only on the cursor's column
     * names.
     */
    public CursorUserItem(@NonNull Cursor cursor) {
        id = cursor.getColumnIndex("_id");
        name = cursor.getColumnIndex("user_name");
        tagline = cursor.getColumnIndex("user_tagline");
        imageUrl = cursor.getColumnIndex("user_image_url");
        anonymous = cursor.getColumnIndex("user_anonymous");
        follow = cursor.getColumnIndex("user_follow");
        followers = cursor.getColumnIndex("user_followers");
        following = cursor.getColumnIndex("user_following");
        votesApp = cursor.getColumnIndex("user_votes_app");
        votesTalk = cursor.getColumnIndex("user_votes_talk");
        appsShared = cursor.getColumnIndex("user_apps_shared");
        talksShared = cursor.getColumnIndex("user_talks_shared");
        comments = cursor.getColumnIndex("user_comments");
        installs = cursor.getColumnIndex("user_installs");
        uninstalls = cursor.getColumnIndex("user_uninstalls");
        hunterScore = cursor.getColumnIndex("user_hunter_score");
        hunterScoreApps = cursor.getColumnIndex("user_hunter_score_apps");
        hunterScoreTalks = cursor.getColumnIndex("user_hunter_score_talks");
        hunterScoreComments = cursor.getColumnIndex("user_hunter_score_comments");
        hunterScoreUpvotedApps = cursor.getColumnIndex("user_hunter_score_upvoted_apps");
        hunterScoreUpvotedTalks = cursor.getColumnIndex("user_hunter_score_upvoted_talks");
        hunterScoreUpvotedComments = cursor.getColumnIndex("user_hunter_score_upvoted_comments");
        hunterScoreInstalls = cursor.getColumnIndex("user_hunter_score_installs");
        timesFlagged = cursor.getColumnIndex("user_times_flagged");
        topUser = cursor.getColumnIndex("user_top_user");
        // Most fields come from "user_"-prefixed columns, but relationship is read from
        // "application_related_user_relationship". It is set only when the cursor includes that
        // column.
        created = cursor.getColumnIndex("user_created");
        relationship = cursor.getColumnIndex("application_related_user_relationship");
    }
}

/*
 * Resolves the column positions of an application-entry row once per cursor, so row reads can use
 * plain int indexes instead of looking names up again. Every field holds a position, not a value.
 * Cursor.getColumnIndex returns -1 for a name the cursor lacks, so a field is -1 whenever the
 * query's projection left that column out. For example, a cursor with only "_id" and
 * "application_entry_title" gives id 0 and title 1, and every other field -1. The same cursor can
 * be shared with other mappers, as NotificationMapper does.
 */
package com.elnedex.apphunt.app.ui.adapter.cursor;

import android.database.Cursor;
import android.support.annotation.NonNull;

public class ApplicationEntryCursorMapper {

    /**
     * Resolved from the generic "_id" column, which every mapper here reads. On a joined cursor
     * they all get the same position.
     */
    public final int id;
    public final int applicationId;
    public final int date;
    public final int title;
    public final int description;
    public final int imageUrl;
    public final int category;
    public final int apkUrl;
    public final int developer;
    public final int tags;
    public final int userSharedId;
    public final int previousSharedId;
    public final int lang;
    public final int payApp;
    public final int inAppPurchases;
    public final int voted;
    public final int votes;
    public final int score;
    public final int comments;
    public final int installs;
    public final int uninstalls;
    public final int installs7Days;
    public final int uninstalls7Days;
    public final int timesFlagged;
    public final int seen;

    /**
     * Looks up each name once, in the constructor. The mapper holds no reference to the cursor
     * afterwards, so it stays valid only for cursors with the same column layout.
     */
    public ApplicationEntryCursorMapper(@NonNull Cursor cursor) {
        id = cursor.getColumnIndex("_id");
        applicationId = cursor.getColumnIndex("application_entry_application_id");
        date = cursor.getColumnIndex("application_entry_date");
        title = cursor.getColumnIndex("application_entry_title");
        description = cursor.getColumnIndex("application_entry_description");
        imageUrl = cursor.getColumnIndex("application_entry_image_url");
        category = cursor.getColumnIndex("application_entry_category");
        apkUrl = cursor.getColumnIndex("application_entry_apk_url");
        developer = cursor.getColumnIndex("application_entry_developer");
        tags = cursor.getColumnIndex("application_entry_tags");
        userSharedId = cursor.getColumnIndex("application_entry_user_shared_id");
        previousSharedId = cursor.getColumnIndex("application_entry_previous_shared_id");
        lang = cursor.getColumnIndex("application_entry_lang");
        payApp = cursor.getColumnIndex("application_entry_pay_app");
        inAppPurchases = cursor.getColumnIndex("application_entry_in_app_purchases");
        voted = cursor.getColumnIndex("application_entry_voted");
        votes = cursor.getColumnIndex("application_entry_votes");
        score = cursor.getColumnIndex("application_entry_score");
        comments = cursor.getColumnIndex("application_entry_comments");
        installs = cursor.getColumnIndex("application_entry_installs");
        uninstalls = cursor.getColumnIndex("application_entry_uninstalls");
        installs7Days = cursor.getColumnIndex("application_entry_installs_7_days");
        uninstalls7Days = cursor.getColumnIndex("application_entry_uninstalls_7_days");
        timesFlagged = cursor.getColumnIndex("application_entry_times_flagged");
        seen = cursor.getColumnIndex("application_entry_seen");
    }
}

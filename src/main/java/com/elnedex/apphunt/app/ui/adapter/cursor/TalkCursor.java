/*
 * Resolves the column positions of a talk-entry row once per cursor, so it can be read by int
 * index. Each position comes from Cursor.getColumnIndex and is -1 when the projection lacks that
 * name. The mapper keeps no reference to the cursor, so it must be rebuilt whenever a cursor with
 * a different column layout arrives. NotificationMapper builds one on its shared cursor.
 */
package com.elnedex.apphunt.app.ui.adapter.cursor;

import android.database.Cursor;
import android.support.annotation.NonNull;

public class TalkCursor {

    public final int id;
    public final int date;
    public final int linkUrl;
    public final int title;
    public final int content;
    public final int category;
    public final int imageUrl;
    public final int userSharedId;
    public final int lang;
    public final int voteType;
    public final int upVotes;
    public final int downVotes;
    public final int comments;
    public final int timesFlagged;
    public final int frontPage;
    public final int seen;

    /**
     * The up-vote and down-vote names are looked up exactly as written here, so a cursor must use
     * those spellings for the two fields to be anything but -1.
     */
    public TalkCursor(@NonNull Cursor cursor) {
        id = cursor.getColumnIndex("_id");
        date = cursor.getColumnIndex("talk_entry_date");
        linkUrl = cursor.getColumnIndex("talk_entry_link_url");
        title = cursor.getColumnIndex("talk_entry_title");
        content = cursor.getColumnIndex("talk_entry_content");
        category = cursor.getColumnIndex("talk_entry_category");
        imageUrl = cursor.getColumnIndex("talk_entry_image_url");
        userSharedId = cursor.getColumnIndex("talk_entry_user_shared_id");
        lang = cursor.getColumnIndex("talk_entry_lang");
        voteType = cursor.getColumnIndex("talk_entry_vote_type");
        upVotes = cursor.getColumnIndex("talk_entryup_votes");
        downVotes = cursor.getColumnIndex("talk_entrydown_votes");
        comments = cursor.getColumnIndex("talk_entry_comments");
        timesFlagged = cursor.getColumnIndex("talk_entry_times_flagged");
        frontPage = cursor.getColumnIndex("talk_entry_front_page");
        seen = cursor.getColumnIndex("talk_entry_seen");
    }
}

/*
 * Resolves the column positions of a comment row once per cursor, so readers can fetch values by
 * int index. A name the cursor lacks gives -1.
 */
package com.elnedex.apphunt.app.ui.adapter.cursor;

import android.database.Cursor;
import android.support.annotation.NonNull;

public class CommentMapper {

    public final int id;
    public final int date;
    public final int edited;
    public final int userId;
    public final int applicationEntryId;
    public final int talkEntryId;
    public final int comment;
    public final int upVotes;
    public final int downVotes;
    public final int voteType;

    /**
     * A comment row has columns for both an application-entry id and a talk-entry id, plus up
     * votes, down votes and the current vote type.
     */
    public CommentMapper(@NonNull Cursor cursor) {
        id = cursor.getColumnIndex("_id");
        date = cursor.getColumnIndex("comment_date");
        edited = cursor.getColumnIndex("comment_edited");
        userId = cursor.getColumnIndex("comment_user_id");
        applicationEntryId = cursor.getColumnIndex("comment_application_entry_id");
        talkEntryId = cursor.getColumnIndex("comment_talk_entry_id");
        comment = cursor.getColumnIndex("comment_comment");
        upVotes = cursor.getColumnIndex("comment_up_votes");
        downVotes = cursor.getColumnIndex("comment_down_votes");
        voteType = cursor.getColumnIndex("comment_vote_type");
    }
}

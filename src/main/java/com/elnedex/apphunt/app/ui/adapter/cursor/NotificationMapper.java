/*
 * Maps a notification row together with the entry, talk and user columns that the same cursor may
 * carry. It builds one mapper of each kind on the shared cursor, so a single row can be read as a
 * whole. Like the others, every field is a column position, or -1 when the column is absent.
 */
package com.elnedex.apphunt.app.ui.adapter.cursor;

import android.database.Cursor;
import android.support.annotation.NonNull;

public class NotificationMapper {

    public final ApplicationEntryCursorMapper applicationEntry;
    public final TalkCursor talkEntry;
    public final CursorUserItem user;
    public final int id;
    public final int type;
    public final int date;
    public final int actionUserId;
    public final int applicationEntryId;
    public final int talkEntryId;
    public final int newComments;
    public final int read;

    /**
     * All three nested mappers and this class read "_id" from the same cursor, so their id fields
     * hold the same position.
     */
    public NotificationMapper(@NonNull Cursor cursor) {
        applicationEntry = new ApplicationEntryCursorMapper(cursor);
        talkEntry = new TalkCursor(cursor);
        user = new CursorUserItem(cursor);
        id = cursor.getColumnIndex("_id");
        type = cursor.getColumnIndex("notification_type");
        date = cursor.getColumnIndex("notification_date");
        actionUserId = cursor.getColumnIndex("notification_action_user_id");
        applicationEntryId = cursor.getColumnIndex("notification_application_entry_id");
        talkEntryId = cursor.getColumnIndex("notification_talk_entry_id");
        newComments = cursor.getColumnIndex("notification_new_comments");
        read = cursor.getColumnIndex("notification_read");
    }
}

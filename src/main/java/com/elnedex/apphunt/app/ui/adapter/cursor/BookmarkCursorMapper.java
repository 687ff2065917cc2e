/*
 * Holds the column positions of a bookmark row, looked up once by name; any column the cursor
 * lacks is stored as -1.
 */
package com.elnedex.apphunt.app.ui.adapter.cursor;

import android.database.Cursor;
import android.support.annotation.NonNull;

public class BookmarkCursorMapper {

    public final int id;
    public final int date;
    public final int applicationEntryId;
    public final int talkEntryId;

    /**
     * A bookmark row carries both an application-entry id and a talk-entry id column.
     */
    public BookmarkCursorMapper(@NonNull Cursor cursor) {
        id = cursor.getColumnIndex("_id");
        date = cursor.getColumnIndex("bookmark_date");
        applicationEntryId = cursor.getColumnIndex("bookmark_application_entry_id");
        talkEntryId = cursor.getColumnIndex("bookmark_talk_entry_id");
    }
}

/*
 * Static helpers that turn one column of the cursor's current row into a boxed Java value. They
 * return null instead of throwing when the column is absent or holds SQL NULL. The ByName variants
 * look the index up with getColumnIndex, which yields -1 for an unknown name, and the At variants
 * treat any negative index as absent. The enum readers parse the stored text with valueOf; when
 * the text names no constant, they print the stack trace and return null.
 */
package com.elnedex.apphunt.app.database;

import android.database.Cursor;

import com.elnedex.apphunt.common.AdminEnums;

import java.util.Date;

public class CursorReader {

    public static Date readDateByName(Cursor cursor, String name) {
        return readDateAt(cursor, cursor.getColumnIndex(name));
    }

    public static Long readLongByName(Cursor cursor, String name) {
        return readLongAt(cursor, cursor.getColumnIndex(name));
    }

    public static String readStringByName(Cursor cursor, String name) {
        return readStringAt(cursor, cursor.getColumnIndex(name));
    }

    /**
     * Date takes the stored long as epoch milliseconds. A stored 0 gives the epoch start, not
     * null, so only SQL NULL or a missing column yields null.
     */
    public static Date readDateAt(Cursor cursor, int index) {
        Long time = readLongAt(cursor, index);

        return time != null ? new Date(time) : null;
    }

    public static Long readLongAt(Cursor cursor, int index) {
        // isNull is checked first because getLong cannot report NULL; the boxed null lets callers
        // tell it apart from a stored 0.
        return index >= 0 && !cursor.isNull(index) ? cursor.getLong(index) : null;
    }

    public static String readStringAt(Cursor cursor, int index) {
        return index >= 0 && !cursor.isNull(index) ? cursor.getString(index) : null;
    }

    public static AdminEnums.AppCategory readVoteTypeByName(Cursor cursor, String name) {
        return readVoteTypeAt(cursor, cursor.getColumnIndex(name));
    }

    /**
     * Parses the text into an AdminEnums.AppCategory constant by exact name. Text that differs
     * from a constant name only in case or surrounding spaces also ends up as null.
     */
    public static AdminEnums.AppCategory readVoteTypeAt(Cursor cursor, int index) {
        AdminEnums.AppCategory mode = null;

        if (index >= 0 && !cursor.isNull(index)) {
            try {
                mode = AdminEnums.AppCategory.valueOf(cursor.getString(index));
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }

        return mode;
    }

    /**
     * Same parsing, into AdminEnums.NotificationType.
     */
    public static AdminEnums.NotificationType readReadStateAt(Cursor cursor, int index) {
        AdminEnums.NotificationType readState = null;

        if (index >= 0 && !cursor.isNull(index)) {
            try {
                readState = AdminEnums.NotificationType.valueOf(cursor.getString(index));
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }

        return readState;
    }

    public static Boolean readBooleanAt(Cursor cursor, int index) {
        // Only 0 reads as false; any other integer, such as 1, 2 or -1, reads as true.
        return index >= 0 && !cursor.isNull(index) ? cursor.getInt(index) != 0 : null;
    }

    /**
     * Same parsing, into AdminEnums.VoteType.
     */
    public static AdminEnums.VoteType readTalkKindAt(Cursor cursor, int index) {
        AdminEnums.VoteType talkKind = null;

        if (index >= 0 && !cursor.isNull(index)) {
            try {
                talkKind = AdminEnums.VoteType.valueOf(cursor.getString(index));
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }

        return talkKind;
    }

    public static Integer readIntegerAt(Cursor cursor, int index) {
        return index >= 0 && !cursor.isNull(index) ? cursor.getInt(index) : null;
    }

    /**
     * Same parsing, into AdminEnums.DataSource.
     */
    public static AdminEnums.DataSource readFlagReasonAt(Cursor cursor, int index) {
        AdminEnums.DataSource source = null;

        if (index >= 0 && !cursor.isNull(index)) {
            try {
                source = AdminEnums.DataSource.valueOf(cursor.getString(index));
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }

        return source;
    }

    /**
     * Same parsing, into AdminEnums.ApplicationRelationship.
     */
    public static AdminEnums.ApplicationRelationship readSortModeAt(Cursor cursor, int index) {
        AdminEnums.ApplicationRelationship mode = null;

        if (index >= 0 && !cursor.isNull(index)) {
            try {
                mode = AdminEnums.ApplicationRelationship.valueOf(cursor.getString(index));
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }

        return mode;
    }
}

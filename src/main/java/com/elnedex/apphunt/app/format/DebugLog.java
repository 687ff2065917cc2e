/*
 * Writes debug text to the Android log under one fixed tag; cursor logging does nothing.
 */
package com.elnedex.apphunt.app.format;

import android.database.Cursor;

public class DebugLog {
    public static void debug(String debug) {
        android.util.Log.d("DEBUG_SOP", debug);
    }

    public static void logCursor(final Cursor cursor) {
    }
}

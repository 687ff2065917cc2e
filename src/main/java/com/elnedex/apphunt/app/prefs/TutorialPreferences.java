/*
 * Records which tutorials have been shown, as boolean flags keyed by tutorial name in a private
 * preferences file. The static helpers build a throwaway instance for each call; this costs
 * little, because the platform returns the same cached preferences object for a given file name.
 */
package com.elnedex.apphunt.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class TutorialPreferences {

    private SharedPreferences preferences;

    private TutorialPreferences(Context applicationContext) {
        preferences = applicationContext.getApplicationContext().getSharedPreferences("app_tutorial.preferences", Context.MODE_PRIVATE);
    }

    public static void clear2(Context context) {
        // Removes every flag, so each tutorial counts as unshown again.
        new TutorialPreferences(context).preferences.edit().clear().apply();
    }

    public static boolean isShown(Context context, String tutorial) {
        return new TutorialPreferences(context).isShown(tutorial);
    }

    public static void markShown(Context context, String tutorial) {
        new TutorialPreferences(context).markShown(tutorial);
    }

    public boolean isShown(String tutorial) {
        // A name that was never marked reads as false, so a tutorial counts as unshown until
        // markShown is called for it.
        return preferences.getBoolean(tutorial, false);
    }

    public void markShown(String tutorial) {
        preferences.edit().putBoolean(tutorial, true).apply();
    }

}

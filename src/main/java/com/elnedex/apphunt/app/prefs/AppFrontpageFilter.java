/*
 * Holds the sort order and category for the app front page in one lazily created instance backed
 * by its own preferences file. Stored values are restored only when the stored save flag is true;
 * otherwise each load starts from SCORE and ALL. Every setter saves immediately.
 */
package com.elnedex.apphunt.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnedex.apphunt.common.AdminEnums.AppCategory;
import com.elnedex.apphunt.common.AdminEnums.SortOrder;

public class AppFrontpageFilter {
    private static AppFrontpageFilter instance;

    private SharedPreferences preferences;

    private boolean save;
    private SortOrder order;
    private AppCategory filter;

    private AppFrontpageFilter(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_frontpage_filter.preferences", Context.MODE_PRIVATE);
        loadPreferences();
    }

    /**
     * Not synchronized; the instance is built from the first Context passed in, and later contexts
     * are ignored.
     */
    public static AppFrontpageFilter getInstance(Context context) {
        if (instance == null) {
            instance = new AppFrontpageFilter(context);
        }
        return instance;
    }

    private void loadPreferences() {
        save = preferences.getBoolean("apphunt.apps.frontpage.save", false);
        order = SortOrder.SCORE;
        filter = AppCategory.ALL;
        // Stored names are parsed with valueOf, and a name no longer in the enum is silently
        // skipped, so the default stays in place.
        if (save) {
            String order = preferences.getString("apphunt.apps.frontpage.order", null);
            if (order != null) {
                try {
                    this.order = SortOrder.valueOf(order);
                } catch (IllegalArgumentException e) {}
            }
            String filter = preferences.getString("apphunt.apps.frontpage.filter", null);
            if (filter != null) {
                try {
                    this.filter = AppCategory.valueOf(filter);
                } catch (IllegalArgumentException e) {}
            }
        }
    }

    /**
     * With saving on, the current values are written alongside the flag, and a null value leaves
     * its old key untouched; with saving off, the file is cleared apart from the flag, so stale
     * choices can't come back.
     */
    private void savePreferences() {
        SharedPreferences.Editor editor = preferences.edit();
        if (save) {
            if (order != null) {
                editor.putString("apphunt.apps.frontpage.order", order.name());
            }
            if (filter != null) {
                editor.putString("apphunt.apps.frontpage.filter", filter.name());
            }
            editor.putBoolean("apphunt.apps.frontpage.save", save).apply();
        } else {
            editor.clear().putBoolean("apphunt.apps.frontpage.save", save).apply();
        }
    }

    public AppCategory getFilter() {
        return filter;
    }

    public void setFilter(AppCategory filter) {
        this.filter = filter;
        savePreferences();
    }

    public void setOrder(SortOrder order) {
        this.order = order;
        savePreferences();
    }

    public SortOrder getOrder() {
        return order;
    }

    public boolean isSave() {
        return save;
    }
}

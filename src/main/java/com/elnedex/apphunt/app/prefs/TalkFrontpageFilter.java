/*
 * Keeps the talks front page's sort order and category in one lazily created instance with its own
 * preferences file and keys. Stored values are restored only when the stored save flag is true,
 * and every setter saves at once. Unlike the app filter, its category may be null, and saving with
 * a null category removes the stored key instead of leaving the old one.
 */
package com.elnedex.apphunt.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnedex.apphunt.common.AdminEnums.SortOrder;
import com.elnedex.apphunt.common.AdminEnums.TalkCategory;

public class TalkFrontpageFilter {
    private static TalkFrontpageFilter instance;

    private SharedPreferences preferences;

    private boolean save;
    private SortOrder order;
    private TalkCategory filter;

    private TalkFrontpageFilter(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("talk_frontpage_filter.preferences", Context.MODE_PRIVATE);
        loadPreferences();
    }

    /**
     * Not synchronized; the instance is built from the first Context given.
     */
    public static TalkFrontpageFilter getInstance(Context context) {
        if (instance == null) {
            instance = new TalkFrontpageFilter(context);
        }
        return instance;
    }

    private void loadPreferences() {
        save = preferences.getBoolean("apphunt.talks.frontpage.save", false);
        order = SortOrder.SCORE;
        // The default category is null, not an ALL value as on the app front page.
        filter = null;
        if (save) {
            // Names that no longer parse are skipped silently, leaving SCORE and the null
            // category.
            String order = preferences.getString("apphunt.talks.frontpage.order", null);
            if (order != null) {
                try {
                    this.order = SortOrder.valueOf(order);
                } catch (IllegalArgumentException e) {}
            }
            String filter = preferences.getString("apphunt.talks.frontpage.filter", null);
            if (filter != null) {
                try {
                    this.filter = TalkCategory.valueOf(filter);
                } catch (IllegalArgumentException e) {}
            }
        }
    }

    private void savePreferences() {
        // With saving on, the order is always written, and the filter is written or removed so the
        // file matches the current state.
        if (this.save) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("apphunt.talks.frontpage.order", order.name());
            // a null filter means no category is selected
            if (filter != null) {
                editor.putString("apphunt.talks.frontpage.filter", filter.name());
            } else {
                editor.remove("apphunt.talks.frontpage.filter");
            }
            editor.putBoolean("apphunt.talks.frontpage.save", save).apply();
        } else {
            // With saving off, everything but the flag is cleared, so nothing is restored on the
            // next load.
            preferences.edit().clear().putBoolean("apphunt.talks.frontpage.save", save).apply();
        }
    }

    public TalkCategory getFilter() {
        return filter;
    }

    public void setOrder(SortOrder order) {
        this.order = order;
        savePreferences();
    }

    public void setFilter(TalkCategory filter) {
        this.filter = filter;
        savePreferences();
    }

    public SortOrder getOrder() {
        return order;
    }

    public boolean isSave() {
        return save;
    }
}

/*
 * Stores the user's notification switches and scheduled times in the SharedPreferences passed in.
 * These cover day, hour and minute for the weekly top talks and top apps, and hour and minute for
 * the monthly top apps. Loading first gives each schedule whose hour is missing a randomized time
 * around a base hour, writing it through the setters. It then reads every field from preferences,
 * and since apply() updates the in-memory values at once, the reads see those fresh times. Each
 * setter changes its field and saves it with apply(); the getters only return fields.
 */
package com.elnedex.apphunt.app.prefs;

import android.content.SharedPreferences;

public class NotificationSettings {
    /**
     * Each field mirrors one preference key and changes only through its setter or during loading.
     */
    private boolean comments;
    private boolean important;
    private long lastNotificationSeen;
    private boolean topAppsMonth;
    private int topAppsMonthHour;
    private int topAppsMonthMinute;
    private boolean topAppsWeek;
    private int topAppsWeekDay;
    private int topAppsWeekHour;
    private int topAppsWeekMinute;
    private boolean topTalksWeek;
    private int topTalksWeekDay;
    private int topTalksWeekHour;
    private int topTalksWeekMinute;
    private boolean userFollowing;

    private SharedPreferences preferences;

    public NotificationSettings(SharedPreferences preferences) {
        // Kept for the setters; loading runs inside the constructor and may already write to it.
        this.preferences = preferences;
        loadPreferences(preferences);
    }

    private void loadPreferences(SharedPreferences preferences) {
        // The hour key marks whether a time was ever chosen, so the random spread happens once per
        // install and is kept on later loads.
        if (!preferences.contains("apphunt.notifications.top_week_talks.hour")) {
            int val = randomMinuteOffset();
            // The offset is folded into an hour around 19:00: 60 gives 20:00, 30 gives 19:30, -20
            // gives 18:40, and -60 gives 18:00.
            if (val >= 60) {
                setTopTalksWeekHour(20);
                setTopTalksWeekMinute(val - 60);
            } else if (val < 0) {
                setTopTalksWeekHour(18);
                setTopTalksWeekMinute(60 + val);
            } else {
                setTopTalksWeekHour(19);
                setTopTalksWeekMinute(val);
            }
        }
        if (!preferences.contains("apphunt.notifications.top_week.hour")) {
            // Same spread for weekly top apps, drawn separately, so the two weekly times usually
            // differ.
            int val = randomMinuteOffset();
            if (val >= 60) {
                setTopAppsWeekHour(20);
                setTopAppsWeekMinute(val - 60);
            } else if (val < 0) {
                setTopAppsWeekHour(18);
                setTopAppsWeekMinute(60 + val);
            } else {
                setTopAppsWeekHour(19);
                setTopAppsWeekMinute(val);
            }
        }
        if (!preferences.contains("apphunt.notifications.top_month.hour")) {
            // Monthly times spread around 20:00 instead: 60 gives 21:00, -10 gives 19:50, and -60
            // gives 19:00.
            int val = randomMinuteOffset();
            if (val >= 60) {
                setTopAppsMonthHour(21);
                setTopAppsMonthMinute(val - 60);
            } else if (val < 0) {
                setTopAppsMonthHour(19);
                setTopAppsMonthMinute(60 + val);
            } else {
                setTopAppsMonthHour(20);
                setTopAppsMonthMinute(val);
            }
        }
        // Defaults are last seen 0, every switch on and weekly day 1; the hour and minute defaults
        // are only fallbacks, since the steps above have written those keys.
        lastNotificationSeen = preferences.getLong("apphunt.notifications.last_seen", 0);
        topTalksWeek = preferences.getBoolean("apphunt.notifications.top_week_talks", true);
        topTalksWeekDay = preferences.getInt("apphunt.notifications.top_week_talks.day", 1);
        topTalksWeekHour = preferences.getInt("apphunt.notifications.top_week_talks.hour", 19);
        topTalksWeekMinute = preferences.getInt("apphunt.notifications.top_week_talks.minute", 0);
        topAppsWeek = preferences.getBoolean("apphunt.notifications.top_week", true);
        topAppsWeekDay = preferences.getInt("apphunt.notifications.top_week.day", 1);
        topAppsWeekHour = preferences.getInt("apphunt.notifications.top_week.hour", 19);
        topAppsWeekMinute = preferences.getInt("apphunt.notifications.top_week.minute", 0);
        topAppsMonth = preferences.getBoolean("apphunt.notifications.top_month", true);
        topAppsMonthHour = preferences.getInt("apphunt.notifications.top_month.hour", 20);
        topAppsMonthMinute = preferences.getInt("apphunt.notifications.top_month.minute", 0);
        comments = preferences.getBoolean("apphunt.notifications.app_comments", true);
        userFollowing = preferences.getBoolean("apphunt.notifications.user_following", true);
        important = preferences.getBoolean("apphunt.notifications.important", true);
    }

    // random offset from -60 to 60 minutes in steps of 10
    private static int randomMinuteOffset() {
        // Math.random()*12 lies in [0,12) and rounds to 0..12; subtracting 6 and multiplying by 10
        // gives the minutes, so 0.4 becomes round(4.8)=5, which gives -10. The ends, -60 and 60,
        // each come up half as often as the inner steps.
        return ((int) Math.round(Math.random() * 12) - 6) * 10;
    }

    public void setTopAppsMonthHour(int topAppsMonthHour) {
        this.topAppsMonthHour = topAppsMonthHour;
        preferences.edit().putInt("apphunt.notifications.top_month.hour", topAppsMonthHour).apply();
    }

    public void setLastNotificationSeen(long lastNotificationSeen) {
        this.lastNotificationSeen = lastNotificationSeen;
        this.preferences.edit().putLong("apphunt.notifications.last_seen", lastNotificationSeen).apply();
    }

    public void setComments(boolean comments) {
        this.comments = comments;
        this.preferences.edit().putBoolean("apphunt.notifications.app_comments", comments).apply();
    }

    public boolean isComments() {
        return comments;
    }

    public void setTopAppsMonthMinute(int topAppsMonthMinute) {
        this.topAppsMonthMinute = topAppsMonthMinute;
        preferences.edit().putInt("apphunt.notifications.top_month.minute", topAppsMonthMinute).apply();
    }

    public void setImportant(boolean important) {
        this.important = important;
        this.preferences.edit().putBoolean("apphunt.notifications.important", important).apply();
    }

    public boolean isImportant() {
        return important;
    }

    public long getLastNotificationSeen() {
        return lastNotificationSeen;
    }

    public void setTopAppsWeekDay(int topAppsWeekDay) {
        // Day values are stored as given, with no range check.
        this.topAppsWeekDay = topAppsWeekDay;
        preferences.edit().putInt("apphunt.notifications.top_week.day", topAppsWeekDay).apply();
    }

    public void setTopAppsMonth(boolean topAppsMonth) {
        this.topAppsMonth = topAppsMonth;
        this.preferences.edit().putBoolean("apphunt.notifications.top_month", topAppsMonth).apply();
    }

    public void setTopAppsWeekHour(int topAppsWeekHour) {
        this.topAppsWeekHour = topAppsWeekHour;
        preferences.edit().putInt("apphunt.notifications.top_week.hour", topAppsWeekHour).apply();
    }

    public void setTopAppsWeek(boolean topAppsWeek) {
        this.topAppsWeek = topAppsWeek;
        preferences.edit().putBoolean("apphunt.notifications.top_week", topAppsWeek).apply();
    }

    public boolean isTopAppsMonth() {
        return topAppsMonth;
    }

    public int getTopAppsMonthHour() {
        return topAppsMonthHour;
    }

    public void setTopAppsWeekMinute(int topAppsWeekMinute) {
        this.topAppsWeekMinute = topAppsWeekMinute;
        preferences.edit().putInt("apphunt.notifications.top_week.minute", topAppsWeekMinute).apply();
    }

    public void setTopTalksWeek(boolean topTalksWeek) {
        this.topTalksWeek = topTalksWeek;
        this.preferences.edit().putBoolean("apphunt.notifications.top_week_talks", topTalksWeek).apply();
    }

    public int getTopAppsMonthMinute() {
        return topAppsMonthMinute;
    }

    public void setTopTalksWeekDay(int topTalksWeekDay) {
        this.topTalksWeekDay = topTalksWeekDay;
        preferences.edit().putInt("apphunt.notifications.top_week_talks.day", topTalksWeekDay).apply();
    }

    public void setUserFollowing(boolean userFollowing) {
        this.userFollowing = userFollowing;
        preferences.edit().putBoolean("apphunt.notifications.user_following", userFollowing).apply();
    }

    public void setTopTalksWeekHour(int topTalksWeekHour) {
        this.topTalksWeekHour = topTalksWeekHour;
        preferences.edit().putInt("apphunt.notifications.top_week_talks.hour", topTalksWeekHour).apply();
    }

    public boolean isTopAppsWeek() {
        return topAppsWeek;
    }

    public int getTopAppsWeekDay() {
        return topAppsWeekDay;
    }

    public void setTopTalksWeekMinute(int topTalksWeekMinute) {
        this.topTalksWeekMinute = topTalksWeekMinute;
        preferences.edit().putInt("apphunt.notifications.top_week_talks.minute", topTalksWeekMinute).apply();
    }

    public int getTopAppsWeekHour() {
        return topAppsWeekHour;
    }

    public int getTopAppsWeekMinute() {
        return topAppsWeekMinute;
    }

    public boolean isTopTalksWeek() {
        return topTalksWeek;
    }

    public int getTopTalksWeekDay() {
        return topTalksWeekDay;
    }

    public int getTopTalksWeekHour() {
        return topTalksWeekHour;
    }

    public int getTopTalksWeekMinute() {
        return topTalksWeekMinute;
    }

    @Override
    public String toString() {
        return "Notifications{" +
                "comments=" + comments +
                ", important=" + important +
                ", lastNotificationSeen=" + lastNotificationSeen +
                ", topAppsMonth=" + topAppsMonth +
                ", topAppsMonthHour=" + topAppsMonthHour +
                ", topAppsMonthMinute=" + topAppsMonthMinute +
                ", topAppsWeek=" + topAppsWeek +
                ", topAppsWeekDay=" + topAppsWeekDay +
                ", topAppsWeekHour=" + topAppsWeekHour +
                ", topAppsWeekMinute=" + topAppsWeekMinute +
                ", topTalksWeek=" + topTalksWeek +
                ", topTalksWeekDay=" + topTalksWeekDay +
                ", topTalksWeekHour=" + topTalksWeekHour +
                ", topTalksWeekMinute=" + topTalksWeekMinute +
                ", userFollowing=" + userFollowing +
                '}';
    }

    public boolean isUserFollowing() {
        return userFollowing;
    }
}

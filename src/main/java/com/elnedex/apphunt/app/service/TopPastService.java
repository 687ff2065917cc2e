/*
 * Schedules and posts three kinds of periodic notifications: a monthly top-apps one and weekly
 * top-apps and top-talks ones, each at a day and time read from notification settings. Each
 * scheduling method books three one-shot wake-up alarms ahead, giving each a type code of base
 * plus 1, 2 or 3. When an alarm fires, onHandleIntent maps the code back to its kind and checks
 * that the kind is enabled and that now is within 30 minutes of its configured slot. Only then
 * does it post the notification. Only three occurrences are booked per call, so scheduling must be
 * called again to keep alarms coming.
 */
package com.elnedex.apphunt.app.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.format.NotificationHelper;
import com.elnedex.apphunt.app.prefs.NotificationSettings;
import com.elnedex.apphunt.app.ui.activity.AppHuntActivity;
import com.elnedex.apphunt.app.ui.activity.ApplicationTopLastWeekActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class TopPastService extends IntentService {

    /**
     * Key under which the alarm's type code travels to onHandleIntent.
     */
    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    /**
     * Bases are 10 apart, so the codes base+1 to base+3 of different kinds never overlap.
     */
    public static final int TYPE_TOP_MONTH = 10;
    public static final int TYPE_TOP_WEEK_APPS = 20;
    public static final int TYPE_TOP_WEEK_TALKS = 30;

    public TopPastService() {
        super(TopPastService.class.getSimpleName());
    }

    /**
     * Positive when the calendar time is in the past and negative when it is still ahead.
     */
    private long millisSince(Calendar clock) {
        long current = System.currentTimeMillis();
        long time = clock.getTimeInMillis();
        return current - time;
    }

    /**
     * The type doubles as the request code, so each of the nine alarms gets its own PendingIntent.
     * Scheduling the same type again replaces that alarm instead of adding one.
     */
    private static PendingIntent buildAlarmIntent(Context context, int type) {
        Intent intent = new Intent(context, TopPastService.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getService(context, type, intent, 0);
    }

    /**
     * Day 1 of the current month at the given hour and minute, with seconds zeroed. Milliseconds
     * are not reset and keep the current clock's value.
     */
    private static Calendar buildMonthlyCalendar(int hour, int minute) {
        Calendar clock = Calendar.getInstance();
        clock.set(Calendar.SECOND, 0);
        clock.set(Calendar.MINUTE, 0);
        clock.set(Calendar.HOUR_OF_DAY, hour);
        clock.set(Calendar.MINUTE, minute);
        clock.set(Calendar.DAY_OF_MONTH, 1);
        return clock;
    }

    /**
     * Weeks start on Sunday, so the result is the given weekday within the current Sunday-based
     * week. It can lie earlier than now, for example Monday when today is Wednesday.
     */
    private static Calendar buildWeeklyCalendar(int day, int hour, int minute) {
        Calendar clock = Calendar.getInstance();
        clock.setFirstDayOfWeek(Calendar.SUNDAY);
        clock.setMinimalDaysInFirstWeek(5);
        clock.set(Calendar.SECOND, 0);
        clock.set(Calendar.MINUTE, 0);
        clock.set(Calendar.DAY_OF_WEEK, day);
        clock.set(Calendar.HOUR_OF_DAY, hour);
        clock.set(Calendar.MINUTE, minute);
        return clock;
    }

    public static void scheduleAllAlarms(Context context) {
        scheduleMonthlyAlarms(context);
        scheduleWeeklyAppsAlarms(context);
        scheduleWeeklyTalksAlarms(context);
    }

    /**
     * For example, on the 15th with a 09:00 setting, the 1st of this month is past, so alarms go
     * on the 1st of the next three months.
     */
    public static void scheduleMonthlyAlarms(Context context) {
        NotificationSettings settings = Application.getPreferences().getStorage();
        Calendar clock = buildMonthlyCalendar(settings.getTopAppsMonthHour(),
                settings.getTopAppsMonthMinute());

        // If in the past increment one month
        if (clock.getTimeInMillis() < System.currentTimeMillis()) {
            clock.add(Calendar.MONTH, 1);
        }

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Three months
        alarms.set(AlarmManager.RTC_WAKEUP, clock.getTimeInMillis(), buildAlarmIntent(context,
                TYPE_TOP_MONTH + 1));
        // The same calendar is advanced in place, so the three alarms fall one month apart.
        clock.add(Calendar.MONTH, 1);
        alarms.set(AlarmManager.RTC_WAKEUP, clock.getTimeInMillis(), buildAlarmIntent(context,
                TYPE_TOP_MONTH + 2));
        clock.add(Calendar.MONTH, 1);
        alarms.set(AlarmManager.RTC_WAKEUP, clock.getTimeInMillis(), buildAlarmIntent(context,
                TYPE_TOP_MONTH + 3));
    }

    public static void scheduleWeeklyAppsAlarms(Context context) {
        NotificationSettings settings = Application.getPreferences().getStorage();
        Calendar clock = buildWeeklyCalendar(settings.getTopAppsWeekDay(),
                settings.getTopAppsWeekHour(), settings.getTopAppsWeekMinute());

        // If in the past increment one week
        if (clock.getTimeInMillis() < System.currentTimeMillis()) {
            // The slot lies in the current week, so one seven-day step is enough to move a past
            // slot into the future.
            clock.add(Calendar.DAY_OF_MONTH, 7);
        }

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Three weeks
        alarms.set(AlarmManager.RTC_WAKEUP, clock.getTimeInMillis(), buildAlarmIntent(context,
                TYPE_TOP_WEEK_APPS + 1));
        clock.add(Calendar.DAY_OF_MONTH, 7);
        alarms.set(AlarmManager.RTC_WAKEUP, clock.getTimeInMillis(), buildAlarmIntent(context,
                TYPE_TOP_WEEK_APPS + 2));
        clock.add(Calendar.DAY_OF_MONTH, 7);
        alarms.set(AlarmManager.RTC_WAKEUP, clock.getTimeInMillis(), buildAlarmIntent(context,
                TYPE_TOP_WEEK_APPS + 3));
    }

    /**
     * The text names the month before the current one, since the alarm fires on the 1st.
     */
    private void showMonthlyNotification() {
        Intent intent = new Intent(this, AppHuntActivity.class);
        intent.putExtra("EXTRA_SHOW_TOP_MONTHLY_APPS", true);

        PendingIntent pending = PendingIntent
                .getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = NotificationHelper.createNotificationBuilder(this);

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so January gives -1, which wraps to 11, December's index
        // in the month-name array.
        int prevMonth = calendar.get(Calendar.MONTH) - 1;
        if (prevMonth < 0)
            prevMonth = 11;
        String monthName = new DateFormatSymbols().getMonths()[prevMonth];
        builder.setContentText(getString(R.string.notification_top_month_apps, monthName));

        builder.setCategory("TopPastApps");
        builder.setContentIntent(pending);
        NotificationManager manager = (NotificationManager) getSystemService(Context
                .NOTIFICATION_SERVICE);
        // Each kind uses its own id (3, 4 or 5), so a new notification replaces only the earlier
        // one of the same kind.
        manager.notify(3, builder.build());
    }

    public static void scheduleWeeklyTalksAlarms(Context context) {
        NotificationSettings settings = Application.getPreferences().getStorage();
        Calendar clock = buildWeeklyCalendar(settings.getTopTalksWeekDay(),
                settings.getTopTalksWeekHour(), settings.getTopTalksWeekMinute());

        // If in the past increment one week
        if (clock.getTimeInMillis() < System.currentTimeMillis()) {
            clock.add(Calendar.DAY_OF_MONTH, 7);
        }

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Three weeks
        alarms.set(AlarmManager.RTC_WAKEUP, clock.getTimeInMillis(), buildAlarmIntent(context,
                TYPE_TOP_WEEK_TALKS + 1));
        clock.add(Calendar.DAY_OF_MONTH, 7);
        alarms.set(AlarmManager.RTC_WAKEUP, clock.getTimeInMillis(), buildAlarmIntent(context,
                TYPE_TOP_WEEK_TALKS + 2));
        clock.add(Calendar.DAY_OF_MONTH, 7);
        alarms.set(AlarmManager.RTC_WAKEUP, clock.getTimeInMillis(), buildAlarmIntent(context,
                TYPE_TOP_WEEK_TALKS + 3));
    }

    private void showWeeklyAppsNotification() {
        Intent intent = new Intent(this, ApplicationTopLastWeekActivity.class);

        // The parent stack of HomeActivity is placed under the target, so Back from the weekly
        // screen leads into the home screens rather than out of the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(HomeActivity.class);
        stackBuilder.addNextIntent(intent);

        PendingIntent pending = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = NotificationHelper.createNotificationBuilder(this);
        builder.setContentText(getString(R.string.notification_top_week_apps));
        builder.setCategory("TopPastApps");
        builder.setContentIntent(pending);
        NotificationManager manager = (NotificationManager) getSystemService(Context
                .NOTIFICATION_SERVICE);
        manager.notify(4, builder.build());
    }

    private void showWeeklyTalksNotification() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("EXTRA_SHOW_TOP_WEEKLY_TALKS", true);

        PendingIntent pending = PendingIntent
                .getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = NotificationHelper.createNotificationBuilder(this);
        builder.setContentText(getString(R.string.notification_top_week_talks));
        builder.setCategory("TopPastTalks");
        builder.setContentIntent(pending);
        NotificationManager manager = (NotificationManager) getSystemService(Context
                .NOTIFICATION_SERVICE);
        manager.notify(5, builder.build());
    }

    /**
     * Compared against this month's day-1 slot only, so a monthly alarm that fires later than 30
     * minutes from it posts nothing.
     */
    public boolean isNearMonthlyTime() {
        NotificationSettings settings = Application.getPreferences().getStorage();
        Calendar clock = buildMonthlyCalendar(settings.getTopAppsMonthHour(),
                settings.getTopAppsMonthMinute());
        long diff = millisSince(clock);
        return Math.abs(diff) < TimeUnit.MINUTES.toMillis(30);
    }

    public boolean isNearWeeklyAppsTime() {
        NotificationSettings settings = Application.getPreferences().getStorage();
        Calendar clock = buildWeeklyCalendar(settings.getTopAppsWeekDay(),
                settings.getTopAppsWeekHour(), settings.getTopAppsWeekMinute());
        long diff = millisSince(clock);
        long maxDiff = TimeUnit.DAYS.toMillis(7);
        // A difference over a week in either direction is shifted by seven days before the test.
        // For example, 7 days and 10 minutes becomes 10 minutes and passes, while 6 days is left
        // as is and fails.
        if (diff > maxDiff)
            diff -= maxDiff;
        else if (diff < -maxDiff)
            diff += maxDiff;
        return Math.abs(diff) < TimeUnit.MINUTES.toMillis(30);
    }

    public boolean isNearWeeklyTalksTime() {
        NotificationSettings settings = Application.getPreferences().getStorage();
        Calendar clock = buildWeeklyCalendar(settings.getTopTalksWeekDay(),
                settings.getTopTalksWeekHour(), settings.getTopTalksWeekMinute());
        long diff = millisSince(clock);
        long maxDiff = TimeUnit.DAYS.toMillis(7);
        // The same seven-day fold as the weekly apps check, applied to the talks settings.
        if (diff > maxDiff)
            diff -= maxDiff;
        else if (diff < -maxDiff)
            diff += maxDiff;
        return Math.abs(diff) < TimeUnit.MINUTES.toMillis(30);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        NotificationSettings settings = Application.getPreferences().getStorage();
        // An intent without the extra reads 0, which matches no case and does nothing. The enabled
        // setting is checked before the time window for each kind.
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_TOP_MONTH + 1:
            case TYPE_TOP_MONTH + 2:
            case TYPE_TOP_MONTH + 3:
                if (settings.isTopAppsMonth() && isNearMonthlyTime())
                    showMonthlyNotification();
                break;
            case TYPE_TOP_WEEK_APPS + 1:
            case TYPE_TOP_WEEK_APPS + 2:
            case TYPE_TOP_WEEK_APPS + 3:
                if (settings.isTopAppsWeek() && isNearWeeklyAppsTime())
                    showWeeklyAppsNotification();
                break;
            case TYPE_TOP_WEEK_TALKS + 1:
            case TYPE_TOP_WEEK_TALKS + 2:
            case TYPE_TOP_WEEK_TALKS + 3:
                if (settings.isTopTalksWeek() && isNearWeeklyTalksTime())
                    showWeeklyTalksNotification();
                break;
            default:

        }
    }
}

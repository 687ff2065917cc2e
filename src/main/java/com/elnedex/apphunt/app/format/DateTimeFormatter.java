/*
 * Turns timestamps, month and year pairs, ratios and counts into short display strings, using the
 * device's default locale and time zone. The DateFormat instances are shared static fields.
 * formatRelativeTime picks one wording from a ladder: 'now', minutes, hours, 'yesterday', month
 * and day, or a short date. The choice depends on how far the time lies from the current clock and
 * from local midnight.
 */
package com.elnedex.apphunt.app.format;

import android.content.Context;

import com.elnedex.apphunt.app.R;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Class that formats dates, times and date times
 */
public class DateTimeFormatter {
    private static final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
    private static final DateFormat monthDayFormat = new SimpleDateFormat("MMM d");
    private static final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

    static {
        timeFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
        // The zone set last, the device default, is the one timeFormat keeps.
        timeFormat.setTimeZone(TimeZone.getDefault());
    }

    /**
     * Returns the short date of the first day of the week that contains time, using the locale's
     * first weekday; e.g. with Monday as first day, a Wednesday time yields that week's Monday.
     */
    public static CharSequence formatWeekStart(long time) {
        Calendar c = Calendar.getInstance();
        int firstDayOfWeek = c.getFirstDayOfWeek();
        c.setTimeInMillis(time);
        c.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
        Date firstDayOfWeek1 = c.getTime();
        return dateFormat.format(firstDayOfWeek1);
    }

    public static CharSequence formatRelativeTime(Context context, long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;

        String result;
        // A time in the future gives a negative diff and also lands here as 'now'.
        if (diff < TimeUnit.MINUTES.toMillis(1)) {
            // Less than a minute. Now.
            result = context.getString(R.string.time_now);
        } else if (diff <= TimeUnit.HOURS.toMillis(1)) {
            // Less than an hour. Few minutes ago.
            int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(diff);
            // The minute count is truncated toward zero; a diff of exactly one hour still takes
            // this branch and shows 60.
            result = context.getString(R.string.time_few_minutes_ago, minutes);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long startOfToday = calendar.getTimeInMillis();

            // Setting the day of year on the already zeroed calendar gives midnight on January 1
            // of the current year.
            calendar.set(Calendar.DAY_OF_YEAR, 1);
            long startOfYear = calendar.getTimeInMillis();

            // Adding six hours accepts any time after 18:00 yesterday; e.g. now 01:00 and time
            // 20:00 yesterday gives a diff of 5 h, shown as 5 hours rather than 'yesterday'.
            if (time + TimeUnit.HOURS.toMillis(6) > startOfToday) {
                // Today or the last 6 hours of yesterday. Few hours ago.
                int hours = (int) TimeUnit.MILLISECONDS.toHours(diff);
                result = context.getString(R.string.time_few_hours_ago, hours);
            } else if (time > startOfToday - TimeUnit.DAYS.toMillis(1)) {
                // Yesterday.
                result = context.getString(R.string.time_yesterday);
            } else if (time > startOfYear) {
                // This year. Format as 'Nov 9'.
                result = monthDayFormat.format(time);
            } else {
                // Older. Short date format.
                result = dateFormat.format(time);
            }
        }
        return result;
    }

    /**
     * month is a zero-based index into DateFormatSymbols.getMonths, so 0 is January; both
     * arguments are unboxed, so null throws. A year other than the current one adds its last two
     * digits without padding, e.g. 2019 gives ' 19' and 2005 gives ' 5'.
     */
    public static CharSequence formatMonthYear(Integer month, Integer year) {
        String result = getMonthName(month);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        if (year != thisYear) {
            result += " " + (year % 100);
        }
        return result;
    }

    public static String getMonthName(int month) {
        DateFormatSymbols dfs = new DateFormatSymbols();
        return dfs.getMonths()[month];
    }

    /**
     * Returns dividend/divisor as a percentage with the given number of decimals in the default
     * locale, e.g. 1, 3, 1 gives '33.3%'; a zero or negative divisor returns '0' with no percent
     * sign.
     */
    public static String formatPercent(long dividend, long divisor, int decimals) {
        if (divisor <= 0)
            return "0";

        return String.format("%2." + decimals + "f%%", 100.0 * dividend / divisor);
    }

    /**
     * Integer division truncates: 1500 gives '1K' and 2345678 gives '2M'. The bounds are
     * exclusive, so 1000 stays '1000' and 1000000 gives '1000K'.
     */
    public static String formatCount(int count) {
        String result;

        if (count > 1000000) {
            result = (count / 1000000) + "M";
        } else if (count > 1000) {
            result = (count / 1000) + "K";
        } else {
            result = Integer.toString(count);
        }

        return result;
    }

    /**
     * Same thresholds and truncation as the int overload, for long counts.
     */
    public static String formatCount(long count) {
        String result;

        if (count > 1000000) {
            result = (count / 1000000) + "M";
        } else if (count > 1000) {
            result = (count / 1000) + "K";
        } else {
            result = Long.toString(count);
        }

        return result;
    }
}

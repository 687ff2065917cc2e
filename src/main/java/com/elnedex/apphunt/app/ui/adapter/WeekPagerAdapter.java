/*
 * Pages through weeks from a start instant, given by Countries.getEndMillis for the preferred
 * language, up to now, with one page for each started seven-day span. A page's position maps to
 * the start plus whole weeks in milliseconds. That offset gives the page title and, through
 * createWeekInfo, a year and week number computed in GMT with Sunday as the first day of the week.
 * Page 0 shows a TalksFragment, and later pages show a TalksByDateFragment set to their week.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.Countries;
import com.elnedex.apphunt.app.format.DateTimeFormatter;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;
import com.elnedex.apphunt.app.ui.fragment.TalksByDateFragment;
import com.elnedex.apphunt.app.ui.fragment.TalksFragment;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class WeekPagerAdapter extends FragmentStatePagerAdapter {

    private final long startMillis;

    private final int weekCount;

    public WeekPagerAdapter(FragmentManager fm) {
        super(fm);

        this.startMillis = Countries
                .getEndMillis(Application.getPreferences().getLanguage());

        // Whole days elapsed are rounded down and weeks are then rounded up: 15 days give ceil(15
        // / 7.0) = 3 pages, and 14 days give 2.
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - startMillis);
        weekCount = (int) Math.ceil(days / 7.0);
    }

    private WeekInfo getWeekInfo(int position) {

        // The multiplication by the long week length widens position to long, so large offsets do
        // not overflow int.
        long day = startMillis + position * TimeUnit.DAYS.toMillis(7);

        return createWeekInfo(day);
    }

    private WeekInfo createWeekInfo(long day) {

        // Using GMT, Sunday-first weeks and at least 5 days in the first week fixes each day's
        // week number independently of the device's default time zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(5);
        calendar.setTimeInMillis(day);

        // Moves to the Sunday of the same week, so the year and week number are those of that
        // Sunday. The returned startMillis still holds the unshifted day.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        int year = calendar.get(Calendar.YEAR);

        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        // With 5 minimal days, a Sunday early in January can still count as a late week of the
        // previous year; any January week numbered above 10 is reported as week 1 instead.
        if (calendar.get(Calendar.MONTH) == 0 && week > 10) {
            week = 1;
        }

        return new WeekInfo(year, week, day);
    }

    @Override
    public int getCount() {

        return weekCount;
    }

    @Override
    public Fragment getItem(int position) {

        BaseFragment fragment;
        // Page 0 gets the general talks fragment, not one tied to a week.
        if (position == 0) {
            fragment = new TalksFragment();
        } else {
            TalksByDateFragment itemsFragment = new TalksByDateFragment();

            WeekInfo date = getWeekInfo(position);

            itemsFragment.setDateArguments(date.year, null, date.week, date.startMillis);

            fragment = itemsFragment;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return DateTimeFormatter
                .formatWeekStart(startMillis + position * TimeUnit.DAYS.toMillis(7));
    }

    /**
     * Holds a year, a week number and the page's unshifted start instant, as built by
     * createWeekInfo.
     */
    public static class WeekInfo {

        public int year;

        public int week;

        public long startMillis;

        WeekInfo(int year, int week, long startMillis) {

            this.year = year;
            this.week = week;
            this.startMillis = startMillis;
        }
    }
}

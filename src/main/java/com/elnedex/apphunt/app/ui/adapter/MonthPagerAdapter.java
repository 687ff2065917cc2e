/*
 * Pages through the months from a starting month, taken from Countries.getStartMillis for the
 * preferred language, up to and including the current month. Each page position is an offset in
 * months from that start. monthToYearMonth turns the offset into a year and a 0-based month, which
 * both the page title and the page's fragment use. Page 0 shows a ContainerFragment, and later
 * pages show an AppsByDateFragment set to their month.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Pair;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.Countries;
import com.elnedex.apphunt.app.format.DateTimeFormatter;
import com.elnedex.apphunt.app.ui.fragment.AppsByDateFragment;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;
import com.elnedex.apphunt.app.ui.fragment.ContainerFragment;

import java.util.Calendar;

public class MonthPagerAdapter extends FragmentStatePagerAdapter {


    private final int startYear;
    private final int startMonth;

    private final int monthCount;

    public MonthPagerAdapter(FragmentManager fm) {
        super(fm);

        Calendar now = Calendar.getInstance();
        Calendar preferredCountry = Calendar.getInstance();
        preferredCountry.setTimeInMillis(
                Countries
                        .getStartMillis(Application.getPreferences().getLanguage()));
        startYear = preferredCountry.get(Calendar.YEAR);
        startMonth = preferredCountry.get(Calendar.MONTH);

        int endYear = now.get(Calendar.YEAR);
        int endMonth = now.get(Calendar.MONTH);

        // Counts months inclusively, using Calendar's 0-based months. Starting in month 10 of one
        // year, with now in month 1 of the next year, gives 12 + 1 - 10 + 1 = 4 pages.
        monthCount = (endYear - startYear) * 12 + endMonth - startMonth + 1;
    }

    private Pair<Integer, Integer> monthToYearMonth(int position) {

        int year = startYear + (position / 12);
        int month = startMonth + (position % 12);

        // startMonth and position % 12 are each at most 11, so their sum is at most 22 and one
        // carry of 12 is enough. For example, startMonth 10 at position 3 gives 13, which becomes
        // month 1 of the next year.
        if (month >= 12) {
            year++;
            month = month - 12;
        }

        return new Pair<>(year, month);
    }

    @Override
    public int getCount() {

        return monthCount;
    }

    @Override
    public Fragment getItem(int position) {

        BaseFragment fragment;
        // Page 0 does not get a month-specific fragment, although its title still names the start
        // month.
        if (position == 0) {
            fragment = new ContainerFragment();
        } else {
            AppsByDateFragment itemsFragment = new AppsByDateFragment();

            Pair<Integer, Integer> year_month = monthToYearMonth(position);
            // The fragment's period gets only a year and a month; the two remaining arguments are
            // passed as null.
            itemsFragment.setPeriod(year_month.first, year_month.second, null, null);

            fragment = itemsFragment;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        Pair<Integer, Integer> month = monthToYearMonth(position);

        return DateTimeFormatter.formatMonthYear(month.second, month.first);
    }
}

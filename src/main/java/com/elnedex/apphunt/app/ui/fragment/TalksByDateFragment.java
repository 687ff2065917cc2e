/*
 * Lists talk entries whose date falls in one year, month or week, ranked by votes, for the data
 * source chosen in preferences. setDateArguments must run before onCreate. It stores the filter in
 * the argument Bundle, and onCreate reads the filter back from that Bundle. updateDateRange turns
 * the filter into start and end epoch-millisecond strings kept in dateRangeArgs, which
 * getSelectionArgs hands to the local query with the half-open selection. createDateFilter sends
 * the same year, month and week to the network loader. refresh recomputes the range before
 * reloading, and onResume refreshes when the preferred data source has changed.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.loader.DateFilter;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.loader.TalkSearchLoader;
import com.elnedex.apphunt.app.provider.TalksProvider;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.common.AdminEnums.DataSource;
import com.elnedex.apphunt.common.AdminEnums.SortOrder;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class TalksByDateFragment extends TalkListFragment {

    /**
     * Start of the week range in epoch milliseconds; set only together with week.
     */
    private Long dateMillis;
    /**
     * Zero-based Calendar month, since updateDateRange passes it straight to Calendar.MONTH.
     */
    private Integer month;
    private DataSource dataSource;
    private Integer year;
    private Integer week;
    /**
     * Reused array: updateDateRange overwrites both slots in place with the start and end of the
     * range.
     */
    private String[] dateRangeArgs = new String[2];

    /**
     * Sets the query arguments
     *
     * @param year  year to filter, or null to not filter by year
     * @param month month to filter, or null to not filter by month
     * @param week  week number to filter, or null to not filter by week
     * @param date  date to be used when filtering by week
     */
    public void setDateArguments(Integer year, Integer month, Integer week, Long date) {

        // Month and week each define a different range, so only one may be given; year may go with
        // either, and null means the current year.
        if (month != null && week != null) {
            throw new IllegalArgumentException("Month and week cannot be set both");
        }

        Bundle bundle = new Bundle();
        if (year != null) {
            bundle.putInt("ARGUMENT_YEAR", year);
        }
        if (month != null) {
            bundle.putInt("ARGUMENT_MONTH", month);
        } else if (week != null) {
            bundle.putInt("ARGUMENT_WEEK", week);
            // date is unboxed here, so a week without a date throws NullPointerException.
            bundle.putLong("ARGUMENT_DATE", date);
        }

        setArguments(bundle);

        // The fields mirror the Bundle at once; onCreate later overwrites them from the Bundle.
        this.year = year;
        this.month = month;
        this.week = week;
        this.dateMillis = date;
    }

    @Override
    protected int getLoaderId() {
        // Distinct id per year, month or week
        int result = Calendar.getInstance().get(Calendar.YEAR);
        if (year != null) {
            result = year;
        }
        // Worked: year 2015 gives 5; with month 3 the id is 5*12+3 = 63, with week 20 it is
        // 5*60+20 = 320, and with neither it stays 5.
        result -= 2010;

        if (month != null || week != null) {
            if (month != null) {
                result = result * 12 + month;
            } else if (week != null) {
                result = result * 60 + week;
            } else {
                result = super.getLoaderId();
            }
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);

        setOrder(SortOrder.VOTES);

        // getArguments must be non-null here, so setDateArguments has to be called before the
        // fragment is created.
        Bundle args = getArguments();
        if (args.containsKey("ARGUMENT_YEAR")) {
            year = args.getInt("ARGUMENT_YEAR");
        } else {
            year = null;
        }
        if (args.containsKey("ARGUMENT_MONTH")) {
            month = args.getInt("ARGUMENT_MONTH");
        } else {
            month = null;
        }
        if (args.containsKey("ARGUMENT_WEEK")) {
            week = args.getInt("ARGUMENT_WEEK");
            dateMillis = args.getLong("ARGUMENT_DATE");
        } else {
            week = null;
            dateMillis = null;
        }

        dataSource = Application.getPreferences().getDataSource();

        // Worked: on 5 March 2015 a week ago is 26 February, so a filter of 2015 with month 1
        // (February), or with that date's week number, sets the flag.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -7);

        // True when the filtered month or week is the one of a week ago
        boolean thisWeek = (year == null ? Calendar.getInstance().get(Calendar.YEAR) : year) == cal.get(Calendar.YEAR)
                           && ((month != null && month == cal.get(Calendar.MONTH))
                               || (week != null && week == cal.get(Calendar.WEEK_OF_YEAR)));
        updateFlag(thisWeek);

        // The range must exist before any query, since getSelectionArgs returns dateRangeArgs
        // directly.
        updateDateRange();
    }

    @Override
    public void onResume() {
        super.onResume();

        DataSource currentDataSource = Application.getPreferences().getDataSource();
        // A different data source gives a different content URI from getContentUri, so the list is
        // reloaded.
        if (dataSource != currentDataSource) {
            dataSource = currentDataSource;
            refresh();
        }
    }

    private void updateDateRange() {

        int year = this.year == null ? Calendar.getInstance().get(Calendar.YEAR) : this.year;
        long startTime;
        long endTime;

        Calendar jan1st = Calendar.getInstance();
        jan1st.setMinimalDaysInFirstWeek(5);
        jan1st.setFirstDayOfWeek(Calendar.SUNDAY);
        jan1st.set(Calendar.YEAR, year);
        jan1st.set(Calendar.MONTH, Calendar.JANUARY);
        jan1st.set(Calendar.HOUR_OF_DAY, 0);
        jan1st.set(Calendar.MINUTE, 0);
        jan1st.set(Calendar.SECOND, 0);
        jan1st.set(Calendar.MILLISECOND, 0);

        // Example: year 2015 with month 1 gives a start of 1 February 2015 00:00 local time and an
        // end of 1 March 2015 00:00, so the range covers the month whatever its length.
        if (month != null) {
            // Day 1 is set before the month so that today's day of month, such as 31, cannot spill
            // over into the following month.
            jan1st.set(Calendar.DAY_OF_MONTH, 1);
            jan1st.set(Calendar.MONTH, month);
            startTime = jan1st.getTimeInMillis();

            jan1st.add(Calendar.MONTH, 1);
            endTime = jan1st.getTimeInMillis();
        } else if (week != null) {
            jan1st.set(Calendar.WEEK_OF_YEAR, week);
            // The week range starts at the supplied date and spans exactly 7 × 86,400,000 ms.
            startTime = dateMillis;
            endTime = startTime + TimeUnit.DAYS.toMillis(7);
        } else {
            // With no month or week the range is the whole year, from 1 January 00:00 to 1 January
            // 00:00 of the next year.
            jan1st.set(Calendar.DAY_OF_YEAR, 1);
            startTime = jan1st.getTimeInMillis();

            jan1st.add(Calendar.YEAR, 1);
            endTime = jan1st.getTimeInMillis();
        }

        dateRangeArgs[0] = Long.toString(startTime);
        dateRangeArgs[1] = Long.toString(endTime);
    }

    protected NetworkRequest<PagedListFragment<TalkEntry, DateFilter>, DateFilter, PageResult> createTalkLoader() {
        return new TalkSearchLoader<>(this);
    }

    @Override
    protected ListAdapterBase createPager() {
        return createTalkLoader();
    }

    @Override
    public String getLabel() {
        // Appending the loader id gives each year, month or week its own label, for example "_63"
        // for April 2015.
        return super.getLabel() + "_" + getLoaderId();
    }

    @Override
    protected String getSelection() {
        // The lower bound is inclusive, the upper bound exclusive.
        return "talk_entry_date>=? AND talk_entry_date<?";
    }

    /**
     * The two placeholders receive the start and end millisecond strings and are compared against
     * talk_entry_date.
     */
    @Override
    protected String[] getSelectionArgs() {
        return dateRangeArgs;
    }

    @Override
    protected Uri getContentUri() {
        return TalksProvider.getTalkEntryLangUri(dataSource);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        setRefreshEnabled(false);
    }

    @Override
    protected PageRequest createRequest() {
        // The network request carries year, month and week, not the computed millisecond range.
        return createDateFilter();
    }

    protected DateFilter createDateFilter() {
        DateFilter request = new DateFilter();
        request.setYear(year);
        request.setMonth(month);
        request.setWeek(week);
        return request;
    }

    @Override
    public void refresh() {
        // Recomputing first keeps the selection args in step with the current date; with no year
        // set, the range follows the current year.
        updateDateRange();
        super.refresh();
    }
}

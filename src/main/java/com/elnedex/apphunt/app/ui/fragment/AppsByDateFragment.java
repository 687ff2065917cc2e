/*
 * Lists application entries whose entry date falls within one calendar year, month or week, chosen
 * through setPeriod before the fragment is created. setPeriod stores the period in fields and in
 * the arguments Bundle, and onCreate reads it back from those arguments. onCreate then computes a
 * millisecond range that getSelection and getSelectionArgs bind as a half-open filter on the
 * data-source URI. refresh recomputes that range before delegating, and onResume refreshes when
 * the preferred data source has changed. Paging uses a SearchLoader fed by a DateFilter built from
 * the same year, month and week.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.loader.DateFilter;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.loader.SearchLoader;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.common.AdminEnums.DataSource;
import com.elnedex.apphunt.common.AdminEnums.SortOrder;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class AppsByDateFragment extends AlternateAppListFragment {

    private Integer                year;
    private Integer                month;
    private Integer                week;
    /**
     * Start (inclusive) and end (exclusive) as decimal millisecond strings; getSelectionArgs
     * returns this same array, so updateDateRange rewrites it in place.
     */
    private String[]               dateRange = new String[2];
    private DataSource             edition;
    private Long                   weekStart;
    /**
     * Starts from midnight on 1 January of the chosen year (the current year when year is null) in
     * the default time zone. A month gives that month up to the first of the next, e.g.
     * Calendar.MARCH spans 1 March to 1 April. A week gives weekStart plus seven days. Otherwise
     * the whole year up to 1 January of the next year.
     */
    private void updateDateRange() {
        int theYear = year == null
                ? Calendar.getInstance().get(Calendar.YEAR)
                : year;

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, theYear);
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        long min, max;
        if (month != null) {
            cal.set(Calendar.MONTH, month);
            min = cal.getTimeInMillis();
            cal.add(Calendar.MONTH, 1);
            max = cal.getTimeInMillis();
        } else if (week != null) {
            cal.set(Calendar.WEEK_OF_YEAR, week);
            // The week range comes from weekStart alone and needs it non-null, or unboxing throws.
            min = weekStart;
            max = min + TimeUnit.DAYS.toMillis(7);
        } else {
            min = cal.getTimeInMillis();
            cal.add(Calendar.YEAR, 1);
            max = cal.getTimeInMillis();
        }

        dateRange[0] = Long.toString(min);
        dateRange[1] = Long.toString(max);
    }
    /**
     * Must run before onCreate, which reads the period only from the arguments. Month and week are
     * mutually exclusive; the year may be null for the current year.
     */
    public void setPeriod(Integer year, Integer month, Integer week, Long weekStart) {
        if (month != null && week != null) {
            throw new IllegalArgumentException("Month and week cannot be set both");
        }
        Bundle args = new Bundle();
        if (year != null) {
            args.putInt("ARGUMENT_YEAR", year);
        }
        if (month != null) {
            args.putInt("ARGUMENT_MONTH", month);
        } else if (week != null) {
            args.putInt("ARGUMENT_WEEK", week);
            // weekStart is unboxed here, so a week needs a non-null weekStart.
            args.putLong("ARGUMENT_DATE", weekStart);
        }
        setArguments(args);
        this.year  = year;
        this.month = month;
        this.week  = week;
        this.weekStart = weekStart;
    }

    @Override
    protected ListAdapterBase createPager() {
        return loadMoreIfNeeded();
    }
    @Override
    protected String getSelection() {
        // The half-open range lets adjacent periods share a boundary without counting an entry
        // twice.
        return "application_entry_date>=? AND application_entry_date<?";
    }
    @Override
    protected String[] getSelectionArgs() {
        return dateRange;
    }

    @Override
    protected Uri getContentUri() {
        return AppsProvider.getLangUri(edition);
    }

    @Override
    protected PageRequest createRequest() {
        return createFilter();
    }

    protected NetworkRequest<PagedListFragment<ApplicationEntry, DateFilter>, DateFilter, PageResult> loadMoreIfNeeded() {
        return new SearchLoader<>(this);
    }

    @Override
    public String getLabel() {
        // The loader id suffix gives each period its own label.
        return super.getLabel() + "_" + getLoaderId();
    }

    protected DateFilter createFilter() {
        final DateFilter filter = new DateFilter();
        filter.setYear(year);
        filter.setMonth(month);
        filter.setWeek(week);
        return filter;
    }

    /* ***************** refresh *****************/
    @Override
    public void refresh() {
        updateDateRange();
        super.refresh();
    }

    // Distinct loader id for each year, month or week period
    @Override
    protected int getLoaderId() {
        int id = Calendar.getInstance().get(Calendar.YEAR);
        id = year == null ? id : year;
        // Worked ids: year 2015 alone gives 5; 2015 with month 4 gives 5*12+4 = 64; 2015 with week
        // 10 gives 5*60+10 = 310.
        id = id - 2010;
        if (month != null || week != null) {
            if (month != null) {
                id *= 12;
                id += month;
            } else if (week != null) {
                id *= 60;
                id += week;
            } else {
                id = super.getLoaderId();
            }
        }
        return id;
    }

    /* ***************** Lifecycle *****************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        setSortOrder(SortOrder.VOTES);

        Bundle args = getArguments();
        // getArguments is dereferenced directly, so setPeriod must have been called.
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
            weekStart = args.getLong("ARGUMENT_DATE");
        } else {
            week = null;
        }

        edition = Application.getPreferences().getDataSource();
        // cal points one month before now. The alternate mode is enabled only when the period's
        // year matches that moment and either the month or the week number matches it.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        int theYear = year == null
                ? Calendar.getInstance().get(Calendar.YEAR)
                : year;
        setAlternateEnabled((theYear == cal.get(Calendar.YEAR))
                && ((month != null && month == cal.get(Calendar.MONTH))
                    || (week != null && week == cal.get(Calendar.WEEK_OF_YEAR))));
        // Computed here so the selection args are filled before the first query, not only after a
        // refresh.
        updateDateRange();
    }
    @Override
    public void onResume() {
        super.onResume();
        final DataSource edition = Application.getPreferences().getDataSource();
        // A new data source changes the content URI, so the list is reloaded.
        if (this.edition != edition) {
            this.edition = edition;
            refresh();
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is turned off for this list.
        setRefreshEnabled(false);
    }
}

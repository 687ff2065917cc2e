/*
 * Lists talks from the previous week, ordered by votes, with the options menu and pull-to-refresh
 * turned off. Rows from the content provider are limited by a GMT date window that
 * getSelectionArgs computes once and caches. Network requests instead send a DateFilter carrying a
 * week-of-year number computed in onCreate. The content URI depends on the application's
 * DataSource, which onResume reads again, refreshing the list when it has changed.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.elnedex.apphunt.app.Analytics;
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
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * List with the top talks of last week.
 */
public class TalksTopLastWeekFragment extends TalkListFragment {

    /**
     * Week of year of the moment seven days before onCreate, or 0 for the January case handled
     * there.
     */
    private Integer week;
    /**
     * Lazily filled with [start, end] in epoch milliseconds as decimal strings. It is computed
     * once per instance, so it stays fixed even if the fragment outlives the week.
     */
    private String[] dateRange;
    /**
     * The DataSource the current URI was built from. onResume compares it by reference with the
     * application's current one.
     */
    private DataSource voteSettings;

    @Override
    protected ListAdapterBase createPager() {
        // A new TalkSearchLoader is built on every call.
        return loadMoreIfNeeded();
    }

    @Override
    protected String getSelection() {
        // Both bounds are inclusive. The placeholders take getSelectionArgs in order: start, then
        // end.
        return "talk_entry_date>=? AND talk_entry_date<=?";
    }

    @Override
    protected String[] getSelectionArgs() {
        if (dateRange == null) {
            dateRange = new String[2];
            // The range ends at the start of the current week (Sunday, GMT)
            Calendar endCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            endCalendar.setMinimalDaysInFirstWeek(5);
            endCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
            // With Sunday as first day of week, this moves to the Sunday of the current week,
            // which is on or before today. A Wednesday resolves to the preceding Sunday at 00:00
            // GMT.
            endCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            endCalendar.set(Calendar.HOUR_OF_DAY, 0);
            endCalendar.set(Calendar.MINUTE, 0);
            endCalendar.set(Calendar.SECOND, 0);
            endCalendar.set(Calendar.MILLISECOND, 0);
            long endTime = endCalendar.getTimeInMillis();
            // GMT has no daylight saving, so subtracting 7 × 86,400,000 = 604,800,000 ms lands
            // exactly on the previous Sunday at 00:00.
            long startTime = endTime - TimeUnit.DAYS.toMillis(7);
            dateRange[0] = Long.toString(startTime);
            dateRange[1] = Long.toString(endTime);
        }
        return dateRange;
    }

    @Override
    protected Uri getContentUri() {
        return TalksProvider.getTalkEntryLangUri(voteSettings);
    }

    @Override
    protected PageRequest createRequest() {
        // Each request is a new DateFilter with only the week set. No loaded count is passed as in
        // the search screen.
        return hideRetryFooter();
    }

    protected NetworkRequest<PagedListFragment<TalkEntry, DateFilter>, DateFilter, PageResult>
    loadMoreIfNeeded() {
        return new TalkSearchLoader<>(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);
        setOrder(SortOrder.VOTES);
        // Uses the device's default time zone, while the date window in getSelectionArgs uses GMT.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(5);
        long currentTime = System.currentTimeMillis();
        // Takes the week of the moment seven days back: on a Monday in week 20, this gives the
        // Monday of week 19.
        long startOfWeek = currentTime - TimeUnit.DAYS.toMillis(7);
        calendar.setTimeInMillis(startOfWeek);
        week = calendar.get(Calendar.WEEK_OF_YEAR);
        // With five minimal days in the first week, early January days can belong to the previous
        // year's week 52 or 53. Any January week above 10 is treated as that case and becomes 0.
        if (calendar.get(Calendar.MONTH) == Calendar.JANUARY && week > 10) {
            // Sometimes the first week of the January is the last week of the previous year
            week = 0;
        }
        voteSettings = Application.getInstance().getDataSource();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("TALKS_TOP_PAST_WEEK");
        DataSource dataSource = Application.getInstance().getDataSource();
        // The URI is rebuilt from voteSettings in getContentUri, so updating it before refresh
        // makes the reload query the new source.
        if (voteSettings != dataSource) {
            voteSettings = dataSource;
            refresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRefreshEnabled(false);
    }

    /**
     * Builds a new filter on every call, reading the week fixed in onCreate.
     */
    protected DateFilter hideRetryFooter() {
        DateFilter filter = new DateFilter();
        filter.setWeek(week);
        return filter;
    }
}

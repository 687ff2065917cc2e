/*
 * Shows apps entered during the previous Sunday-to-Sunday week in GMT, sorted by votes, from the
 * language URI of the chosen data source. Local rows are filtered by application_entry_date
 * between two millisecond bounds, computed once and cached. Network pages come from SearchLoader
 * with a DateFilter carrying the week number worked out in onCreate. onResume refreshes the list
 * when the data source preference has changed.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.loader.DateFilter;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.loader.SearchLoader;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.common.AdminEnums;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class AppsTopLastWeekFragment extends AlternateAppListFragment {

    /**
     * Computed on the first call and reused for the life of this instance.
     */
    private String[] selectionArgs;

    private AdminEnums.DataSource currentSource;

    private Integer weekNumber;

    @Override
    protected ListAdapterBase createPager() {
        return loadMoreIfNeeded();
    }

    @Override
    protected String getSelection() {
        return "application_entry_date>=? AND application_entry_date<=?";
    }

    @Override
    protected String[] getSelectionArgs() {
        if (selectionArgs == null) {
            selectionArgs = new String[2];

            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            // Sunday starts the week, and a first week needs at least 5 days of the new year.
            // onCreate uses the same rules.
            calendar.setMinimalDaysInFirstWeek(5);
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);

            // Round to this sunday at 00:00:000
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            // Setting DAY_OF_WEEK to SUNDAY with Sunday as the first weekday moves to this week's
            // Sunday. A Wednesday gives the Sunday before it, at 00:00 GMT.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long end = calendar.getTimeInMillis();

            // Rollback to last sunday at 00:00:000
            long begin = end - TimeUnit.DAYS.toMillis(7);
            selectionArgs[0] = Long.toString(begin);
            selectionArgs[1] = Long.toString(end);
        }
        return selectionArgs;
    }

    @Override
    protected Uri getContentUri() {
        return AppsProvider.getLangUri(currentSource);
    }

    @Override
    protected PageRequest createRequest() {
        return hideRetryFooter();
    }

    protected NetworkRequest<PagedListFragment<ApplicationEntry, DateFilter>, DateFilter, PageResult> loadMoreIfNeeded() {
        return new SearchLoader<>(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        setSortOrder(AdminEnums.SortOrder.VOTES);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(5);
        // The week number is taken from the moment one week before now.
        calendar.setTimeInMillis(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7));
        weekNumber = calendar.get(Calendar.WEEK_OF_YEAR);
        // Early January days can fall in the last week of the previous year, for example week 52.
        // Any week above 10 in January becomes 0.
        if ((calendar.get(Calendar.MONTH) == Calendar.JANUARY) && (weekNumber > 10)) {
            weekNumber = 0;
        }
        // Kept so onResume can detect a changed data source.
        currentSource = Application.getPreferences().getDataSource();
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.trackScreen("APPS_TOP_PAST_WEEK");

        AdminEnums.DataSource latestSource = Application.getPreferences().getDataSource();
        // Enum constants are compared by identity. Any change triggers refresh with the new
        // source's URI.
        if (currentSource != latestSource) {
            currentSource = latestSource;
            refresh();
        }
    }

    @Override
    public void onViewCreated(View parent, Bundle savedState) {
        super.onViewCreated(parent, savedState);
        // Pull-to-refresh is turned off for this list.
        setRefreshEnabled(false);
    }

    /**
     * A new DateFilter is built for each request, carrying the week computed in onCreate.
     */
    protected DateFilter hideRetryFooter() {
        DateFilter result = new DateFilter();
        result.setWeek(weekNumber);
        return result;
    }
}

/*
 * Searches applications from a typed query and chosen categories, which share one SearchFilter
 * holding the query, the tags and the count. showError and setCategories update that filter and
 * call hideRetryFooter. For a query under three characters, hideRetryFooter clears the cache and
 * resets the list; otherwise it schedules forceRefresh 330 ms later on a Handler that exists only
 * between onResume and onPause. createRequest returns that same filter with its count set to the
 * loaded total.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.loader.ApplicationSearchTask;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.loader.SearchFilter;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.common.AdminEnums;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AppsSearchFragment extends AlternateAppListFragment {

    private Handler searchHandler;
    /**
     * Posted with a delay by hideRetryFooter, and removed on pause or when a newer change arrives.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            forceRefresh();
        }
    };

    private SearchFilter searchParams;

    @Override
    protected ListAdapterBase<PagedListFragment<ApplicationEntry, SearchFilter>, SearchFilter, PageResult> createPager() {
        return new ApplicationSearchTask<>(this);
    }

    @Override
    protected String getSelection() {
        return null;
    }

    @Override
    protected String[] getSelectionArgs() {
        return null;
    }

    @Override
    protected Uri getContentUri() {
        return AppsProvider.getSearchUri();
    }

    @Override
    protected PageRequest createRequest() {
        return loadMoreIfNeeded();
    }

    protected SearchFilter loadMoreIfNeeded() {
        // The shared filter is changed in place and returned, so its count always matches the
        // latest loaded total.
        searchParams.setCount(getTotalLoaded());
        return searchParams;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchParams = new SearchFilter();
        // Clears any cached search results when the fragment is created.
        ApplicationSearchTask.clearSearchCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (searchHandler != null) {
            searchHandler.removeCallbacks(searchRunnable);
        }
        // Null after pause, so later changes update the filter without scheduling a search.
        searchHandler = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.trackScreen("APPS_SEARCH");
        searchHandler = new Handler();
    }

    private void hideRetryFooter() {
        final String searchTerm = searchParams.getQuery();
        // A null or short query clears the results: "ab" resets the list, while "abc" schedules a
        // search.
        if ((searchTerm == null) || (searchTerm.length() < 3)) {
            if (searchHandler != null) {
                searchHandler.removeCallbacks(searchRunnable);
            }
            ApplicationSearchTask.clearSearchCache();
            resetList();
        } else {
            if (searchHandler != null) {
                // Removing before posting restarts the 330 ms wait, so a burst of changes inside
                // that time triggers a single search.
                searchHandler.removeCallbacks(searchRunnable);
                searchHandler.postDelayed(searchRunnable, 330);
            }
        }
    }

    public void showError(String query) {
        if (query != null) {
            // A whitespace-only query becomes null, which hideRetryFooter treats as too short.
            query = query.trim();
            if (query.length() == 0) {
                query = null;
            }
        }
        searchParams.setQuery(query);
        hideRetryFooter();
    }

    public void setCategories(Collection<AdminEnums.AppCategory> categories) {
        if ((categories == null) || (categories.size() == 0)) {
            // No categories sets the tags to null, not to an empty list.
            searchParams.setTags((List<String>) null);
        } else {
            List<String> tags = new ArrayList<>(categories.size());
            for (AdminEnums.AppCategory mCategory : categories) {
                // Each category is sent as its enum constant name.
                tags.add(mCategory.name());
            }
            searchParams.setTags(tags);
        }
        hideRetryFooter();
    }
}

/*
 * Runs app searches from one mutable SearchFilter holding the text query and category tags.
 * setQuery and setCategories update that filter and call scheduleSearch. For short queries that
 * clears the cache and list; otherwise it debounces a search through a Handler. createRequest
 * returns the same filter with the current sort order applied. The Handler exists only between
 * onResume and onPause, so no search is posted while paused.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.loader.ApplicationSearchTask;
import com.elnedex.apphunt.app.loader.SearchFilter;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.common.AdminEnums.AppCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchFragment extends AppListFragment<SearchFilter> {

    private SearchFilter query;

    private Handler handler;

    /**
     * One shared instance, so removeCallbacks can cancel whatever is pending before each repost.
     */
    private Runnable searchRunnable = new SearchRunnable(this);

    @Override
    protected ListAdapterBase<PagedListFragment<ApplicationEntry, SearchFilter>, SearchFilter, PageResult> createPager() {
        return new ApplicationSearchTask<>(this);
    }

    private void scheduleSearch() {
        final String query = this.query.getQuery();
        // Null and anything under three characters both reset: "ab" clears the results, while
        // "abc" is searched.
        if (query == null || query.length() < 3) {
            if (handler != null) {
                handler.removeCallbacks(searchRunnable);
            }
            ApplicationSearchTask.clearSearchCache();
            resetList();
        } else if (handler != null) {
            // Wait a moment so the search only runs once typing pauses
            handler.removeCallbacks(searchRunnable);
            // Typing "abc" then "abcd" within 330 ms cancels the first post, so one search runs
            // for "abcd", 330 ms after the last key.
            handler.postDelayed(searchRunnable, 330);
        }
    }

    public void setQuery(final String query) {
        String trimmed = null;
        if (query != null) {
            trimmed = query.trim();
            // Whitespace-only input becomes null, so "   " is treated like an empty query.
            if (trimmed.length() == 0) {
                trimmed = null;
            }
        }
        this.query.setQuery(trimmed);
        scheduleSearch();
    }

    public void setCategories(final Collection<AppCategory> categories) {
        if (categories == null || categories.size() == 0) {
            // Null or empty categories set the tags to null; otherwise the tags are the enum
            // constant names.
            query.setTags((List<String>) null);
        } else {
            final List<String> list = new ArrayList<>(categories.size());
            for (AppCategory category : categories) {
                list.add(category.name());
            }
            query.setTags(list);
        }
        scheduleSearch();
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
    protected SearchFilter createRequest() {
        return createFilter();
    }

    protected SearchFilter createFilter() {
        // The sort order is refreshed from createLoadOptions on every request.
        query.setSortOrder(createLoadOptions());
        return query;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = new SearchFilter();
        // Starts each fragment instance with an empty search cache.
        ApplicationSearchTask.clearSearchCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(searchRunnable);
        }
        handler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        handler = new Handler();
    }
}

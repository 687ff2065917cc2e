/*
 * Shows talk search results and pages them through TalkSearchTask from the talks search URI, using
 * one SearchFilter that holds the query, the tags and a loaded count. Query changes from showError
 * and tag changes from setTagFilter both end in hideRetryFooter. When the query is shorter than
 * three characters, it clears the search cache and the list. Otherwise it waits 330 ms on a
 * Handler and then refreshes. The Handler exists only between onResume and onPause, so a change
 * made while paused updates the filter but schedules no search.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.loader.SearchFilter;
import com.elnedex.apphunt.app.loader.TalkSearchTask;
import com.elnedex.apphunt.app.provider.TalksProvider;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.common.AdminEnums.TalkCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TalksSearchFragment extends TalkListFragment {

    /**
     * Created in onCreate, so showError and setTagFilter must not be called before it. The same
     * object is mutated and returned for every request.
     */
    private SearchFilter searchState;

    /*
     * Search process
     */
    private Handler handler;
    /**
     * Posted with a delay by hideRetryFooter. When it fires, it reloads the list with whatever the
     * filter holds at that moment, not at posting time.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            forceRefresh();
        }
    };

    @Override
    protected ListAdapterBase<PagedListFragment<TalkEntry, SearchFilter>, SearchFilter, PageResult> createPager() {
        return new TalkSearchTask<>(this);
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
        return TalksProvider.getSearchUri();
    }

    @Override
    protected PageRequest createRequest() {
        return loadMoreIfNeeded();
    }

    /**
     * Returns the shared filter itself, not a copy, after stamping it with getTotalLoaded, so each
     * request reports how many rows are already in the list.
     */
    protected SearchFilter loadMoreIfNeeded() {
        searchState.setCount(getTotalLoaded());
        return searchState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize the search state
        searchState = new SearchFilter();

        // A new fragment starts with an empty search cache rather than results kept from an
        // earlier search.
        TalkSearchTask.clearSearchCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // Cancels a pending search so it cannot fire while paused. Nulling the handler makes
            // later filter changes schedule nothing until onResume.
            handler.removeCallbacks(searchRunnable);
        }
        handler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("TALKS_SEARCH");
        // Built with no Looper argument, so it binds to the thread running onResume, the main
        // thread, and the runnable runs there.
        handler = new Handler();
    }

    public void showError(String query) {
        // Trims the query and turns an empty result into null: "  ab " becomes "ab", and "   "
        // becomes null. Both then count as short queries in hideRetryFooter.
        if (query != null && (query = query.trim()).length() == 0) {
            query = null;
        }
        searchState.setQuery(query);

        hideRetryFooter();
    }

    public void setTagFilter(Collection<TalkCategory> categories) {
        // A null or empty collection clears the tag filter. Otherwise the enum constant names are
        // stored in iteration order.
        if (categories == null || categories.size() == 0) {
            searchState.setTags((List<String>) null);
        } else {
            List<String> tags = new ArrayList<>(categories.size());
            for (TalkCategory tagName : categories) {
                tags.add(tagName.name());
            }
            searchState.setTags(tags);
        }
        // A tag change goes through the same delay, but with a query under three characters it
        // only clears the list.
        hideRetryFooter();
    }

    // Searches are delayed so that fast typing does not start a request per keystroke
    private void hideRetryFooter() {
        String query = searchState.getQuery();
        // The length is checked on the already trimmed query: "ab" (2) clears the list, "abc" (3)
        // schedules a search.
        if (query == null || query.length() < 3) {
            if (handler != null) {
                // A delayed search queued earlier is dropped so it cannot refill the list after
                // the reset below.
                handler.removeCallbacks(searchRunnable);
            }
            TalkSearchTask.clearSearchCache();
            resetList();
        } else {
            if (handler != null) {
                // Removing before posting restarts the 330 ms wait on each change. Changes at 0,
                // 200 and 400 ms give a single refresh at about 730 ms.
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, 330);
            }
        }
    }
}

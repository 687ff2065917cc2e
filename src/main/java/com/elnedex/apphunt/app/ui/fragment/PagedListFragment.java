/*
 * Runs an endless-scroll list that fetches pages through a pager and shows the rows through a
 * CursorLoader over a content provider. loadNextPage builds a request from the saved paging token
 * and the page size. On success LoadCallback adds the page's count to totalLoaded, stores the next
 * token and restarts the loader, whose query is capped at totalLoaded rows. handleLoadFinished
 * swaps the cursor into the adapter and checks the scroll position again, so a short screen keeps
 * fetching. The flags that drive the footer's loading and retry views are kept in fields, saved in
 * onSaveInstanceState and restored in onCreate. Subclasses supply the adapter, pager, request and
 * query parts.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.ApiErrors;
import com.elnedex.apphunt.app.binding.FragmentListItemsBinding;
import com.elnedex.apphunt.app.format.DebugLog;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.request.RequestManager;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.ui.CustomGridLayoutManager;
import com.elnedex.apphunt.app.ui.CustomLinearLayoutManager;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.adapter.FooterAdapter;
import com.elnedex.apphunt.app.ui.view.GridRecyclerView;
import com.elnedex.apphunt.common.AdminEnums.SortOrder;

public abstract class PagedListFragment<O, Q extends PageRequest> extends BaseFragment
        implements FooterAdapter.FooterAdapterListener,
        FooterAdapter.FooterAdapterCallback, LoaderManager.LoaderCallbacks {
    /**
     * Its layout manager is first set in onViewCreated, so the layout helpers below need it to
     * exist first.
     */
    protected RecyclerView recyclerView;
    private View retryView;
    private View loadingView;
    private View headerView;
    private View footerView;
    private View emptyView;
    /**
     * Paging token sent with the next request. Null asks for the first page, and a null token
     * after a success stops further loading.
     */
    private String lastCursor;
    private String errorMessage;
    /**
     * Running count of items the pager has returned. It doubles as the LIMIT on the loader query,
     * so only fetched rows are shown.
     */
    private int totalLoaded;
    /**
     * How close to the end, in positions, the last visible item must be before the next page is
     * requested.
     */
    private int preloadAhead;
    private int headerPadding;
    private int footerPadding;
    private int pageSize;
    /**
     * Set by loadNextPage. It is cleared in handleLoadFinished when the loader delivers, by the
     * reset paths, or by a callback that finds no activity.
     */
    private boolean isLoading;
    /**
     * Kept with errorMessage so that createFooterView can rebuild the retry view whenever the
     * footer is recreated.
     */
    private boolean isError;
    /**
     * Turns false once a page returns no items or no next token, and back to true only through a
     * reset or a restore.
     */
    private boolean canLoadMore;
    private CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, O> adapter;
    private FooterAdapter<CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, O>>
            footerAdapter;
    private ListAdapterBase<PagedListFragment<O, Q>, Q, PageResult> pager;
    private boolean initialized;

    /**
     * Does nothing while canLoadMore is false. It clears the error state and shows the loading
     * footer before the request goes out, and it calls cancel on the pager before execute.
     */
    private synchronized void loadNextPage() {
        if (canLoadMore) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            hideRetryFooter();
            showLoadingFooter();
            isError = false;
            errorMessage = null;
            isLoading = true;

            Q request = createRequest();
            request.setLastCursor(lastCursor);
            request.setLimit(pageSize);
            request.setSortOrder(createLoadOptions());
            pager.cancel();
            pager.execute(request, new LoadCallback());
        }
    }

    /**
     * Grows the loading view to full size over the short animation time. It becomes VISIBLE at the
     * animation start, so it is shown as it grows. Before createFooterView runs there is no view
     * and nothing happens.
     */
    private void showLoadingFooter() {
        if (loadingView != null) {
            loadingView.animate().alpha(1).scaleX(1).scaleY(1)
                    .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                    }).start();
        }
    }

    /**
     * Marks the error and shows the message in the retry view. isLoading is left as it is, so
     * scrolling alone will not fetch again.
     */
    private void showError(String errorMessage) {
        hideLoadingFooter();
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        isError = true;
        this.errorMessage = errorMessage;

        if (retryView != null) {
            retryView.setVisibility(View.VISIBLE);
            final TextView errorViewMessage =
                    (TextView) retryView.findViewById(R.id.retry_message);
            errorViewMessage.setText(errorMessage);
            retryView.findViewById(R.id.button_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click reloads only while the error flag is still set, so a tap after a
                    // reset or a successful reload does nothing.
                    if (isError) {
                        loadNextPage();
                    }
                }
            });
        }
    }

    /**
     * Fetches only when more pages may exist, nothing is in flight, there is no error and the
     * adapter has rows. It also needs the list scrolled off its first item or the last visible
     * position past the adapter. Then the last visible position plus preloadAhead must reach the
     * footer adapter's count. With 21 footer-adapter positions and preloadAhead 5, position 16
     * triggers (16+5=21) but 15 does not.
     */
    private void loadMoreIfNeeded() {
        if (canLoadMore && !isLoading && !isError && adapter.getItemCount() > 0) {
            // The cast holds for the GridLayoutManager set in onViewCreated, which extends
            // LinearLayoutManager. Any manager set later must extend it too.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            boolean shouldLoadMore =
                    layoutManager.findFirstCompletelyVisibleItemPosition() != 0 ||
                            lastVisibleItemPosition >= adapter.getItemCount();
            if (shouldLoadMore &&
                    (lastVisibleItemPosition + preloadAhead >= footerAdapter.getItemCount())) {
                // If more items are available, load them
                loadNextPage();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return FragmentListItemsBinding.inflate(inflater, container, false).getRoot();
    }

    /**
     * Wraps the subclass adapter in a FooterAdapter with this fragment as both listener and
     * callback. That is how createHeaderView and createFooterView get called. Each scroll event
     * rechecks whether another page is needed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only stores the padding here, because the footer view does not exist yet.
        // createFooterView applies it later.
        setFooterPaddingRes(R.dimen.infinity_scroll_footer_padding);

        emptyView = view.findViewById(R.id.empty_view);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        // Starts as a one-column grid. Subclasses replace it through setupGridLayout or
        // setupLayout after calling super.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        footerAdapter = new FooterAdapter<>(adapter, this, this);
        recyclerView.setAdapter(footerAdapter);
        // Resets the value from the resource, so a setPreloadAhead call made before the view
        // exists is lost.
        preloadAhead = getResources().getInteger(R.integer.default_preload_ahead);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                loadMoreIfNeeded();
            }
        });
    }

    protected abstract CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, O>
    createAdapter();

    /**
     * The span lookup wraps the manager's own lookup, so rows outside the adapter take a full row.
     */
    protected void setupGridLayout(int rows, int orientation, boolean reverseLayout) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), rows,
                orientation, reverseLayout);
        gridLayoutManager.setSpanSizeLookup(new FooterSpanSizeLookup(gridLayoutManager));
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Uses a grid manager when there is more than one row or the view is a GridRecyclerView, and a
     * linear manager otherwise. Only the grid path installs the full-width span lookup.
     * aspectRatio is passed unchanged to either custom manager.
     */
    protected void setupLayout(int rows, int orientation, boolean reverseLayout,
                               double aspectRatio) {
        if (rows > 1 || recyclerView instanceof GridRecyclerView) {
            CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getActivity(),
                    rows, orientation, reverseLayout, aspectRatio);
            gridLayoutManager.setSpanSizeLookup(new FooterSpanSizeLookup(gridLayoutManager));
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getActivity(),
                    orientation, reverseLayout, aspectRatio);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Raw LoaderCallbacks hand over an Object, which is cast to the Cursor that
        // onCreateLoader's CursorLoader yields.
        handleLoadFinished(loader, (android.database.Cursor) data);
    }

    /**
     * Hook run just before the adapter swap, and only from loadMore's callbacks.
     */
    protected void onCursorLoaded(Cursor cursor) {
    }

    /**
     * Does nothing before the view is created.
     */
    protected void scrollToPosition(int position, boolean smooth) {
        if (recyclerView != null) {
            if (smooth) {
                recyclerView.smoothScrollToPosition(position);
            } else {
                recyclerView.scrollToPosition(position);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * Rebuilds the footer from the current flags each time the FooterAdapter asks for it, so
     * loading and error state survive re-creation. It keeps loadingView and retryView for the show
     * and hide helpers.
     */
    @Override
    public View createFooterView(ViewGroup parent) {
        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.item_footer, parent, false);
        loadingView = view.findViewById(R.id.item_loading);
        retryView = view.findViewById(R.id.item_retry);
        if (isLoading) {
            showLoadingFooter();
        } else {
            hideLoadingFooter();
        }
        if (isError) {
            showError(errorMessage);
        } else {
            if (retryView != null) {
                retryView.setVisibility(View.GONE);
            }
        }
        footerView = view;
        footerView.setPadding(0, 0, 0, footerPadding);
        return view;
    }

    /**
     * Applied by LoadCallback before the page count and next token are read, so an override
     * changes both.
     */
    public PageResult<O> transformResult(PageResult<O> result) {
        return result;
    }

    protected abstract Q createRequest();

    /**
     * Ignores loaders with other ids. isLoading is cleared only after the cursor is swapped in,
     * and the recheck that follows lets a page too short to fill the screen pull in the next one.
     */
    public void handleLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == getLoaderId()) {
            DebugLog.logCursor(cursor);
            adapter.swapCursor(cursor);
            updateEmptyView();
            isLoading = false;
            loadMoreIfNeeded();
        }
    }

    @Override
    public View createHeaderView(ViewGroup parent) {
        headerView = getActivity().getLayoutInflater().inflate(R.layout.item_header, parent, false);
        headerView.setPadding(0, headerPadding, 0, 0);
        return headerView;
    }

    /**
     * These query parts, together with the content URI, are combined by onCreateLoader into one
     * CursorLoader.
     */
    protected abstract String getSelection();

    protected abstract ListAdapterBase<PagedListFragment<O, Q>, Q, PageResult> createPager();

    protected abstract String[] getProjection();

    protected abstract String getSortOrder();

    protected abstract String[] getSelectionArgs();

    protected abstract Uri getContentUri();

    /**
     * Negative values are ignored and zero is accepted. For example, -1 keeps the current value.
     */
    public void setPreloadAhead(int preloadAhead) {
        this.preloadAhead = preloadAhead < 0 ? this.preloadAhead : preloadAhead;
    }

    /**
     * The default null is passed to every request as its sort order.
     */
    protected SortOrder createLoadOptions() {
        return null;
    }

    /**
     * Zero or negative sizes keep the current value. onCreate resets it from a resource, so a call
     * made before onCreate is lost.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize <= 0 ? this.pageSize : pageSize;
    }

    /**
     * Needs the fragment's resources, so it needs an attached fragment.
     */
    public void setFooterPaddingRes(int paddingResId) {
        setFooterPadding((int) getResources().getDimension(paddingResId));
    }

    public void setFooterPadding(int footerPadding) {
        this.footerPadding = footerPadding;
        if (footerView != null) {
            footerView.setPadding(0, 0, 0, this.footerPadding);
        }
    }

    public void setHeaderPadding(int headerPadding) {
        this.headerPadding = headerPadding;
        if (headerView != null) {
            headerView.setPadding(0, this.headerPadding, 0, 0);
        }
    }

    /**
     * Changes the row cap, then restarts the loader so the shown rows match the new count.
     */
    public void setTotalLoaded(int totalLoaded) {
        this.totalLoaded = totalLoaded;
        loadMore();
    }

    /**
     * Requeries with the same loader id through one-off callbacks, then marks only the given
     * position as changed. handleLoadFinished does not run, so isLoading and the scroll check are
     * left alone.
     */
    public void refreshItem(final int position) {
        getLoaderManager().restartLoader(getLoaderId(), null,
                new LoaderManager.LoaderCallbacks() {
                    @Override
                    public void onLoadFinished(Loader loader, Object data) {
                        onItemLoaded(loader, (Cursor) data);
                    }

                    @Override
                    public void onLoaderReset(Loader loader) {
                    }

                    @Override
                    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                        return PagedListFragment.this.onCreateLoader(getLoaderId(), args);
                    }

                    public void onItemLoaded(Loader<Cursor> loader, Cursor cursor) {
                        adapter.swapCursor(cursor);
                        adapter.notifyItemChanged(position);
                        updateEmptyView();
                    }
                });
    }

    /**
     * Any other id gets null. Before any page arrives totalLoaded is 0, so the query ends in LIMIT
     * 0.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The subclasses return the WHERE clause from getSelection() and the ordering from
        // getSortOrder(). The row limit is appended to the ordering: "x DESC" with 40 loaded
        // becomes "x DESC LIMIT 40", and a null ordering gives "null LIMIT 40".
        return id == getLoaderId() ? new CursorLoader(getActivity(), getContentUri(),
                getProjection(), getSelection(), getSelectionArgs(), getSortOrder() + " LIMIT " +
                totalLoaded) : null;
    }

    /**
     * Restores the fields saved by onSaveInstanceState, or sets a fresh state where loading is
     * allowed. The preload distance, page size and pager are rebuilt from scratch each time.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = false;
        if (savedInstanceState != null) {
            totalLoaded = savedInstanceState.getInt("SAVED_TOTAL_LOADED");
            lastCursor = savedInstanceState.getString("SAVED_LAST_CURSOR");
            isError = savedInstanceState.getBoolean("SAVED_IS_ERROR");
            // A page request survives a recreated screen, but not a new process.
            isLoading = savedInstanceState.getBoolean("SAVED_IS_LOADING")
                    && RequestManager.getInstance().hasRequests(this);
            errorMessage = savedInstanceState.getString("SAVED_ERROR_MESSAGE");
            canLoadMore = savedInstanceState.getBoolean("SAVED_CAN_LOAD_MORE");

            hideLoadingFooter();
        } else {
            lastCursor = null;
            totalLoaded = 0;
            isError = false;
            isLoading = false;
            errorMessage = null;
            canLoadMore = true;
        }
        final Resources resources = getResources();
        preloadAhead = resources.getInteger(R.integer.default_preload_ahead);
        pageSize = resources.getInteger(R.integer.default_page_size);
        pager = createPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing while a page is loading. With nothing loaded and more possible, it fetches
        // the first page. Otherwise it restarts the loader to requery the rows already fetched.
        if (!isLoading) {
            if (totalLoaded == 0 && canLoadMore) {
                if (!initialized) {
                    loadNextPage();
                }
            } else if (totalLoaded > 0 || !canLoadMore) {
                loadMore();
            }
        }
    }

    /**
     * handleLoadFinished and onCreateLoader both compare against this id. A subclass sharing a
     * LoaderManager with other loaders can override it.
     */
    protected int getLoaderId() {
        return 1;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The keys must match the ones read in onCreate.
        outState.putInt("SAVED_TOTAL_LOADED", totalLoaded);
        outState.putString("SAVED_LAST_CURSOR", lastCursor);
        outState.putBoolean("SAVED_IS_ERROR", isError);
        outState.putBoolean("SAVED_IS_LOADING", isLoading);
        outState.putString("SAVED_ERROR_MESSAGE", errorMessage);
        outState.putBoolean("SAVED_CAN_LOAD_MORE", canLoadMore);
    }

    /**
     * Empties the adapter and clears the paging state, but starts no fetch and leaves the pager
     * alone.
     */
    protected void resetList() {
        lastCursor = null;
        totalLoaded = 0;
        adapter.swapCursor(null);
        isLoading = false;
        isError = false;
        canLoadMore = true;
        updateEmptyView();
        hideRetryFooter();
    }

    private void hideRetryFooter() {
        if (retryView != null) {
            retryView.setVisibility(View.GONE);
        }
    }

    public int getTotalLoaded() {
        return totalLoaded;
    }

    /**
     * Requeries up to totalLoaded rows from the provider without a network request.
     */
    public void loadMore() {
        getLoaderManager().restartLoader(getLoaderId(), null,
                new LoaderManager.LoaderCallbacks() {
                    @Override
                    public void onLoadFinished(Loader loader, Object data) {
                        onPageLoaded(loader, (Cursor) data);
                    }

                    @Override
                    public void onLoaderReset(Loader loader) {
                    }

                    @Override
                    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                        return PagedListFragment.this.onCreateLoader(getLoaderId(), args);
                    }

                    public void onPageLoaded(Loader<Cursor> loader, Cursor cursor) {
                        DebugLog.logCursor(cursor);
                        onCursorLoaded(cursor);
                        adapter.swapCursor(cursor);
                        updateEmptyView();
                    }
                });
    }

    /**
     * After the swap it smoothly scrolls to the last adapter row. With an empty adapter the target
     * is -1.
     */
    public void reloadAndScrollToEnd() {
        getLoaderManager().restartLoader(getLoaderId(), null,
                new LoaderManager.LoaderCallbacks() {
                    @Override
                    public void onLoadFinished(Loader loader, Object data) {
                        onReloadLoaded(loader, (Cursor) data);
                    }

                    @Override
                    public void onLoaderReset(Loader loader) {
                    }

                    @Override
                    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                        return PagedListFragment.this.onCreateLoader(getLoaderId(), args);
                    }

                    public void onReloadLoaded(Loader<Cursor> loader, Cursor cursor) {
                        DebugLog.logCursor(cursor);
                        adapter.swapCursor(cursor);
                        adapter.notifyDataSetChanged();
                        updateEmptyView();
                        scrollToPosition(adapter.getItemCount() - 1, true);
                    }
                });
    }

    /**
     * When attached, it drops the loader, empties the list and fetches the first page. When
     * detached, it only resets the fields, so the next onResume sees nothing loaded and fetches
     * the first page.
     */
    public synchronized void refresh() {
        if (isAdded()) {
            if (isLoading) {
                pager.cancel();
            }
            getLoaderManager().destroyLoader(getLoaderId());
            resetList();
            loadNextPage();
        } else {
            lastCursor = null;
            totalLoaded = 0;
            isLoading = false;
            isError = false;
            canLoadMore = true;
        }
    }

    /**
     * Unlike refresh, it does not empty the adapter or update the empty view, and it does nothing
     * when detached.
     */
    public synchronized void forceRefresh() {
        if (isAdded()) {
            if (isLoading) {
                pager.cancel();
            }
            getLoaderManager().destroyLoader(getLoaderId());
            lastCursor = null;
            totalLoaded = 0;
            isLoading = false;
            isError = false;
            canLoadMore = true;
            hideLoadingFooter();
            hideRetryFooter();
            loadNextPage();
        }
    }

    /**
     * Also hides the loading footer. The empty view shows only when the adapter has zero items.
     */
    protected void updateEmptyView() {
        hideLoadingFooter();
        if (emptyView != null) {
            if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shrinks and fades the loading view, and sets it GONE only when the animation ends.
     */
    private void hideLoadingFooter() {
        if (loadingView != null) {
            loadingView.animate().alpha(0).scaleX(0).scaleY(0)
                    .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }).start();
        }
    }

    /**
     * When the footer adapter reports a footer, positions shift down by one before being mapped to
     * adapter rows. Any position outside the adapter takes the whole row. With 3 spans, 10 rows
     * and a footer, position 0 maps to -1 and position 11 maps to 10, so both span 3. Position 4
     * maps to row 3 and asks the wrapped lookup.
     */
    public class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        /**
         * The lookup the manager had before this one, captured at construction. A new
         * GridLayoutManager's default gives each item one span.
         */
        private GridLayoutManager.SpanSizeLookup spanSizeLookup;
        private int spanCount;

        public FooterSpanSizeLookup(GridLayoutManager gridLayoutManager) {
            spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            spanCount = gridLayoutManager.getSpanCount();
        }

        @Override
        public int getSpanIndex(int position, int spanCount) {
            position = footerAdapter.hasFooter() ? position - 1 : position;
            return position < 0 || position >= adapter.getItemCount() ? 0 :
                    position % spanCount;
        }

        @Override
        public int getSpanSize(int position) {
            position = footerAdapter.hasFooter() ? position - 1 : position;
            return position < 0 || position >= adapter.getItemCount() ? spanCount :
                    spanSizeLookup.getSpanSize(position);
        }
    }

    /**
     * Receives the fragment as output. While an activity exists it updates the counts and restarts
     * the loader with the fragment as callbacks, so the rows arrive through handleLoadFinished.
     * Without an activity it only clears isLoading.
     */
    class LoadCallback implements ResultCallback<PagedListFragment<O, Q>, Q, PageResult> {
        @Override
        public void onSuccess(PagedListFragment<O, Q> output, Q request, PageResult result) {
            if (output.getActivity() != null) {
                if (output.totalLoaded == 0) {
                    // Run the layout animation for the first loaded page
                    output.recyclerView.scheduleLayoutAnimation();
                }
                PageResult<O> pageResult = output.transformResult(result);
                output.totalLoaded += pageResult.getCount();
                output.lastCursor = pageResult.getNextCursor();
                // A page of 20 with a token keeps loading enabled. A page of 0, or a null token,
                // stops it.
                output.canLoadMore = pageResult.getCount() > 0 && output.lastCursor != null;
                output.getLoaderManager().restartLoader(output.getLoaderId(), null, output);
            } else {
                output.isLoading = false;
            }
        }

        @Override
        public void onError(PagedListFragment<O, Q> output, Q request, Exception ex) {
            if (output.getActivity() != null) {
                output.showError(ApiErrors.errorMessage(output.getActivity(), ex));
            } else {
                output.isLoading = false;
            }
        }
    }
}

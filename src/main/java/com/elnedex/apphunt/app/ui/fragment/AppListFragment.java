/*
 * Lists application entries from a cursor whose order follows a saved sort choice, and handles
 * clicks and votes on the rows. Votes are optimistic: voteAt or unvoteAt first changes the bound
 * entry, writes it to the local cache and flushes it, and only then is a background request sent.
 * That request's error callback applies the opposite change and shows a snackbar. The sort order
 * survives recreation through the saved-state bundle, feeds both the cursor ordering and the load
 * options, and decides through onStart2 whether the adapter shows ranks.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.binding.AppEntryBinding;
import com.elnedex.apphunt.app.format.DeviceInfo;
import com.elnedex.apphunt.app.loader.ApplicationEntryLoader;
import com.elnedex.apphunt.app.loader.LoadApplicationTask;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.adapter.AppEntryAdapter;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.callback.AppClickListener;
import com.elnedex.apphunt.app.ui.callback.AppVoteListener;
import com.elnedex.apphunt.app.ui.decoration.GridSpacingDecoration;
import com.elnedex.apphunt.app.ui.viewholder.AppViewHolder;
import com.elnedex.apphunt.common.AdminEnums.SortOrder;

import java.net.HttpURLConnection;

public abstract class AppListFragment<Q extends PageRequest> extends PullRefreshListFragment implements
        AppClickListener, AppVoteListener {

    /**
     * Set in onCreate, from the saved bundle or as VOTES; it is null only if a restored bundle
     * holds nothing under SAVE_ORDER.
     */
    private SortOrder sortOrder;
    /**
     * Assigned by createAdapter, here or in subclasses; onStart2 does nothing while it is null.
     */
    protected AppEntryAdapter adapter3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            sortOrder = (SortOrder) savedInstanceState.getSerializable("SAVE_ORDER");
        } else {
            // A fresh fragment starts sorted by votes, an order that shows ranks.
            sortOrder = SortOrder.VOTES;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_order_apps, menu);
    }

    @Override
    protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, ApplicationEntry> createAdapter() {
        adapter3 = new AppEntryAdapter(this, this, this, false);
        // Runs after the field is set, because onStart2 skips its work while adapter3 is null.
        onStart2();
        return adapter3;
    }

    /**
     * Reverses a vote on the row bound at position and returns its entry. It returns null when no
     * row is bound there or the row has no entry, and then nothing changes. Example: an entry with
     * 12 votes drops to 11 and is marked not voted.
     */
    private ApplicationEntry unvoteAt(int position) {
        ApplicationEntry entry = null;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, such as
        // rows scrolled off screen.
        AppViewHolder holder = (AppViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            entry = holder.getEntry();
            if (entry != null) {
                entry.setVotes(entry.getVotes() - 1);
                entry.setVoted(false);
                // The changed entry is cached and flushed at once, so the local copy shows the new
                // count before the server answers.
                BulkInsertBuffer api = Application.getApi();
                api.addCachedApplicationEntry(entry);
                api.flush();
                loadMore();
            }
        }
        return entry;
    }

    /**
     * Mirror of unvoteAt: it adds one vote and marks the entry voted (for example 11 becomes 12).
     * Caching, flushing and the null result when no row with an entry is bound at position all
     * work the same way.
     */
    private ApplicationEntry voteAt(int position) {
        ApplicationEntry entry = null;
        AppViewHolder holder = (AppViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            entry = holder.getEntry();
            if (entry != null) {
                entry.setVotes(entry.getVotes() + 1);
                entry.setVoted(true);
                BulkInsertBuffer api = Application.getApi();
                api.addCachedApplicationEntry(entry);
                api.flush();
                loadMore();
            }
        }
        return entry;
    }

    @Override
    public void onAppClicked(int position) {
        // The application screen opens only if a
        // row is bound there.
        AppViewHolder holder = (AppViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            ApplicationEntry entry = holder.getEntry();
            if (entry != null) {
                // The icon, title and description views are passed to the activity launcher along
                // with the entry id.
                AppEntryBinding binding = holder.getBinding().entryBinding;
                ApplicationActivity.startApplicationActivity((BaseActivity) getActivity(),
                        entry.getId(), binding.iconImage, binding.titleText, binding.descriptionText, null);
            }
        }
    }

    @Override
    protected String getSortOrder() {
        String selection = null;
        // Maps the sort choice to the ordering string for the cursor. VOTES breaks ties between
        // equal vote counts by _id, and any value outside these three cases returns null.
        switch (sortOrder) {
            case VOTES:
                selection = "-application_entry_votes, -application_entry._id";
                break;
            case SCORE:
                selection = "application_entry_front_page";
                break;
            case DATE:
                selection = "-application_entry_date";
                break;
        }
        return selection;
    }

    @Override
    public void handleLoadFinished(Loader loader, Cursor data) {
        // Rank visibility is refreshed before the superclass handles the new cursor, so a sort
        // order changed through setSortOrder shows once the next load finishes.
        onStart2();
        super.handleLoadFinished(loader, data);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader callback is untyped, so the data is cast to Cursor before the shared
        // handling.
        handleLoadFinished(loader, (Cursor) data);
    }

    @Override
    public void onRemoveVote(int position) {
        // The local change comes first; no request is sent when unvoteAt returns null.
        ApplicationEntry entry = unvoteAt(position);
        if (entry != null) {
            // Carries the entry id and the row position, so the callbacks can find the row again
            // without holding the entry.
            Pair<Long, Integer> arg = new Pair<Long, Integer>(entry.getId(), position);
            ResultCallback<AppListFragment<Q>, Pair<Long, Integer>,
                    com.elnedex.apphunt.api.apphunt.model.ApplicationEntry> callback = new ResultCallback<AppListFragment<Q>,
                    Pair<Long, Integer>, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry>() {
                @Override
                public void onSuccess(AppListFragment<Q> fragment, Pair<Long, Integer> arg2,
                                      com.elnedex.apphunt.api.apphunt.model.ApplicationEntry result) {
                    Analytics.trackEvent("CONTENT", "APP_VOTE_REMOVED");
                }

                @Override
                public void onError(AppListFragment<Q> fragment, Pair<Long, Integer> arg2, Exception error) {
                    // Restores the vote on the row at the position captured at click time; if no
                    // row with an entry is bound there any more, voteAt changes nothing.
                    fragment.voteAt(arg2.second);
                    ((BaseActivity) fragment.getActivity()).showErrorSnackbar(error);
                }
            };
            // Removal goes through ApplicationEntryLoader, while adding a vote below uses
            // LoadApplicationTask; both take the same id and position pair.
            new ApplicationEntryLoader<AppListFragment<Q>>(this).execute(arg, callback);
        }
    }

    @Override
    public void onVoteUp(int position) {
        ApplicationEntry entry = voteAt(position);
        if (entry != null) {
            Pair<Long, Integer> arg = new Pair<Long, Integer>(entry.getId(), position);
            ResultCallback<AppListFragment<Q>, Pair<Long, Integer>,
                    com.elnedex.apphunt.api.apphunt.model.ApplicationEntry> callback = new ResultCallback<AppListFragment<Q>,
                    Pair<Long, Integer>, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry>() {
                @Override
                public void onSuccess(AppListFragment<Q> fragment, Pair<Long, Integer> arg2,
                                      com.elnedex.apphunt.api.apphunt.model.ApplicationEntry result) {
                    Analytics.trackEvent("CONTENT", "APP_VOTED");
                }

                @Override
                public void onError(AppListFragment<Q> fragment, Pair<Long, Integer> arg2, Exception error) {
                    // The optimistic vote is undone before the message is chosen.
                    fragment.unvoteAt(arg2.second);
                    BaseActivity activity = (BaseActivity) fragment.getActivity();
                    if (error instanceof GoogleJsonResponseException) {
                        GoogleJsonResponseException gError = (GoogleJsonResponseException) error;
                        // A forbidden status while the preferences report the user as disconnected
                        // gets its own message about anonymous votes. Every other error, HTTP or
                        // not, goes to the generic error snackbar.
                        if (Application.getPreferences().isDisconnected()
                                && gError.getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                            activity.showSnackbar(R.string.error_too_many_anonymous_votes);
                        } else {
                            activity.showErrorSnackbar(error);
                        }
                    } else {
                        activity.showErrorSnackbar(error);
                    }
                }
            };
            new LoadApplicationTask<AppListFragment<Q>>(this).execute(arg, callback);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back.
        outState.putSerializable("SAVE_ORDER", sortOrder);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted so the layout work runs after the view is attached. By then the fragment may be
        // gone, which is why the isAdded and activity check is there.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && getActivity() != null) {
                    Resources res = getResources();
                    int space1dp = res.getDimensionPixelSize(R.dimen.space_1dp);
                    int space4dp = res.getDimensionPixelSize(R.dimen.space_4dp);
                    // Tablets get two columns through setupGridLayout, which subclasses may
                    // override, plus a decoration built from the 1dp and 4dp dimensions. Other
                    // devices keep the current layout, with a decoration built from 1dp and 0.
                    if (DeviceInfo.isTablet(getContext())) {
                        setupGridLayout(2, 1, false);
                        recyclerView.addItemDecoration(new GridSpacingDecoration(space1dp, space4dp));
                    } else {
                        recyclerView.addItemDecoration(new GridSpacingDecoration(space1dp, 0));
                    }
                }
            }
        });
    }

    @Override
    protected SortOrder createLoadOptions() {
        // The same enum that drives getSortOrder is handed to the loader as its options.
        return sortOrder;
    }

    @Override
    protected String[] getProjection() {
        return AppEntryAdapter.PROJECTION;
    }

    protected void onStart2() {
        // Skipped until both the adapter and the sort order exist.
        if (adapter3 != null && sortOrder != null) {
            // VOTES and SCORE show ranks; DATE and any other value hide them.
            switch (getOrder()) {
                case VOTES:
                case SCORE:
                    adapter3.setShowRank(true);
                    break;
                case DATE:
                    adapter3.setShowRank(false);
                    break;
                default:
                    adapter3.setShowRank(false);
            }
        }
    }

    public SortOrder getOrder() {
        return sortOrder;
    }

    /**
     * Only stores the value; getSortOrder, createLoadOptions and the rank visibility pick it up
     * the next time they run.
     */
    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }
}

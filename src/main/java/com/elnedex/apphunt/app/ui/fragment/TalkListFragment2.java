/*
 * Abstract base for paged, pull-to-refresh lists of talk entries, ordered by votes, score or date,
 * with voting on each row. The order field sets the SQL ordering, the load options and whether the
 * adapter shows ranks. onCreate sets it to VOTES or the saved value, and it is applied to the
 * adapter when the adapter is created and after each load. A vote first changes the visible entry
 * through applyVote and writes it to the local cache, then sends the request; if that fails, the
 * previous vote type is applied again at the same position. Voting needs a signed-in account,
 * which checkLoggedIn tests.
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
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.binding.TalkEntryBinding2;
import com.elnedex.apphunt.app.format.DeviceInfo;
import com.elnedex.apphunt.app.format.LoginDialogs;
import com.elnedex.apphunt.app.loader.LoadTalkEntryTask;
import com.elnedex.apphunt.app.loader.LoadTalkTask;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.TalkEntryLoader;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.TalkActivity;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.adapter.TalkEntryAdapter;
import com.elnedex.apphunt.app.ui.callback.TalkClickListener;
import com.elnedex.apphunt.app.ui.callback.TalkVoteListener;
import com.elnedex.apphunt.app.ui.decoration.GridSpacingDecoration;
import com.elnedex.apphunt.app.ui.viewholder.TalkViewHolder;
import com.elnedex.apphunt.app.ui2.Lifecycle;
import com.elnedex.apphunt.common.AdminEnums;

public abstract class TalkListFragment2<Q extends PageRequest> extends PullRefreshListFragment implements
        TalkClickListener, TalkVoteListener {

    /**
     * Current sort order, saved under SAVE_ORDER; setOrder changes it without reloading or
     * updating the rank display.
     */
    private AdminEnums.SortOrder order;

    /**
     * Adapter made in createAdapter; it is null before that, and onStart2 checks for that.
     */
    protected TalkEntryAdapter adapter4;

    @Override
    protected String getSortOrder() {
        // This returns the ordering expression for the cursor query. For
        // VOTES, a bigger up-minus-down margin sorts first, and ties go to the higher _id. For
        // example, 10 up and 2 down gives -8, which sorts ahead of 5 up and 1 down at -4. An order
        // without a case yields null. The order must already be set, because a null value throws
        // NullPointerException in the switch.
        final String selection;
        switch (order) {
            case VOTES:
                selection = "(talk_entrydown_votes-talk_entryup_votes), -talk_entry._id";
                break;
            case SCORE:
                selection = "talk_entry_front_page";
                break;
            case DATE:
                selection = "-talk_entry_date";
                break;
            default:
                selection = null;
                break;
        }
        return selection;
    }

    @Override
    protected String[] getProjection() {
        return TalkEntryAdapter.TALK_COLUMNS;
    }

    /**
     * The fragment serves as all three listeners. onStart2 runs at once so that the rank display
     * matches the order before the first load.
     */
    @Override
    protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, TalkEntry> createAdapter() {
        adapter4 = new TalkEntryAdapter(this, this, this, false);
        onStart2();
        return adapter4;
    }

    /**
     * Shows rank numbers for VOTES and SCORE and hides them for DATE or any other order. It does
     * nothing while the adapter or the order is missing.
     */
    protected void onStart2() {
        if (adapter4 != null && order != null) {
            switch (getOrder()) {
                case VOTES:
                case SCORE:
                    adapter4.setShowRank(true);
                    break;
                case DATE:
                    adapter4.setShowRank(false);
                    break;
                default:
                    adapter4.setShowRank(false);
                    break;
            }
        }
    }

    /**
     * Passes the current order to the base list as its load options.
     */
    @Override
    protected AdminEnums.SortOrder createLoadOptions() {
        return order;
    }

    /**
     * Only stores the order: the rank display follows on the next load or adapter creation, and
     * nothing here reloads.
     */
    public void setOrder(AdminEnums.SortOrder sortOrder) {
        this.order = sortOrder;
    }

    public AdminEnums.SortOrder getOrder() {
        return order;
    }

    /**
     * A restore takes the order saved under SAVE_ORDER; a fresh start uses VOTES.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.order = (AdminEnums.SortOrder) savedInstanceState.getSerializable("SAVE_ORDER");
        } else {
            this.order = AdminEnums.SortOrder.VOTES;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted so that it runs after the view is attached. The isAdded and activity checks skip
        // the work if the fragment was detached before the message ran.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && getActivity() != null) {
                    final Resources resources = getResources();
                    int itemSpacing = resources.getDimensionPixelSize(R.dimen.space_1dp);
                    int headerSpacing = resources.getDimensionPixelSize(R.dimen.space_4dp);
                    // Tablets switch to a grid through setupGridLayout and get 1dp item spacing
                    // with 4dp header spacing. Phones keep their layout and get 1dp item spacing
                    // with no header spacing.
                    if (DeviceInfo.isTablet(getContext())) {
                        setupGridLayout(2, 1, false);
                        recyclerView.addItemDecoration(new GridSpacingDecoration(itemSpacing, headerSpacing));
                    } else {
                        recyclerView.addItemDecoration(new GridSpacingDecoration(itemSpacing, 0));
                    }
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_order_apps, menu);
    }

    /**
     * The loader delivers an untyped result here; it is cast to Cursor and passed on to
     * handleLoadFinished.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleLoadFinished(loader, (Cursor) data);
    }

    /**
     * Applies the rank flag again before the base class binds the new cursor, so an order set with
     * setOrder shows the right rank state once its data arrives.
     */
    @Override
    public void handleLoadFinished(Loader loader, Cursor cursor) {
        onStart2();
        super.handleLoadFinished(loader, cursor);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("SAVE_ORDER", order);
    }

    /**
     * Opens the talk screen with the icon and title as shared elements, plus the entry's seen
     * flag. Rows that are not laid out or have no entry are ignored.
     */
    @Override
    public void onTalkClicked(int position) {
        TalkViewHolder holder = (TalkViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            final TalkEntry entry = holder.getTalkEntry();
            if (entry != null) {
                final TalkEntryBinding2 binding = holder.getBinding().talkEntryBinding;
                TalkActivity.launch((BaseActivity) getActivity(), entry.getId(), binding.iconView,
                        binding.titleView, null, entry.getSeen());
            }
        }
    }

    /**
     * When disconnected, shows the login dialog instead of voting.
     */
    @Override
    public void onVoteUp(int position) {
        if (checkLoggedIn()) {
            submitVote(position, AdminEnums.VoteType2.UP);
        }
    }

    @Override
    public void onRemoveVote(int position) {
        if (checkLoggedIn()) {
            // Clears the vote locally first (a null vote type) and keeps the previous type so it
            // can be restored if the request fails. The row at position must be laid out, otherwise
            // applyVote returns null.
            Pair<TalkEntry, AdminEnums.VoteType2> voted = applyVote(position, null);
            final TalkEntry entry = voted.first;
            final AdminEnums.VoteType2 fallBack = voted.second;
            if (entry != null) {

                // Runs after the request. On error it applies the previous vote type again at the
                // position carried in the request pair and shows an error snackbar; on success it
                // only logs an analytics event.
                ResultCallback<TalkListFragment2<Q>, Pair<Long, Integer>, com.elnedex.apphunt.api.apphunt.model.TalkEntry> callback =
                        new ResultCallback<TalkListFragment2<Q>, Pair<Long, Integer>, com.elnedex.apphunt.api.apphunt.model.TalkEntry>() {
                            @Override
                            public void onError(TalkListFragment2<Q> fragment, Pair<Long, Integer> pos, Exception exception) {
                                fragment.applyVote(pos.second, fallBack);
                                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(exception);
                            }

                            @Override
                            public void onSuccess(TalkListFragment2<Q> fragment, Pair<Long, Integer> pos,
                                                  com.elnedex.apphunt.api.apphunt.model.TalkEntry response) {
                                Analytics.trackEvent("CONTENT", "TALK_VOTE_REMOVED");
                            }
                        };
                // The request pair carries the entry id and the list position, which the callback
                // uses to find the row again.
                new TalkEntryLoader<>(this).execute(new Pair<>(entry.getId(), position), callback);
            }
        }
    }

    /**
     * Takes the current vote off the counts, adds the new one and stores the new type. It then
     * writes the entry into the API buffer, flushes it and calls loadMore. It returns the entry
     * with its previous vote type, a pair of nulls when the holder has no entry, or null when the
     * row is not laid out. Example: 5 up and 1 down with an UP vote, changed to DOWN, becomes 4 up
     * and 2 down; applying UP again restores 5 and 1.
     */
    private Pair<TalkEntry, AdminEnums.VoteType2> applyVote(int position,
                                                         AdminEnums.VoteType2 voteType) {
        Pair<TalkEntry, AdminEnums.VoteType2> entryAndVote = null;
        TalkViewHolder holder = (TalkViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            TalkEntry entry = holder.getTalkEntry();
            AdminEnums.VoteType2 fallback = null;
            if (entry != null) {
                fallback = entry.getVoteType();
                if (fallback != null) {
                    // update stats
                    switch (fallback) {
                        case UP:
                            entry.setUpVotes(entry.getUpVotes() - 1);
                            break;
                        case DOWN:
                            entry.setDownVotes(entry.getDownVotes() - 1);
                            break;
                    }
                }
                if (voteType != null) {
                    // update stats
                    switch (voteType) {
                        case UP:
                            entry.setUpVotes(entry.getUpVotes() + 1);
                            break;
                        case DOWN:
                            entry.setDownVotes(entry.getDownVotes() + 1);
                            break;
                    }
                }
                entry.setVoteType(voteType);
                BulkInsertBuffer apiClient = Application.getApi();
                apiClient.addCachedTalkEntry(entry);
                apiClient.flush();
                loadMore();
            }
            // When the holder has no entry, both members are null, and callers then send nothing.
            entryAndVote = new Pair<>(entry, fallback);
        }
        return entryAndVote;
    }

    /**
     * Applies the vote locally, then sends it: UP goes through LoadTalkEntryTask and DOWN through
     * LoadTalkTask, each with the entry id and position. voteType must be non-null, because it is
     * switched on.
     */
    private void submitVote(int position, final AdminEnums.VoteType2 voteType) {
        Pair<TalkEntry, AdminEnums.VoteType2> voted = applyVote(position, voteType);
        final TalkEntry entry = voted.first;
        final AdminEnums.VoteType2 fallBack = voted.second;
        if (entry != null) {

            ResultCallback<TalkListFragment2<Q>, Pair<Long, Integer>, com.elnedex.apphunt.api.apphunt.model.TalkEntry> callback =
                    new ResultCallback<TalkListFragment2<Q>, Pair<Long, Integer>, com.elnedex.apphunt.api.apphunt.model.TalkEntry>() {
                        @Override
                        public void onError(TalkListFragment2<Q> fragment, Pair<Long, Integer> pos, Exception exception) {
                            // Restores the previous vote type at the same position, undoing the
                            // local change before any message is shown.
                            fragment.applyVote(pos.second, fallBack);
                            BaseActivity activity = (BaseActivity) fragment.getActivity();
                            boolean showErrorSnackbar = true;
                            // A 403 while the user is disconnected gets its own message in
                            // place of the generic error snackbar.
                            if (exception instanceof GoogleJsonResponseException) {
                                GoogleJsonResponseException e = (GoogleJsonResponseException) exception;
                                if (Application.getPreferences().isDisconnected() && e.getStatusCode() == 403) {
                                    // Too many votes!
                                    activity.showSnackbar(R.string.error_too_many_anonymous_votes);
                                    showErrorSnackbar = false;
                                }
                            }
                            if (showErrorSnackbar) {
                                activity.showErrorSnackbar(exception);
                            }
                        }

                        @Override
                        public void onSuccess(TalkListFragment2<Q> fragment, Pair<Long, Integer> pos,
                                              com.elnedex.apphunt.api.apphunt.model.TalkEntry response) {
                            // Logs an event named for the direction of the vote.
                            switch (voteType) {
                                case UP:
                                    Analytics.trackEvent("CONTENT", "TALK_VOTED_UP");
                                    break;
                                case DOWN:
                                    Analytics.trackEvent("CONTENT", "TALK_VOTED_DOWN");
                                    break;
                            }
                        }
                    };
            switch (voteType) {
                case UP:
                    new LoadTalkEntryTask<>(this).execute(new Pair<>(entry.getId(), position), callback);
                    break;
                case DOWN:
                    new LoadTalkTask<>(this).execute(new Pair<>(entry.getId(), position), callback);
                    break;
            }
        }
    }

    /**
     * Returns false and shows the login dialog when no account is signed in, and true otherwise.
     * Callers vote only on true. The dialog gets the activity as Lifecycle when it implements that
     * interface, else null.
     */
    private boolean checkLoggedIn() {
        boolean loggedIn;
        if (Application.getPreferences().isDisconnected()) {
            Lifecycle fragment = getActivity() instanceof Lifecycle ?
                    ((Lifecycle) getActivity()) : null;
            LoginDialogs.showLoginDialog(getActivity(), fragment);
            loggedIn = false;
        } else {
            loggedIn = true;
        }
        return loggedIn;
    }
}

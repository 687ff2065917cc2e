/*
 * Shows the signed-in user's favourite apps as a reorderable list, optionally followed by one app
 * whose id arrives in the intent. onCreate reads both ids and starts a network fetch of the user
 * info; on success that fetch restarts loader 1, which reads the favourites from the provider in
 * stored position order. Loader 2 reads the extra app, and handleLoadResult merges both results
 * into the adapter. The user can drag rows after a press or swipe them away, and onPause saves at
 * most the first 10 entries through UpdateFavouriteAppsTask.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.binding.FragmentListItemsTopAppsBinding;
import com.elnedex.apphunt.app.loader.UpdateFavouriteAppsTask;
import com.elnedex.apphunt.app.loader.UserInfoLoader;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.adapter.ApplicationListAdapter;
import com.elnedex.apphunt.app.ui.adapter.cursor.ApplicationEntryCursorMapper;
import com.elnedex.apphunt.app.ui.decoration.GridSpacingDecoration;
import com.elnedex.apphunt.app.ui.viewholder.StrikeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserTopAppsFragment extends BaseFragment implements LoaderManager.LoaderCallbacks,
        StrikeViewHolder.PressListener {

    private long userId;
    private ApplicationListAdapter adapter;
    private ItemTouchHelper touchHelper;
    private FragmentListItemsTopAppsBinding binding;

    /**
     * Id of the app from EXTRA_APP_ENTRY_ID, or null when the intent has none; while it is set,
     * updateEmptyState keeps the empty message hidden.
     */
    private Long entryId;
    /**
     * Set when loader 2 delivers, and held here so that a later loader 1 result can append it
     * after the favourites.
     */
    private ApplicationEntry entry;

    private void loadFavouriteApps() {
        ResultCallback<UserTopAppsFragment, Long,
                com.elnedex.apphunt.api.apphunt.model.UserInfo> callback = new ResultCallback<UserTopAppsFragment, Long,
                com.elnedex.apphunt.api.apphunt.model.UserInfo>() {
            @Override
            public void onSuccess(UserTopAppsFragment fragment, Long arg2,
                                  com.elnedex.apphunt.api.apphunt.model.UserInfo result) {
                // The list is rebuilt from the provider through loader 1, not from result; result
                // only decides whether the empty state is applied now.
                fragment.getLoaderManager().restartLoader(1, null, fragment);
                if (result.getFavouriteApps() == null || result.getFavouriteApps().size() == 0) {
                    fragment.updateEmptyState();
                }
            }

            @Override
            public void onError(UserTopAppsFragment fragment, Long arg2, Exception error) {
                // Hides the progress bar even on failure, and shows the empty message if nothing
                // is listed.
                fragment.updateEmptyState();
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(error);
            }
        };
        UserInfoLoader<UserTopAppsFragment> loader = new UserInfoLoader<UserTopAppsFragment>(this);
        loader.execute(userId, callback);
    }

    private void updateEmptyState() {
        binding.centerProgressbar.setVisibility(View.GONE);
        // The empty message shows only when the adapter has no rows and no extra app was
        // requested.
        if (adapter.getItemCount() == 0 && entryId == null) {
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
    }

    private void updateMoreButton() {
        // The info container appears once there are more than 10 rows, which is the count onPause
        // keeps: 11 rows show it, 10 hide it.
        if (adapter.getItemCount() > 10) {
            binding.infoContainer.setVisibility(View.VISIBLE);
        } else {
            binding.infoContainer.setVisibility(View.GONE);
        }
    }

    public void handleLoadResult(Loader<Cursor> loader, Cursor cursor) {
        List<ApplicationEntry> entries;
        ApplicationEntryCursorMapper mapper;
        switch (loader.getId()) {
            case 1:
                // Each cursor row becomes an entry, and the extra app goes last if loader 2 has
                // already delivered it. An empty cursor adds only that extra app.
                if (cursor.moveToFirst()) {
                    entries = new ArrayList<ApplicationEntry>();
                    mapper = new ApplicationEntryCursorMapper(cursor);
                    do {
                        entries.add(BulkInsertBuffer.readApplicationEntry(cursor, mapper));
                    } while (cursor.moveToNext());
                    if (entry != null) {
                        entries.add(entry);
                    }
                    adapter.addEntries(entries);
                    updateMoreButton();
                } else {
                    if (entry != null) {
                        adapter.addEntry(entry);
                    }
                }
                updateEmptyState();
                break;
            case 2:
                // The loader 2 row takes its id from entryId. It is added now only if the
                // favourites are already in the adapter; otherwise case 1 appends it from the
                // field on the next favourites load.
                if (cursor.moveToFirst()) {
                    mapper = new ApplicationEntryCursorMapper(cursor);
                    entry = BulkInsertBuffer.readApplicationEntry(cursor, mapper);
                    entry.setId(entryId);
                    if (adapter.getItemCount() > 0) {
                        if (entry != null) {
                            adapter.addEntry(entry);
                        }
                    }
                    updateMoreButton();
                    // The extra app counts as content, so the empty message is hidden.
                    binding.titleText.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onPressed(StrikeViewHolder viewHolder) {
        // Drags begin only here, since the touch callback disables long-press dragging.
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Intent intent = getActivity().getIntent();
        LoaderManager loaderManager = getLoaderManager();
        // Loader 2 starts only when the intent names an extra app; loader 1 always starts.
        if (intent.hasExtra("EXTRA_APP_ENTRY_ID")) {
            loaderManager.initLoader(2, null, this);
        }
        loaderManager.initLoader(1, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list always belongs to the signed-in user; the intent supplies only the extra app.
        userId = Application.getPreferences().getUserId();
        entryId = null;
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("EXTRA_APP_ENTRY_ID")) {
            entryId = intent.getLongExtra("EXTRA_APP_ENTRY_ID", -1L);
        }
        loadFavouriteApps();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        switch (id) {
            case 1:
                // Favourites are sorted by their stored position column, so the saved order is
                // kept.
                loader = new CursorLoader(getActivity(), UsersProvider.getUserFavouriteAppUri(userId), null,
                        null, null, "user_favourite_apps_position");
                break;
            case 2:
                // The single row for entryId, with no sort order.
                loader = new CursorLoader(getActivity(), AppsProvider.getEntryUri(entryId), null,
                        null, null, null);
                break;
        }
        return loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentListItemsTopAppsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleLoadResult(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Trims the list returned by getEntries to its first 10 items before saving, so 13 rows
        // save positions 0 to 9.
        List<ApplicationEntry> entries = adapter.getEntries();
        while (entries.size() > 10) {
            entries.remove(entries.size() - 1);
        }
        new UpdateFavouriteAppsTask().execute(entries);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the favourites from the provider on each resume.
        getLoaderManager().restartLoader(1, null, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ApplicationListAdapter(getActivity(), this, 10);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // Connects drag and swipe handling to this adapter and fragment.
        ItemTouchHelper.Callback callback = new ItemTouchCallback(adapter, this);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.recyclerView);
        int spacing = getResources().getDimensionPixelSize(R.dimen.space_1dp);
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(spacing, 0));
    }

    /**
     * Drives drag-to-reorder and swipe-to-remove for the favourites list, changing the adapter
     * directly and the fragment's views through its private members.
     */
    static class ItemTouchCallback extends ItemTouchHelper.Callback {

        private ApplicationListAdapter adapter;
        private UserTopAppsFragment fragment;

        public ItemTouchCallback(ApplicationListAdapter adapter, UserTopAppsFragment fragment) {
            this.adapter = adapter;
            this.fragment = fragment;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Runs when a gesture on a row ends: the row's holder is recycled and the more-button
            // visibility is rechecked, since a swipe may have dropped the count to 10 or below.
            super.clearView(recyclerView, viewHolder);
            ((StrikeViewHolder) viewHolder).recycle();
            fragment.updateMoreButton();
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Dragged rows move only vertically, and a swipe to either side removes a row.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // Every row between the two positions shifts by one, so each is redecorated for its
            // new index; moving 5 to 2 redecorates rows 2 to 5.
            adapter.moveItem(from, to);
            if (from > to) {
                int tmp = from;
                from = to;
                to = tmp;
            }
            for (int i = from; i <= to; i++) {
                StrikeViewHolder holder = (StrikeViewHolder)
                        recyclerView.findViewHolderForAdapterPosition(i);
                adapter.decorateItemHolder(holder, i);
            }
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // A row is highlighted while it is dragged or swiped, and unhighlighted when it is
            // released with a holder. ItemTouchHelper also reports the idle state with a null
            // holder, and then the whole list is refreshed.
            super.onSelectedChanged(viewHolder, actionState);
            StrikeViewHolder strikeVH = (StrikeViewHolder) viewHolder;
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                strikeVH.setHighlighted(true);
            } else if (viewHolder != null) {
                strikeVH.setHighlighted(false);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // Removes the swiped row. If that leaves no rows, the empty message appears directly,
            // without the extra-app check in updateEmptyState.
            adapter.removeItem(viewHolder.getAdapterPosition());
            if (adapter.getItemCount() == 0) {
                fragment.binding.titleText.setVisibility(View.VISIBLE);
            }
        }
    }

}

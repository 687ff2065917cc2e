/*
 * Shows the users marked as top users in a grid, highest hunter score first, below a help header.
 * onCreate starts TopUsersRefresher, and loader 1 reads matching rows from the users content
 * provider. onActivityCreated starts that loader once, and onResume restarts it each time the
 * screen returns. Each finished cursor goes to the user adapter, which FooterAdapter wraps to add
 * the header. The empty view is shown when the user adapter reports no items. Clicking a row opens
 * that user's screen, and the info callbacks open dialogs.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.format.DebugLog;
import com.elnedex.apphunt.app.loader.TopUsersRefresher;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.app.ui.adapter.FooterAdapter;
import com.elnedex.apphunt.app.ui.adapter.UserCursorAdapter;
import com.elnedex.apphunt.app.ui.callback.UserRowListener;
import com.elnedex.apphunt.app.ui.decoration.GridSpacingDecoration;
import com.elnedex.apphunt.app.ui.dialog.MakersInfoDialogFragment;
import com.elnedex.apphunt.app.ui.dialog.TopHunterInfoDialogFragment;
import com.elnedex.apphunt.app.ui.viewholder.UserViewHolder;

public class TopHuntersFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        FooterAdapter.FooterAdapterCallback, UserRowListener {

    /**
     * Projection for the loader; the id column is qualified with the user table name.
     */
    public static final String[] USER_COLUMNS = new String[]{
            "user._id",
            "user_image_url",
            "user_name",
            "user_tagline",
            "user_times_flagged",
            "user_comments",
            "user_apps_shared",
            "user_anonymous",
            "user_hunter_score",
            "user_hunter_score_apps",
            "user_hunter_score_talks",
            "user_hunter_score_comments",
            "user_hunter_score_installs",
            "user_hunter_score_upvoted_comments",
            "user_hunter_score_upvoted_apps",
            "user_hunter_score_upvoted_talks",
    };

    private RecyclerView recyclerView;

    private UserCursorAdapter usersAdapter;
    private TextView emptyView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LoaderManager loaderManager = getLoaderManager();

        Loader<Cursor> loader = loaderManager.getLoader(1);
        // Checking first means an existing loader with id 1 is left as it is rather than
        // initialised again.
        if (loader == null) {
            loaderManager.initLoader(1, null, this);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);

        // The refresh starts on every creation, separately from the cursor loader.
        new TopUsersRefresher<>(this).execute(null, null);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle loaderArgs) {
        Loader<Cursor> loader = null;

        // Any id other than 1 yields a null loader.
        switch (loaderId) {
            case 1:
                Uri queryUri = UsersProvider.getUserUri();
                // Only rows whose user_top_user column is non-null count as top users.
                String where = "user_top_user NOT NULL";
                // Ordering by the negated score sorts descending: scores 10 and 40 become -10 and
                // -40, so the row with 40 comes first.
                String orderBy = "-user_hunter_score";
                loader = new CursorLoader(getActivity(), queryUri, USER_COLUMNS, where, null, orderBy);
                break;
        }

        return loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_items, container, false);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        onUsersLoaded(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("TOP_HUNTERS");

        // Restarting drops the previous load and queries again, so the list is re-read each time
        // the screen resumes.
        getLoaderManager().restartLoader(1, null, this);
    }

    @Override
    public void onViewCreated(final View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        usersAdapter = new UserCursorAdapter(this, this);
        usersAdapter.setCompact(true);

        // The fragment is the FooterAdapter callback, so the header view comes from
        // createHeaderView.
        FooterAdapter footerAdapter = new FooterAdapter<>(usersAdapter, this, null);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // Starts as a single column; the posted runnable below may replace it once the width is
        // known.
        final RecyclerView.LayoutManager manager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(footerAdapter);

        int bigSpace = getResources().getDimensionPixelSize(R.dimen.space_4dp);
        int smallSpace = getResources().getDimensionPixelSize(R.dimen.space_1dp);
        recyclerView.addItemDecoration(new GridSpacingDecoration(smallSpace, bigSpace));

        emptyView = (TextView) rootView.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);

        // Once laid out, switch to as many columns as fit, with the header spanning the full row
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // Worked: a 1080 px wide view with a 400 px item_max_width gives 1080 / 400 = 2.7,
                // truncated to 2 columns; a result of 0 or 1 keeps the single-column manager.
                final int spanCount = (int) (rootView.getWidth() / getResources().getDimension(R.dimen.item_max_width));
                if (spanCount > 1) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL, false);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            return position == 0 ? spanCount : 1;
                        }

                        @Override
                        public int getSpanIndex(int position, int spanCount) {
                            // Position 0 is the header, so items count from position 1: with 2
                            // columns, positions 1, 2 and 3 get span indices 0, 1 and 0.
                            return position == 0 ? 0 : (position - 1) % spanCount;
                        }
                    });
                    TopHuntersFragment.this.recyclerView.setLayoutManager(gridLayoutManager);
                }
            }
        });
    }

    public void onUsersLoaded(Loader<Cursor> loader, Cursor cursor) {
        // Pointing the cursor at the top-users URI means a change notified there marks this
        // cursor's data as changed, which lets the loader reload.
        cursor.setNotificationUri(getContext().getContentResolver(), UsersProvider.getUserTopUri());

        DebugLog.logCursor(cursor);

        usersAdapter.swapCursor(cursor);

        // The count comes from the user adapter rather than the wrapping FooterAdapter, so the
        // header is not counted.
        if (usersAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public View createHeaderView(ViewGroup parent) {
        TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_header_text, recyclerView, false);
        textView.setText(R.string.top_hunters_help);
        return textView;
    }

    @Override
    public void onUserClicked(int position) {
        // The view holder supplies both the user and the avatar, name and subtitle views passed on
        // to UserActivity.launch.
        UserViewHolder item = (UserViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        HuntUser aHunter = item.getUser();

        UserActivity.launch((BaseActivity) getActivity(), aHunter.getId(), item.getAvatar(), item
                .getNameView(), item.getSubtitleView(), null);
    }

    @Override
    public void onMakersInfoClicked() {
        MakersInfoDialogFragment infoDialogFragment = new MakersInfoDialogFragment();
        infoDialogFragment.show(getFragmentManager(), null);
    }

    @Override
    public void onTopHunterInfoClicked() {
        TopHunterInfoDialogFragment infoDialogFragment = new TopHunterInfoDialogFragment();
        infoDialogFragment.show(getFragmentManager(), null);
    }
}

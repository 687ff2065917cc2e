package com.elnedex.apphunt.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.base.ListLoader;
import com.elnedex.apphunt.app.base.ListLoaderContract;
import com.elnedex.apphunt.app.data.model.AppEntity;
import com.elnedex.apphunt.app.loader.LoaderListener;
import com.elnedex.apphunt.app.loader.QueryFilter;
import com.elnedex.apphunt.app.loader.UserQuery;
import com.elnedex.apphunt.app.loader.UserVotesLoader;
import com.elnedex.apphunt.app.provider.DataProvider;
import com.elnedex.apphunt.common.SortField;

/**
 * Apps a user voted for, sorted by vote date. It defaults to the current user when the intent has
 * no user id.
 */
public class UserVotesFragment extends BaseListFragment {

    private long userId;

    @Override
    protected ListLoader createLoader() {
        return createVoteLoader();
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
        return DataProvider.getUserVotesUri(userId);
    }

    protected ListLoaderContract<LoaderPair<AppEntity, UserQuery>, UserQuery, LoaderListener> createVoteLoader() {
        return new UserVotesLoader<>(this);
    }

    @Override
    protected String getSortOrder() {
        // This fixed key is returned whatever order onCreate sets.
        return "-user_app_vote_date";
    }

    @Override
    protected QueryFilter getFilter() {
        return createVoteFilter();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without EXTRA_USER_ID the list shows the current user's votes.
        userId = getActivity().getIntent().getLongExtra("EXTRA_USER_ID", Application.getInstance().getUserId());
        setOrder(SortField.DATE);
        // This list adds no options menu entries.
        setHasOptionsMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        final Intent intent = getActivity().getIntent();
        // myId is a Long that getLongExtra unboxes, so a null id would throw NullPointerException.
        final Long myId = Application.getInstance().getUserId();
        // Read again on each resume so the id follows the activity's current intent.
        userId = intent.getLongExtra("EXTRA_USER_ID", myId);
        // Compares numerically, because userId is a primitive long and myId is unboxed.
        if (userId == myId) {
            Analytics.trackScreen("MY_VOTES");
        } else {
            Analytics.trackScreen("USER_VOTES");
        }
    }

    protected UserQuery createVoteFilter() {
        // A new filter is built for each call from the current userId.
        return new UserQuery(userId);
    }
}

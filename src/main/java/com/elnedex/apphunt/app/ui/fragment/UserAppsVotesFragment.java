/*
 * Lists the applications a user has voted for, loaded through AppVotesLoader from that user's vote
 * URI, with the options menu hidden. The user id comes from the intent's "EXTRA_USER_ID" extra,
 * with the signed-in user as default. It is read in onCreate and again in onResume, where it also
 * picks which screen name is logged. createPager builds a new AppVotesLoader on every call, and
 * createRequest wraps the id in a new ItemIdHolder.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.loader.AppVotesLoader;
import com.elnedex.apphunt.app.loader.ItemIdHolder;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.common.AdminEnums.SortOrder;

public class UserAppsVotesFragment extends AppListFragment {

    private long userId;

    @Override
    protected ListAdapterBase createPager() {
        return loadMoreIfNeeded();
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
        return UsersProvider.getUserAppVoteUri(userId);
    }

    @Override
    protected PageRequest createRequest() {
        return hideRetryFooter();
    }

    protected NetworkRequest<PagedListFragment<ApplicationEntry, ItemIdHolder>, ItemIdHolder,
            PageResult> loadMoreIfNeeded() {
        return new AppVotesLoader<>(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the arguments passed in the intent
        Intent intent = getActivity().getIntent();
        // Without the extra, the list shows the signed-in user's votes.
        userId = intent.getLongExtra("EXTRA_USER_ID", Application.getInstance().getUserId());

        // Set the sort order
        setSortOrder(SortOrder.DATE);
        setHasOptionsMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getActivity().getIntent();
        Long myUserId = Application.getInstance().getUserId();
        // Read again on resume so the URI and the tracked screen follow the activity's current
        // intent.
        userId = intent.getLongExtra("EXTRA_USER_ID", myUserId);
        // myUserId is unboxed because userId is a primitive long, so equal ids match by value.
        if (userId == myUserId) {
            Analytics.trackScreen("MY_VOTES");
        } else {
            Analytics.trackScreen("USER_VOTES");
        }
    }

    @Override
    protected String getSortOrder() {
        // A fixed string on the vote-date column, returned whatever SortOrder onCreate set.
        return "-user_app_vote_date";
    }

    protected ItemIdHolder hideRetryFooter() {
        // A new holder per request, built from the current userId.
        return new ItemIdHolder(userId);
    }
}

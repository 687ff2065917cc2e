/*
 * Lists the apps a user has voted for, using the votes loader as pager and a fixed vote-date sort
 * string. The user id comes from EXTRA_USER_ID, defaulting to the signed-in user's id. It is read
 * in onCreate and again on each resume. It feeds the content URI, each ItemIdHolder request and
 * the choice of analytics screen.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.loader.ItemIdHolder;
import com.elnedex.apphunt.app.loader.AppVotesLoader;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.common.AdminEnums.SortOrder;

public class UserVotesFragment extends AppListFragment<ItemIdHolder> {

    private long userId;

    @Override
    protected ListAdapterBase createPager() {
        // Delegates to createVoteLoader, whose typed loader this raw-typed override hands back.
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
        return UsersProvider.getUserAppVoteUri(userId);
    }

    protected NetworkRequest<PagedListFragment<ApplicationEntry, ItemIdHolder>, ItemIdHolder, PageResult> createVoteLoader() {
        return new AppVotesLoader<>(this);
    }

    @Override
    protected String getSortOrder() {
        // Overrides the base class's sort string with this constant.
        return "-user_app_vote_date";
    }

    @Override
    protected ItemIdHolder createRequest() {
        return createVoteFilter();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getActivity().getIntent().getLongExtra("EXTRA_USER_ID", Application.getPreferences().getUserId());
        setSortOrder(SortOrder.DATE);
        // The fragment adds no items to the options menu.
        setHasOptionsMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        final Intent intent = getActivity().getIntent();
        final Long myId = Application.getPreferences().getUserId();
        userId = intent.getLongExtra("EXTRA_USER_ID", myId);
        // The comparison is by value after unboxing myId; launching without the extra reports
        // MY_VOTES.
        if (userId == myId) {
            Analytics.trackScreen("MY_VOTES");
        } else {
            Analytics.trackScreen("USER_VOTES");
        }
    }

    protected ItemIdHolder createVoteFilter() {
        return new ItemIdHolder(userId);
    }
}

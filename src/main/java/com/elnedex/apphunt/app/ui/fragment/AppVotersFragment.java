/*
 * Lists the users who voted on one application, using AppsProvider's user-vote URI for the id
 * taken from the activity intent's EXTRA_TALK_ID. Pages come from AppVotesLoader2, and each
 * request is an ItemIdHolder for the same id.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.net.Uri;
import android.os.Bundle;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.loader.AppVotesLoader2;
import com.elnedex.apphunt.app.loader.ItemIdHolder;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.ui.adapter.UserCursorAdapter;

public class AppVotersFragment extends UserListFragment {

    /**
     * Boxed, so it stays null until onCreate assigns it.
     */
    private Long talkId;

    /**
     * Override this method to set your ordering preferences
     *
     * @return the sorting order
     */
    @Override
    protected String getSortOrder() {
        // The string is handed as is to the base list as its sort order.
        return "-user_app_vote_date";
    }

    @Override
    protected ListAdapterBase<PagedListFragment<HuntUser, ItemIdHolder>, ItemIdHolder, PageResult> createPager() {
        return new AppVotesLoader2<>(this);
    }

    @Override
    protected String[] getProjection() {
        return UserCursorAdapter.PROJECTION_FULL;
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
        return AppsProvider.getUserVoteUri(talkId);
    }

    @Override
    protected PageRequest createRequest() {
        return createIdHolder();
    }

    protected ItemIdHolder createIdHolder() {
        return new ItemIdHolder(talkId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null id becomes 0 so it can serve as the getLongExtra default. An intent without the
        // extra then gives 0.
        if (talkId == null) {
            talkId = 0L;
        }
        talkId = getActivity().getIntent().getLongExtra("EXTRA_TALK_ID", talkId);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("APPLICATION_VOTERS");
    }
}

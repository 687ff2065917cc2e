/*
 * Lists the talks a user has voted on, newest vote first. The user is the one whose id comes in
 * the launching intent, or the signed-in user when there is none. That id feeds the content URI,
 * the request object from hideRetryFooter and the network loader from loadMoreIfNeeded. The
 * options menu is turned off and the order is fixed to DATE.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.loader.ItemIdHolder;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.loader.UserTalkVotesLoader;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.common.AdminEnums;

public class UserTalksVotesFragment extends TalkListFragment2 {

    private long userId;

    @Override
    protected String getSortOrder() {
        return "-user_talk_vote_date";
    }

    @Override
    protected ListAdapterBase createPager() {
        return loadMoreIfNeeded();
    }

    /**
     * No selection and no arguments, so every row under the user's vote URI is listed.
     */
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
        return UsersProvider.getUserTalkVoteUri(userId);
    }

    protected NetworkRequest<PagedListFragment<TalkEntry, ItemIdHolder>, ItemIdHolder, PageResult> loadMoreIfNeeded() {
        return new UserTalkVotesLoader<PagedListFragment<TalkEntry, ItemIdHolder>>(this);
    }

    @Override
    protected PageRequest createRequest() {
        return hideRetryFooter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        userId = intent.getLongExtra("EXTRA_USER_ID", Application.getPreferences().getUserId());
        setOrder(AdminEnums.SortOrder.DATE);
        setHasOptionsMenu(false);
    }

    protected ItemIdHolder hideRetryFooter() {
        return new ItemIdHolder(userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getActivity().getIntent();
        Long myId = Application.getPreferences().getUserId();
        // Read again on resume, as in onCreate, so the id follows the activity's current intent.
        userId = intent.getLongExtra("EXTRA_USER_ID", myId);
        // myId is unboxed here, so the ids are compared by value; the screen is reported as the
        // user's own votes only when they match.
        if (userId == myId) {
            Analytics.trackScreen("MY_VOTES");
        } else {
            Analytics.trackScreen("USER_VOTES");
        }
    }
}

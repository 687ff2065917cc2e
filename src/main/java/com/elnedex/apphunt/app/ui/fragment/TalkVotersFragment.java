/*
 * Lists the users who voted on one talk. It gives UserListFragment the talk's vote URI, a
 * projection without relation columns, a sort on vote date and a TalkVotesLoader pager. Its page
 * requests carry the talk id from the activity's intent.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.net.Uri;
import android.os.Bundle;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.loader.ItemIdHolder;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.loader.TalkVotesLoader;
import com.elnedex.apphunt.app.provider.TalksProvider;
import com.elnedex.apphunt.app.ui.adapter.UserCursorAdapter;

public class TalkVotersFragment extends UserListFragment {
    private Long talkId;

    protected ItemIdHolder onStart2() {
        // Wraps the talk id as the page request for the pager.
        return new ItemIdHolder(talkId);
    }

    @Override
    protected String getSortOrder() {
        return "-user_talk_vote_date";
    }

    @Override
    protected ListAdapterBase<PagedListFragment<HuntUser, ItemIdHolder>, ItemIdHolder, PageResult> createPager() {
        // A new loader bound to this fragment.
        return new TalkVotesLoader<>(this);
    }

    /* UserListFragment implementation */
    @Override
    protected String[] getProjection() {
        return UserCursorAdapter.PROJECTION_NO_RELATION;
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
        return TalksProvider.getTalkUserVoteUri(talkId);
    }

    @Override
    protected PageRequest createRequest() {
        return onStart2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the intent has no EXTRA_TALK_ID; a value already set is kept as the
        // default.
        if (talkId == null) {
            talkId = 0L;
        }
        talkId = getActivity().getIntent().getLongExtra("EXTRA_TALK_ID", talkId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a view of the voters screen on each resume.
        Analytics.track("TALK_VOTERS");
    }
}

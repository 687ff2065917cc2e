package com.elnedex.apphunt.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.model.Comment;
import com.elnedex.apphunt.app.loader.ItemIdHolder;
import com.elnedex.apphunt.app.loader.LoadCommentsTask;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.ui.adapter.CommentAdapter;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;

/**
 * Comments written by a user, on applications and talks alike, so each row shows the entry it
 * belongs to. It defaults to the current user when the intent has no user id.
 */
public class UserCommentsFragment extends CommentListFragment<ItemIdHolder> {

    private long userId;

    @Override
    protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, Comment> createAdapter() {
        adapter2 = new CommentAdapter(this, this, this, this, true, this, true);
        return adapter2;
    }

    @Override
    protected ListAdapterBase<PagedListFragment<Comment, ItemIdHolder>, ItemIdHolder, PageResult> createPager() {
        return new LoadCommentsTask<>(this);
    }

    @Override
    protected ItemIdHolder createRequest() {
        // The request holds the id of the user whose comments are loaded.
        return new ItemIdHolder(userId);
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
        return UsersProvider.getUserCommentUri(userId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without EXTRA_USER_ID the signed-in user's id is used.
        userId = getActivity().getIntent().getLongExtra("EXTRA_USER_ID",
                Application.getPreferences().getUserId());
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getActivity().getIntent();
        Long myUserId = Application.getPreferences().getUserId();
        userId = intent.getLongExtra("EXTRA_USER_ID", myUserId);
        // The signed-in user's own comments are tracked as a separate screen from another user's.
        if (userId == myUserId) {
            Analytics.trackScreen("MY_COMMENTS");
        } else {
            Analytics.trackScreen("USER_COMMENTS");
        }
    }
}

/*
 * Shows a paged list of all comments from the comment content URI, using the shared comment list
 * screen. Rows are fetched a page at a time by a CommentsPageTask built with a plain PageRequest.
 * Each comment row also shows the app and talk it belongs to.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.elnedex.apphunt.app.admin.task.CommentsPageTask;
import com.elnedex.apphunt.app.api.model.Comment;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.provider.DataProvider;
import com.elnedex.apphunt.app.ui.adapter.CommentAdapter;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.fragment.PagedListFragment;

public class CommentListFragment extends com.elnedex.apphunt.app.ui.fragment.CommentListFragment<PageRequest> {

    @Override
    protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, Comment> createAdapter() {
        // The cast relies on the superclass returning a CommentAdapter; any other adapter type
        // would throw ClassCastException here, before the two display flags are set.
        CommentAdapter commentAdapter = (CommentAdapter) super.createAdapter();
        commentAdapter.setShowApp(true);
        commentAdapter.setShowTalk(true);
        return commentAdapter;
    }

    @Override
    protected ListAdapterBase<PagedListFragment<Comment, PageRequest>, PageRequest, PageResult> createPager() {
        return new CommentsPageTask<>(this);
    }

    @Override
    protected String getSortOrder() {
        // The sort string is passed to the base list fragment as given, and it orders the cursor
        // rows read from the comment URI.
        return "-comment_date";
    }

    @Override
    protected String getSelection() {
        // A null selection, together with the null args below, leaves the query unfiltered, so
        // every row under the comment URI is listed.
        return null;
    }

    @Override
    protected String[] getSelectionArgs() {
        return null;
    }

    @Override
    protected Uri getContentUri() {
        return DataProvider.getCommentUri();
    }

    @Override
    protected PageRequest createRequest() {
        return new PageRequest();
    }
}

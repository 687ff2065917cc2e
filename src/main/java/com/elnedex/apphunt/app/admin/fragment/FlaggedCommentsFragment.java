/*
 * Admin list of comments from the last maxAgeDays days whose down votes exceed their up votes. It
 * reuses CommentListFragment, with the adapter switched to show the app. The same day count drives
 * both sides: getSelectionArgs turns it into a cutoff time for the local query, and createRequest
 * sends it in a DaysFilter to CommentsByDaysPageTask, which loads the pages.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elnedex.apphunt.app.admin.task.CommentsByDaysPageTask;
import com.elnedex.apphunt.app.admin.task.DaysFilter;
import com.elnedex.apphunt.app.api.model.Comment;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.provider.DataProvider;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.ui.adapter.CommentAdapter;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.fragment.CommentListFragment;
import com.elnedex.apphunt.app.ui.fragment.PagedListFragment;

import java.util.concurrent.TimeUnit;

public class FlaggedCommentsFragment extends CommentListFragment {

    /**
     * Length of the window in days. The constructor fixes it at 7, and both the local cutoff and
     * the page request use it.
     */
    private int maxAgeDays;

    public FlaggedCommentsFragment() {
        maxAgeDays = 7;
    }

    @Override
    protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, Comment> createAdapter() {
        // The cast assumes the parent's adapter is a CommentAdapter.
        CommentAdapter adapter = (CommentAdapter) super.createAdapter();
        adapter.setShowApp(true);
        return adapter;
    }

    // recent comments with more down votes than up votes (PagedListFragment takes the WHERE
    // clause from getSelection)
    @Override
    protected String getSelection() {
        return "comment_date>=? AND ( comment_down_votes-comment_up_votes ) > 0";
    }

    @Override
    protected ListAdapterBase<PagedListFragment<Comment, DaysFilter>, DaysFilter,
            PageResult> createPager() {
        return new CommentsByDaysPageTask<>(this);
    }

    // newest comments first
    @Override
    protected String getSortOrder() {
        return "-comment_date";
    }

    @Override
    protected String[] getSelectionArgs() {
        // The cutoff is the current time minus the window in milliseconds; with 7 days that is now
        // minus 604800000. It fills the single ? in getSelection and is recomputed on each call,
        // so the window moves with the clock.
        return new String[]{Long.toString(System.currentTimeMillis() - TimeUnit.DAYS.toMillis
                (maxAgeDays))};
    }

    @Override
    protected Uri getContentUri() {
        // Unlike the flag screens, this uses the main DataProvider's comment URI.
        return DataProvider.getCommentUri();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    protected PageRequest createRequest() {
        return createCommentModel();
    }

    protected DaysFilter createCommentModel() {
        // A new DaysFilter is built for each request and carries the same day count as the local
        // cutoff.
        DaysFilter filter = new DaysFilter();
        filter.setDays(maxAgeDays);
        return filter;
    }

}

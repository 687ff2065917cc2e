/*
 * Shows the user's bookmarks, each pointing at an app or a talk, read from the bookmark content
 * URI in bookmark_date order and paged by a BookmarksLoader. The fragment is its own adapter's
 * click listener. A click finds the bound view holder at the adapter position and opens the
 * application or talk screen, passing that row's views along. After layout it sets up spacing,
 * plus a grid layout on tablets.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.Bookmark;
import com.elnedex.apphunt.app.binding.ApplicationItemBinding;
import com.elnedex.apphunt.app.binding.TalkEntrySummaryBinding;
import com.elnedex.apphunt.app.format.DeviceInfo;
import com.elnedex.apphunt.app.loader.BookmarksLoader;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.TalkActivity;
import com.elnedex.apphunt.app.ui.adapter.BookmarkAdapter;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.callback.AppClickListener;
import com.elnedex.apphunt.app.ui.callback.TalkClickListener;
import com.elnedex.apphunt.app.ui.decoration.GridSpacingDecoration;
import com.elnedex.apphunt.app.ui.viewholder.BookmarkViewHolder;
import com.elnedex.apphunt.app.ui2.Lifecycle;

public class BookmarksFragment extends PullRefreshListFragment<Bookmark, PageRequest>
                               implements Lifecycle, AppClickListener, TalkClickListener {

    @Override
    protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, Bookmark> createAdapter() {
        // The fragment fills all three constructor parameters; it implements both click callbacks.
        return new BookmarkAdapter(this, this, this);
    }
    @Override
    public void onAppClicked(int position) {
        // findViewHolderForAdapterPosition returns null when no holder is bound at that position,
        // so this relies on the position coming from a row that is still laid out.
        BookmarkViewHolder holder =
                (BookmarkViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        Bookmark bookmark = holder.getBookmark();
        ApplicationItemBinding itemBinding = holder.getAppBinding().entryBinding;
        // Passes the entry id and the row's icon, title and description views; the last argument
        // is null.
        ApplicationActivity.startApplicationActivity(
                (BaseActivity) getActivity(),
                bookmark.getApplicationEntryId(),
                itemBinding.icon,
                itemBinding.title,
                itemBinding.description,
                null);
    }
    @Override
    public void onTalkClicked(int position) {
        BookmarkViewHolder holder =
                (BookmarkViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        Bookmark bookmark = holder.getBookmark();
        TalkEntrySummaryBinding talkBinding = holder.getTalkBinding().talkEntryBookmarkBinding;
        // Passes the talk id with the row's icon and title views, then null and Boolean.TRUE.
        TalkActivity.launch((BaseActivity) getActivity(),
                bookmark.getTalkId(),
                talkBinding.iconView,
                talkBinding.titleView,
                null,
                Boolean.TRUE);
    }

    @Override
    protected ListAdapterBase<PagedListFragment<Bookmark, PageRequest>, PageRequest, PageResult> createPager() {
        return new BookmarksLoader<>(this);
    }

    @Override
    protected String getSortOrder() {
        return "-bookmark_date";
    }
    @Override
    protected String[] getProjection() {
        return BookmarkAdapter.PROJECTION;
    }
    @Override
    protected String getSelection() {
        // A null selection with null args returns every row of the bookmark URI.
        return null;
    }
    @Override
    protected String[] getSelectionArgs() {
        return null;
    }

    @Override
    protected Uri getContentUri() {
        return UsersProvider.getBookmarkUri();
    }

    @Override
    protected PageRequest createRequest() {
        // A plain PageRequest with no filter fields.
        return new PageRequest();
    }

    /**
     * Login state changes need no action here.
     */
    @Override
    public void onLoggedIn() {
        // Nothing to do
    }
    @Override
    public void onLoggedOut() {
        // Nothing to do
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }
    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("BOOKMARKS");
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting defers the work until the view is attached. The fragment may be detached by
        // then, and getResources would throw, hence the early return.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                Resources resources = getResources();
                int spaceOneDp = resources
                        .getDimensionPixelSize(R.dimen.space_1dp);
                int spaceFourDp = resources
                        .getDimensionPixelSize(R.dimen.space_4dp);
                if (DeviceInfo.isTablet(getContext())) {
                    // Tablets switch to setupGridLayout(2, 1, false) with 1dp and 4dp spacing;
                    // phones keep the default layout with 1dp and 0 spacing.
                    setupGridLayout(2, 1, false);
                    recyclerView.addItemDecoration(
                            new GridSpacingDecoration(
                                    spaceOneDp, spaceFourDp));
                } else {
                    recyclerView.addItemDecoration(
                            new GridSpacingDecoration(
                                    spaceOneDp, 0));
                }
            }
        });
    }
}

/*
 * Abstract base for lists of users shown as spaced cards, with no options menu and pull-to-refresh
 * turned off. A row click opens that user's screen with shared element views, and two info actions
 * open dialogs. After layout, the list switches to a grid when its width fits more than one card.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.adapter.UserCursorAdapter;
import com.elnedex.apphunt.app.ui.callback.UserRowListener;
import com.elnedex.apphunt.app.ui.decoration.SpacingDecoration;
import com.elnedex.apphunt.app.ui.dialog.MakersInfoDialogFragment;
import com.elnedex.apphunt.app.ui.dialog.TopHunterInfoDialogFragment;
import com.elnedex.apphunt.app.ui.viewholder.UserViewHolder;

public abstract class UserListFragment<Q extends PageRequest>
        extends PullRefreshListFragment<HuntUser, Q>
        implements UserRowListener {


    @Override
    protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, HuntUser> createAdapter() {
        return new UserCursorAdapter(this, this);
    }

    /**
     * Finds the clicked row's holder and passes the user id, with the avatar, name, subtitle and
     * card views, to UserActivity.
     */
    @Override
    public void onUserClicked(int step) {
        final UserViewHolder holder = (UserViewHolder) recyclerView.findViewHolderForAdapterPosition(step);
        UserActivity.launch((BaseActivity) getActivity(), holder.getUser().getId(),
                holder.getAvatar(), holder.getNameView(), holder.getSubtitleView(),
                holder.getCardView());
    }

    @Override
    public void onTopHunterInfoClicked() {
        new TopHunterInfoDialogFragment().show(getFragmentManager(), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRefreshEnabled(false);
        final int spacing = getResources().getDimensionPixelOffset(R.dimen.space_8dp);
        recyclerView.addItemDecoration(new SpacingDecoration(spacing));

        // Posted so that the view has its measured width. The span is the width divided by the
        // card width plus four 8dp spaces: with a width of 1080 px, a 300 px card and 8dp at 24
        // px, 1080 / 396 truncates to 2. A span of 1 or 0 keeps the current layout.
        view.post(new Runnable() {
            @Override
            public void run() {
                final int width = view.getWidth();
                final Resources resources = getResources();
                final float itemWidth = resources.getDimension(R.dimen.item_user_width);
                final float itemSpacing = 4 * resources.getDimension(R.dimen.space_8dp);
                final int span = (int) (width / (itemWidth + itemSpacing));
                if (span > 1) {
                    setupGridLayout(span, 1, false);
                }
            }
        });
    }

    @Override
    public void onMakersInfoClicked() {
        new MakersInfoDialogFragment().show(getFragmentManager(), null);
    }
}

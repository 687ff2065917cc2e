/*
 * Interleaves ad rows into the comment list: position 3 and every 14th position after it hold an
 * ad of view type 2. Every other position maps back to a cursor row by subtracting the ads before
 * it. Item count, ids, view types and binding all follow this same layout. One ad container is
 * built up front and given to the first ad holder; later ad holders build their own. Both display
 * flags are passed as false, so comment holders receive the vote listener.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.ui.callback.CommentActionListener;
import com.elnedex.apphunt.app.ui.callback.AppClickListener;
import com.elnedex.apphunt.app.ui.callback.UserRowListener;
import com.elnedex.apphunt.app.ui.callback.TalkClickListener;
import com.elnedex.apphunt.app.ui.viewholder.CommentViewHolder;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;

public class CommentWithAdAdapter extends CommentAdapter {

    private View adView;

    private int adSlotWidth;

    public CommentWithAdAdapter(BaseFragment fragment,
                                CommentActionListener viewHolder,
                                UserRowListener voteListener,
                                AppClickListener appClickListener,
                                TalkClickListener talkClickListener) {
        super(fragment, viewHolder, voteListener, appClickListener, false,
                talkClickListener, false);

        adSlotWidth= AdViewFactory.calculateItemWidth(fragment.getContext());
        adView = AdViewFactory.createAdContainer(inflater, adSlotWidth);
    }

    // Ads sit at position 3 and every 14 positions after it; maps a list position to a cursor position
    private int toCommentPosition(int position) {
        // Example: position 5 has one ad before it and gives row 4; position 18 has ads at 3 and
        // 17 before it and gives row 16.
        return position >= 3 ? position - ((position - 3)/14 + 1) : position;
    }

    @Override
    public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        CommentViewHolder viewHolder;
        switch (viewType) {
            case 2:
                FrameLayout view = (FrameLayout) inflater.inflate(R.layout.view_adv,
                        parent, false);
                // The prebuilt container goes to the first ad holder only. Clearing the field
                // afterwards makes each later ad holder build its own, since a view can sit in
                // only one parent at a time.
                if (adView == null) {
                    adView = AdViewFactory.createAdContainer(inflater, adSlotWidth);
                }
                view.addView(adView);
                adView = null;
                return new AdViewHolder(view);
            default:
                viewHolder = super.createCommentViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    public void bindItem(CommentViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 2: // Do Nothing on Ad
                break;
            default:
                // Goes to the cursor base bind, which moves the cursor to the mapped row before
                // binding.
                super.onBindViewHolder(holder, toCommentPosition(position));
        }
    }

    @Override
    public int getItemCount() {
        int count = getCursorCount();
        int addPages = count - 3;
        if (addPages >= 0) {
            // Example: 16 comments give addPages 13, which adds 2 ads for 18 positions, with ads
            // at 3 and 17. Fewer than 3 comments add no ad.
            count += (addPages / 13 + 1);
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        long id;
        if ((position - 3) % 14 == 0) {
            // Ad ids are negative: -10 for the first ad, -11 for the next, and so on.
            id = -((position - 3) / 14 + 10);
        } else {
            id = super.getItemId(toCommentPosition(position));
        }
        return id;
    }

    @Override
    public int getItemViewType(int position) {
        // Overrides the base, so the cursor is not moved here. Positions below 3 give a negative
        // remainder and so are comments.
        return (position - 3) % 14 == 0 ? 2 : 1;
    }

    private class AdViewHolder extends CommentViewHolder {
        private AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

}

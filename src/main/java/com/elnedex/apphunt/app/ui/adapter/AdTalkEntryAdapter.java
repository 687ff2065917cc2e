/*
 * Interleaves ad rows into the talk list of its parent adapter. After the first three talks, every
 * fourteenth adapter position (3, 17, 31, ...) is an ad row of view type 2, and every other
 * position is a talk row of type 1, mapped back to a cursor position before binding. Item count,
 * ids, view types and binding all share this 3-plus-14 spacing, so a change in one method has to
 * be made in all of them. Each ad row holds one ad container built by AdViewFactory, and ad rows
 * are never rebound.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.ui.callback.TalkClickListener;
import com.elnedex.apphunt.app.ui.callback.TalkVoteListener;
import com.elnedex.apphunt.app.ui.viewholder.TalkViewHolder;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;

public class AdTalkEntryAdapter extends TalkEntryAdapter {

    private class AdViewHolder extends TalkViewHolder {

        private AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    private int columnWidth;
    /**
     * Ad container waiting to be attached to the next ad row. It is set to null once used, so the
     * following ad row builds a fresh one, because a view can only be added to one parent.
     */
    private View adView;

    public AdTalkEntryAdapter(BaseFragment fragment, TalkClickListener clickListener,
            TalkVoteListener voteListener, boolean showRank) {
        super(fragment, clickListener, voteListener, showRank);

        this.columnWidth = AdViewFactory.calculateItemWidth(fragment.getContext());

        // Prepare the first ad view ahead of time
        this.adView = AdViewFactory.createAdContainer(inflater, columnWidth);
    }

    // Maps an adapter position to a cursor position, skipping the ad rows at 3, 17, 31, ...
    private int toTalkPosition(int adapterPosition) {
        // Subtracts the number of ad rows at or before the position. For position 20 the ads at 3
        // and 17 give (20-3)/14+1 = 2, so it shows cursor row 18. Only talk rows go through this;
        // for an ad position it would give the index of the talk before it.
        return (adapterPosition < 3) ? adapterPosition : adapterPosition -
                ((adapterPosition - 3) / 14 + 1);
    }

    @Override
    public TalkViewHolder createItemHolder(ViewGroup parent, int viewType) {

        TalkViewHolder viewHolder;
        switch (viewType) {
            case 2:
                FrameLayout view = (FrameLayout) inflater
                        .inflate(R.layout.view_adv, parent, false);

                // Create the ads view if there is none
                if (adView == null) {
                    // Ad rows after the first one find no prepared view and build their own.
                    adView = AdViewFactory.createAdContainer(inflater, columnWidth);
                }

                // Add the ads container view
                view.addView(adView);
                // Releases the reference so the next ad row does not try to attach this view to a
                // second parent.
                adView = null;
                viewHolder = new AdViewHolder(view);
                break;

            default:
                viewHolder = super.createItemHolder(parent, viewType);
        }
        return viewHolder;
    }

    public void bindItemHolder(TalkViewHolder holder, int adapterPosition) {
        switch (holder.getItemViewType()) {
            case 2:
                // Ad rows need no binding, since their content is attached once when the holder is
                // created.
                break;
            default:
                // Binds through the base class with the cursor position, so talks that follow ad
                // rows show the right cursor row.
                super.onBindViewHolder(holder, toTalkPosition(adapterPosition));
        }
    }

    @Override
    public int getItemCount() {
        int count = getCursorCount();
        // One ad follows the third talk, and one more follows every further 13 talks. For 16
        // talks, (13/13)+1 = 2 ads give 18 rows, with ads at 3 and 17. Fewer than 3 talks add no
        // ad.
        int adPositions = count - 3;
        return adPositions >= 0 ? count + (adPositions / 13 + 1) : count;
    }

    @Override
    public long getItemId(int adapterPosition) {
        // Ad rows get negative ids that count down by ad index: position 3 gives -(0+1+9) = -10
        // and position 17 gives -11. Talk rows use the base id of their cursor row.
        return (adapterPosition - 3) % 14 == 0 ?
                -((adapterPosition - 3) / 14 + 1 + 9) :
                super.getItemId(toTalkPosition(adapterPosition));
    }

    @Override
    public int getItemViewType(int adapterPosition) {
        // For positions below 3 the remainder is negative in Java (for 0, -3 % 14 = -3), so they
        // come out as talk rows.
        return (adapterPosition - 3) % 14 == 0 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        bindItemHolder((TalkViewHolder) holder, adapterPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}

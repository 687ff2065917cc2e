/*
 * Shows application entries from a cursor with an ad row at position 3 and at every 14th position
 * after it, so each ad follows 13 entries. getItemCount, getItemViewType and getItemId all follow
 * this same layout. toEntryPosition maps a list position back to the entry's own position before
 * binding is handed to the parent adapter. An ad container is built and starts loading in the
 * constructor and goes to the first ad view holder; each later ad holder builds its own.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.ui.callback.AppClickListener;
import com.elnedex.apphunt.app.ui.callback.AppVoteListener;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;
import com.elnedex.apphunt.app.ui.viewholder.AppViewHolder;

public class AdInterleavedAdapter extends AppEntryAdapter {

	/**
	 * Ad container built ahead of time; null once a view holder has taken it.
	 */
	private View adView;
	private int itemWidth;

	public AdInterleavedAdapter(
			BaseFragment fragment, AppClickListener entryClickListener,
			AppVoteListener entryActionListener, boolean showRank) {
		super(fragment, entryClickListener, entryActionListener, showRank);
		itemWidth = AdViewFactory.calculateItemWidth(fragment.getContext());
		adView = AdViewFactory.createAdContainer(inflater, itemWidth);
	}

	private int toEntryPosition(int position) {
		if (position < 3) {
			return position;
		}
		// Subtracts the ads at or before the position; e.g. position 20 has ads at 3 and 17 before
		// it, so 20 - (17/14 + 1) = 18, and position 4 gives 4 - (1/14 + 1) = 3.
		return position - ((position - 3) / 14 + 1);
	}

	@Override
	public AppViewHolder createEntryViewHolder(ViewGroup parent, int viewType) {
		AppViewHolder appViewHolder;
		switch (viewType) {
			case 2:
				FrameLayout itemView = (FrameLayout) inflater
						.inflate(R.layout.view_adv, parent, false);
				if (adView == null) {
					adView = AdViewFactory.createAdContainer(inflater, itemWidth);
				}
				itemView.addView(adView);
				// A view can have only one parent, so the container is given up here and the next
				// ad row creates a fresh one.
				adView = null;
				appViewHolder = new AdViewHolder(itemView);
				break;
			default:
				appViewHolder = super.createEntryViewHolder(parent, viewType);
		}
		return appViewHolder;
	}

	public void bindEntryViewHolder(AppViewHolder holder, int position) {
		switch (holder.getItemViewType()) {
			case 2:
				// Ad rows need no binding, since the ad content starts loading when its container
				// is created.
				break;
			default:
				super.onBindViewHolder(holder, toEntryPosition(position));
				break;
		}
	}

	@Override
	public int getItemCount() {
		int itemCount = getCursorCount();
		// For example, 20 entries give adCount 17, which adds 17/13 + 1 = 2 ads for 22 items.
		// Fewer than 3 entries add no ads.
		int adCount = itemCount - 3;
		if (adCount >= 0) {
			itemCount += adCount / 13 + 1;
		}
		return itemCount; // an ad at position 3 and then every 14 positions
	}

	@Override
	public long getItemId(int position) {
		// Ad rows get negative ids from their ad index, -10 at position 3 and -11 at position 17,
		// while other rows take the id of their mapped entry.
		return (position - 3) % 14 == 0 ? -((position - 3) / 14 + 10)
				: super.getItemId(toEntryPosition(position));
	}

	@Override
	public int getItemViewType(int position) {
		return (position - 3) % 14 == 0 ? 2 : 1; // an ad at position 3 and then every 14 positions
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindEntryViewHolder((AppViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createEntryViewHolder(parent, viewType);
	}

	private class AdViewHolder extends AppViewHolder {

		private AdViewHolder(View itemView) {
			super(itemView);
		}
	}

}

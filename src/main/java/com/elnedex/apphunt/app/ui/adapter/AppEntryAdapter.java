/*
 * Binds application entry rows from a cursor to AppViewHolder items, each built from an inflated
 * AppItemBinding with the click and vote listeners. Each row is read through
 * ApplicationEntryCursorMapper into an ApplicationEntry, which is given to the holder. swapCursor
 * rebuilds the mapper for each new non-null cursor. When rank display is on, an entry's rank is
 * its cursor position plus one.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.binding.AppItemBinding;
import com.elnedex.apphunt.app.ui.adapter.cursor.ApplicationEntryCursorMapper;
import com.elnedex.apphunt.app.ui.callback.AppClickListener;
import com.elnedex.apphunt.app.ui.callback.AppVoteListener;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;
import com.elnedex.apphunt.app.ui.viewholder.AppViewHolder;

public class AppEntryAdapter extends CursorRecyclerAdapter {

	/**
	 * Columns to query for this adapter; the trailing numbers give each column's index in the
	 * array.
	 */
	public static final String[] PROJECTION = new String[]{
			"application_entry._id",
			"application_entry_application_id", //1
			"application_entry_title", //2
			"application_entry_image_url", //3
			"application_entry_description", //4
			"application_entry_votes", //5
			"application_entry_comments", //6
			"application_entry_voted", //7
			"application_entry_score", //8
			"application_entry_date", //9
			"application_entry_times_flagged", //10
			"application_entry_pay_app", //11
			"application_entry_in_app_purchases", //12
			"application_entry_bookmark", //13
			"application_entry_tags", //14
			"application_entry_category", //15
			"application_entry_seen", //16
			"application_entry_apk_url" //17
	};

	private AppClickListener entryClickListener;
	private AppVoteListener entryActionListener;
	// Flag on whether to show ranking position
	private boolean showRank;
	/**
	 * Kept from the last non-null cursor; swapping in a null cursor leaves the previous mapper in
	 * place.
	 */
	private ApplicationEntryCursorMapper entryMapper;

	public AppEntryAdapter(
			BaseFragment fragment, AppClickListener entryClickListener,
			AppVoteListener entryActionListener, boolean showRank) {
		super(fragment.getActivity());
		this.entryClickListener = entryClickListener;
		this.entryActionListener = entryActionListener;
		this.showRank = showRank;
	}

	public AppViewHolder createEntryViewHolder(
			ViewGroup parent, int viewType) {
		AppItemBinding itemBinding = AppItemBinding.inflate(inflater, parent, false);
		return new AppViewHolder(itemBinding,
				entryClickListener, entryActionListener);
	}

	@Override
	protected void onBindCursor(RecyclerView.ViewHolder holder,
								Cursor cursor) {
		bindEntry((AppViewHolder) holder, cursor);
	}

	protected void bindEntry(AppViewHolder viewHolder,
							 Cursor cursor) {
		ApplicationEntry entry = BulkInsertBuffer
				.readApplicationEntry(cursor, entryMapper);
		if (showRank) {
			// e.g. the first cursor row, at position 0, shows rank 1.
			entry.setRankPosition(cursor.getPosition() + 1);
		}
		viewHolder.setEntry(entry);
	}

	/**
	 * Affects only rows bound after the call.
	 */
	public void setShowRank(boolean showRank) {
		this.showRank = showRank;
	}

	@Override
	public void swapCursor(Cursor newCursor) {
		super.swapCursor(newCursor);
		if (newCursor != null) {
			// Rebuilt for each new cursor, since the mapper reads from that cursor.
			entryMapper = new ApplicationEntryCursorMapper(newCursor);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createEntryViewHolder(parent, viewType);
	}

}

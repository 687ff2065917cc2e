/*
 * Lists bookmarks from a cursor that joins each bookmark row with the application entry or talk
 * entry it points to. Each row's view type depends on which of the two ids the bookmark has, and
 * createBookmarkViewHolder builds a matching holder with the app or talk click listener. Binding
 * reads the bookmark and its entry from the same row through three mappers, which swapCursor
 * rebuilds together for each non-null cursor.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.api.model.Bookmark;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.binding.AppItemBookmarkBinding;
import com.elnedex.apphunt.app.binding.TalkBookmarkBinding;
import com.elnedex.apphunt.app.ui.adapter.cursor.ApplicationEntryCursorMapper;
import com.elnedex.apphunt.app.ui.adapter.cursor.BookmarkCursorMapper;
import com.elnedex.apphunt.app.ui.adapter.cursor.TalkCursor;
import com.elnedex.apphunt.app.ui.callback.AppClickListener;
import com.elnedex.apphunt.app.ui.callback.TalkClickListener;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;
import com.elnedex.apphunt.app.ui.viewholder.BookmarkViewHolder;

public class BookmarkAdapter extends CursorRecyclerAdapter {

	/**
	 * The _id column is the bookmark's id under an alias, so entry ids come from the bookmark's
	 * own id columns instead.
	 */
	public static final String[] PROJECTION = new String[]{
			"bookmark_date",
			"bookmark._id AS _id",
			"bookmark_application_entry_id",
			"bookmark_talk_entry_id",

			"application_entry_application_id",
			"application_entry_title",
			"application_entry_image_url",
			"application_entry_description",
			"application_entry_votes",
			"application_entry_comments",
			"application_entry_voted",
			"application_entry_score",
			"application_entry_date",
			"application_entry_pay_app",
			"application_entry_in_app_purchases",
			"application_entry_bookmark",
			"application_entry_tags",
			"application_entry_category",

			"talk_entry_category",
			"talk_entry_comments",
			"talk_entry_content",
			"talk_entry_date",
			"talk_entry_link_url",
			"talk_entry_image_url",
			"talk_entry_title",
			"talk_entryup_votes",
			"talk_entry_vote_type"
	};

	private AppClickListener applicationClickListener;
	private TalkClickListener talkClickListener;

	/**
	 * All three are built from the same cursor in swapCursor and kept when a null cursor is
	 * swapped in.
	 */
	private ApplicationEntryCursorMapper applicationEntryMapper;
	private TalkCursor talkMapper;
	private BookmarkCursorMapper bookmarkMapper;

	public BookmarkAdapter(BaseFragment fragment,
						   AppClickListener applicationClickListener,
						   TalkClickListener talkClickListener) {
		super(fragment.getActivity());

		this.applicationClickListener = applicationClickListener;
		this.talkClickListener = talkClickListener;
	}

	@Override
	protected int getCursorItemViewType(Cursor currentCursor, int position) {
		// Reads the full bookmark of the row just to decide its type.
		Bookmark bookmark = BulkInsertBuffer.readBookmark(currentCursor,
				bookmarkMapper);
		// An application id wins when both ids are set.
		if (bookmark.getApplicationEntryId() != null) {
			return 1; // Application
		} else if (bookmark.getTalkId() != null) {
			return 2; // Talk
		}
		// Rows with neither id fall back to the parent's view type.
		return super.getCursorItemViewType(currentCursor, position);
	}

	public BookmarkViewHolder createBookmarkViewHolder(ViewGroup parent,
													   int viewType) {
		// Stays null for any view type other than 1 or 2.
		BookmarkViewHolder viewHolder = null;
		switch (viewType) {
			case 1:
				AppItemBookmarkBinding itemBinding = AppItemBookmarkBinding
						.inflate(inflater, parent, false);
				viewHolder = new BookmarkViewHolder(itemBinding,
						applicationClickListener);
				break;
			case 2:
				TalkBookmarkBinding talkBookmarkBinding = TalkBookmarkBinding
						.inflate(inflater, parent, false);
				viewHolder = new BookmarkViewHolder(talkBookmarkBinding,
						talkClickListener);
				break;
		}
		return viewHolder;
	}

	@Override
	protected void onBindCursor(RecyclerView.ViewHolder holder,
								Cursor cursor) {
		bindBookmark((BookmarkViewHolder) holder, cursor);
	}

	protected void bindBookmark(BookmarkViewHolder viewHolder,
								Cursor cursor) {
		viewHolder.setBookmark(exchangeCursor(cursor));
	}

	@Override
	public void swapCursor(Cursor newCursor) {
		super.swapCursor(newCursor);
		if (newCursor != null) {
			talkMapper = new TalkCursor(newCursor);
			applicationEntryMapper = new ApplicationEntryCursorMapper(newCursor);
			bookmarkMapper = new BookmarkCursorMapper(newCursor);
		}
	}

	/**
	 * Reads the bookmark of the current row and attaches the application entry and talk entry it
	 * refers to.
	 */
	protected Bookmark exchangeCursor(Cursor cursor) {
		Bookmark bookmark = BulkInsertBuffer.readBookmark(cursor,
				bookmarkMapper);
		// The two checks are independent, so a row with both ids gets both entries attached.
		if (bookmark.getApplicationEntryId() != null) {
			ApplicationEntry entry = BulkInsertBuffer.readApplicationEntry(
					cursor, applicationEntryMapper);
			bookmark.setApplicationEntry(entry);
			// The entry's id comes from the bookmark because the projection's _id is the
			// bookmark's.
			entry.setId(bookmark.getApplicationEntryId());
		}
		if (bookmark.getTalkId() != null) {
			TalkEntry entry = BulkInsertBuffer.readTalkEntry(cursor,
					talkMapper);
			bookmark.setTalk(entry);
			entry.setId(bookmark.getTalkId());
		}
		return bookmark;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createBookmarkViewHolder(parent, viewType);
	}

}

/*
 * Shows talk entries from a database cursor in a RecyclerView. Each cursor row becomes a
 * TalkEntry, which is handed to a TalkViewHolder wired to the click and vote listeners. swapCursor
 * wraps every new non-null cursor in a TalkCursor, and binding passes that wrapper together with
 * the raw cursor to BulkInsertBuffer.readTalkEntry, so a cursor has to be swapped in before any
 * row is bound. When showRank is on, each entry's rank is its cursor row plus one. Subclasses can
 * supply other holders by overriding createItemHolder.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.binding.TalkBinding;
import com.elnedex.apphunt.app.ui.adapter.cursor.TalkCursor;
import com.elnedex.apphunt.app.ui.callback.TalkClickListener;
import com.elnedex.apphunt.app.ui.callback.TalkVoteListener;
import com.elnedex.apphunt.app.ui.viewholder.TalkViewHolder;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;

public class TalkEntryAdapter extends CursorRecyclerAdapter {

    /**
     * Public list of talk_entry columns; only the _id column is qualified with the talk_entry
     * table name.
     */
    public static final String[] TALK_COLUMNS = {
            "talk_entry._id",
            "talk_entry_category", "talk_entry_comments",
            "talk_entry_content", "talk_entry_date", "talk_entry_link_url",
            "talk_entry_seen", "talk_entry_times_flagged",
            "talk_entry_title", "talk_entryup_votes",
            "talk_entrydown_votes", "talk_entry_vote_type",
            "talk_entry_image_url", "talk_entry_front_page"};

    private TalkCursor talkCursor;
    private TalkClickListener clickListener;
    private TalkVoteListener voteListener;
    private boolean showRank;

    public TalkEntryAdapter(BaseFragment fragment, TalkClickListener clickListener,
            TalkVoteListener voteListener, boolean showRank) {
        super(fragment.getActivity());
        this.clickListener = clickListener;
        this.voteListener = voteListener;
        this.showRank = showRank;
    }

    public TalkViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new TalkViewHolder(TalkBinding.inflate(inflater, parent, false), clickListener,
                voteListener);
    }

    @Override
    protected void onBindCursor(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        bindTalkItem((TalkViewHolder) viewHolder, cursor);
    }

    protected void bindTalkItem(TalkViewHolder holder, Cursor cursor) {
        // The TalkCursor built in swapCursor is passed along with the raw cursor, which is already
        // positioned on the row being bound.
        TalkEntry entry = BulkInsertBuffer.readTalkEntry(cursor, talkCursor);
        if (showRank) {
            // The rank comes from the cursor row, not the adapter position, so cursor row 0 gets
            // rank 1.
            entry.setRankPosition(cursor.getPosition() + 1);
        }
        holder.setTalkEntry(entry);
    }

    public void setShowRank(boolean showRank) {
        // Only rows bound after this call are affected; rows already shown keep their rank until
        // they are rebound.
        this.showRank = showRank;
    }

    @Override
    public void swapCursor(Cursor cursor) {
        super.swapCursor(cursor);

        // A null cursor leaves the previous TalkCursor in place.
        if (cursor != null) {
            this.talkCursor = new TalkCursor(cursor);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}

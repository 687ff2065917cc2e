/*
 * Lists the individual flags raised on a talk. Each cursor row is read as a FlagTalkEntry and
 * shown with the flagging user, the date and the reason, through the same HuntUserViewHolder and
 * flag-reason layout used for app and user flags.
 */
package com.elnedex.apphunt.app.admin.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.admin.viewholder.HuntUserViewHolder;
import com.elnedex.apphunt.app.admin.sync.AdminSyncCache;
import com.elnedex.apphunt.app.api.model.FlagTalkEntry;
import com.elnedex.apphunt.app.binding.AdminItemFlagReasonBinding;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.callback.UserRowListener;

public class FlaggedTalkAdapter extends CursorRecyclerAdapter<HuntUserViewHolder, FlagTalkEntry> {
    private UserRowListener listener;

    public FlaggedTalkAdapter(Context context, UserRowListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public HuntUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdminItemFlagReasonBinding binding = AdminItemFlagReasonBinding.
                inflate(inflater, parent, false);
        // The same UserRowListener is handed to every row.
        return new HuntUserViewHolder(binding, listener);
    }

    protected FlagTalkEntry readEntry(Cursor cursor) {
        return AdminSyncCache.flagTalkEntryFromCursor(cursor);
    }

    @Override
    protected void onBindCursor(HuntUserViewHolder viewHolder, Cursor cursor) {
        FlagTalkEntry talkEntryFlag = readEntry(cursor);
        // Only the flagging user, the date and the reason reach the view holder; other fields of
        // the entry are not shown here.
        viewHolder.bind(talkEntryFlag.getUserFlagging(), talkEntryFlag.getDate(),
                talkEntryFlag.getReason());
    }

}

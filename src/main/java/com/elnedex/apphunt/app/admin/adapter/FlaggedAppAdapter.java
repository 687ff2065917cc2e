/*
 * Lists the individual flags raised on an application. Each cursor row is read as a FlagAppEntry
 * and shown with the flagging user, the date and the reason, using the shared HuntUserViewHolder
 * and flag-reason layout.
 */
package com.elnedex.apphunt.app.admin.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.admin.viewholder.HuntUserViewHolder;
import com.elnedex.apphunt.app.admin.sync.AdminSyncCache;
import com.elnedex.apphunt.app.api.model.FlagAppEntry;
import com.elnedex.apphunt.app.binding.AdminItemFlagReasonBinding;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.callback.UserRowListener;

public class FlaggedAppAdapter extends CursorRecyclerAdapter<HuntUserViewHolder, FlagAppEntry> {

    private UserRowListener listener;

    public FlaggedAppAdapter(Context context, UserRowListener listener) {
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

    protected FlagAppEntry readEntry(Cursor cursor) {
        return AdminSyncCache.flagAppEntryFromCursor(cursor);
    }

    @Override
    protected void onBindCursor(HuntUserViewHolder viewHolder, Cursor cursor) {
        FlagAppEntry appEntryFlag = readEntry(cursor);
        // Only the flagging user, the date and the reason reach the view holder; other fields of
        // the entry are not shown by this adapter.
        viewHolder.bind(appEntryFlag.getUserFlagging(), appEntryFlag.getDate(),
                appEntryFlag.getReason());
    }

}

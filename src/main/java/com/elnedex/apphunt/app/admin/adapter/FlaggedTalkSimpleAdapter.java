/*
 * Lists flagged talks one per row. Each cursor row is read as a FlagTalkEntry, the same way as in
 * FlaggedTalkAdapter, and the whole entry is bound to a FlaggedTalkViewHolder that holds the
 * ContentActionListener.
 */
package com.elnedex.apphunt.app.admin.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.admin.callback.ContentActionListener;
import com.elnedex.apphunt.app.admin.viewholder.FlaggedTalkViewHolder;
import com.elnedex.apphunt.app.admin.sync.AdminSyncCache;
import com.elnedex.apphunt.app.api.model.FlagTalkEntry;
import com.elnedex.apphunt.app.binding.AdminItemFlagTalkBinding;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;

public class FlaggedTalkSimpleAdapter extends CursorRecyclerAdapter<FlaggedTalkViewHolder, FlagTalkEntry> {

    private ContentActionListener presenter;

    public FlaggedTalkSimpleAdapter(Context context, ContentActionListener presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public FlaggedTalkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdminItemFlagTalkBinding binding = AdminItemFlagTalkBinding.
                inflate(inflater, parent, false);
        // Every view holder shares the constructor's presenter and receives the full entry rather
        // than selected fields.
        return new FlaggedTalkViewHolder(binding, presenter);
    }

    protected FlagTalkEntry readEntry(Cursor cursor) {
        return AdminSyncCache.flagTalkEntryFromCursor(cursor);
    }

    @Override
    protected void onBindCursor(FlaggedTalkViewHolder viewHolder, Cursor cursor) {
        viewHolder.bind(readEntry(cursor));
    }

}

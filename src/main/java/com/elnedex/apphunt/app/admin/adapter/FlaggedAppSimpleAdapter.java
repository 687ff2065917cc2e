/*
 * Lists flagged applications one per row. Each cursor row is read as a FlagAppEntry, the same way
 * as in FlaggedAppAdapter, and the whole entry is bound to a FlaggedAppViewHolder that holds the
 * UserActionListener.
 */
package com.elnedex.apphunt.app.admin.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.admin.callback.UserActionListener;
import com.elnedex.apphunt.app.admin.viewholder.FlaggedAppViewHolder;
import com.elnedex.apphunt.app.admin.sync.AdminSyncCache;
import com.elnedex.apphunt.app.api.model.FlagAppEntry;
import com.elnedex.apphunt.app.binding.AdminItemFlagAppBinding;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;

public class FlaggedAppSimpleAdapter extends CursorRecyclerAdapter<FlaggedAppViewHolder, FlagAppEntry> {

    private UserActionListener presenter;

    public FlaggedAppSimpleAdapter(Context context, UserActionListener presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public FlaggedAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdminItemFlagAppBinding binding = AdminItemFlagAppBinding.
                inflate(inflater, parent, false);
        // Every view holder shares the constructor's presenter and receives the full entry rather
        // than selected fields.
        return new FlaggedAppViewHolder(binding, presenter);
    }

    protected FlagAppEntry readEntry(Cursor cursor) {
        return AdminSyncCache.flagAppEntryFromCursor(cursor);
    }

    @Override
    protected void onBindCursor(FlaggedAppViewHolder viewHolder, Cursor cursor) {
        viewHolder.bind(readEntry(cursor));
    }

}

/*
 * Lists flagged users one per row. Each cursor row is read as a FlagUser, the same way as in
 * FlaggedUserAdapter, and the whole flag is bound to a FlaggedUserViewHolder that holds the
 * ReportActionListener.
 */
package com.elnedex.apphunt.app.admin.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.admin.callback.ReportActionListener;
import com.elnedex.apphunt.app.admin.viewholder.FlaggedUserViewHolder;
import com.elnedex.apphunt.app.admin.sync.AdminSyncCache;
import com.elnedex.apphunt.app.api.model.FlagUser;
import com.elnedex.apphunt.app.binding.AdminItemFlagUserBinding;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;

public class FlaggedUserSimpleAdapter extends CursorRecyclerAdapter<FlaggedUserViewHolder, FlagUser> {

    private ReportActionListener presenter;

    public FlaggedUserSimpleAdapter(Context context, ReportActionListener presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public FlaggedUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdminItemFlagUserBinding binding = AdminItemFlagUserBinding.
                inflate(inflater, parent, false);
        // Every view holder shares the constructor's presenter and receives the full flag rather
        // than selected fields.
        return new FlaggedUserViewHolder(binding, presenter);
    }

    protected FlagUser readEntry(Cursor cursor) {
        return AdminSyncCache.flagUserFromCursor(cursor);
    }

    @Override
    protected void onBindCursor(FlaggedUserViewHolder viewHolder, Cursor cursor) {
        viewHolder.bind(readEntry(cursor));
    }

}

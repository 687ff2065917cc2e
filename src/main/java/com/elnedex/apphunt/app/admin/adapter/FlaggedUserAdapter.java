/*
 * Lists the individual flags raised on a user. Each cursor row is read as a FlagUser and shown
 * with the flagging user, the date and the reason, through the same HuntUserViewHolder and
 * flag-reason layout used for app and talk flags.
 */
package com.elnedex.apphunt.app.admin.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.admin.viewholder.HuntUserViewHolder;
import com.elnedex.apphunt.app.admin.sync.AdminSyncCache;
import com.elnedex.apphunt.app.api.model.FlagUser;
import com.elnedex.apphunt.app.binding.AdminItemFlagReasonBinding;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.callback.UserRowListener;

public class FlaggedUserAdapter extends CursorRecyclerAdapter<HuntUserViewHolder, FlagUser> {
    private UserRowListener listener;

    public FlaggedUserAdapter(Context context, UserRowListener listener) {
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

    protected FlagUser readEntry(Cursor cursor) {
        return AdminSyncCache.flagUserFromCursor(cursor);
    }

    @Override
    protected void onBindCursor(HuntUserViewHolder viewHolder, Cursor cursor) {
        FlagUser userFlag = readEntry(cursor);
        // Only the flagging user, the date and the reason reach the view holder; other fields of
        // the flag are not shown here.
        viewHolder.bind(userFlag.getUserFlagging(), userFlag.getDate(),
                userFlag.getReason());
    }

}

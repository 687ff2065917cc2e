/*
 * Lists users from a database cursor. Each row becomes a HuntUser through
 * BulkInsertBuffer.readHuntUser and the CursorUserItem built in swapCursor, and is then bound to a
 * UserViewHolder that reports to a single row listener. Every user gets a rank equal to its cursor
 * row plus one. The compact flag chooses between the top-user layout and the regular user layout
 * when holders are created. Three public column lists of decreasing width go with the queries
 * behind these cursors.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.binding.TopUserItemBinding;
import com.elnedex.apphunt.app.binding.UserItemBinding;
import com.elnedex.apphunt.app.ui.adapter.cursor.CursorUserItem;
import com.elnedex.apphunt.app.ui.callback.UserRowListener;
import com.elnedex.apphunt.app.ui.viewholder.UserViewHolder;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;

public class UserCursorAdapter extends CursorRecyclerAdapter {

    /**
     * The widest column list: the user columns plus the related-user relationship column and all
     * the hunter score columns.
     */
    public static final String[] PROJECTION_FULL = {
            "user._id",
            "user_image_url", "user_name", "user_tagline",
            "application_related_user_relationship",
            "user_times_flagged", "user_comments",
            "user_apps_shared", "user_talks_shared",
            "user_anonymous", "user_top_user",
            "user_hunter_score_apps", "user_hunter_score_talks",
            "user_hunter_score_comments", "user_hunter_score_upvoted_apps",
            "user_hunter_score_upvoted_talks",
            "user_hunter_score_upvoted_comments",
            "user_hunter_score_installs"};

    /**
     * Same as PROJECTION_FULL but without the relationship column.
     */
    public static final String[] PROJECTION_NO_RELATION = {
            "user._id",
            "user_image_url", "user_name", "user_tagline",
            "user_times_flagged", "user_comments",
            "user_apps_shared", "user_talks_shared",
            "user_anonymous", "user_top_user",
            "user_hunter_score_apps", "user_hunter_score_talks",
            "user_hunter_score_comments", "user_hunter_score_upvoted_apps",
            "user_hunter_score_upvoted_talks",
            "user_hunter_score_upvoted_comments",
            "user_hunter_score_installs"};

    /**
     * Basic user columns only, leaving out the relationship column and every hunter score column.
     */
    public static final String[] PROJECTION_SHORT = {
            "user._id",
            "user_image_url", "user_name", "user_tagline",
            "user_times_flagged", "user_comments",
            "user_apps_shared", "user_talks_shared",
            "user_anonymous", "user_top_user"};

    private CursorUserItem userCursor;
    private UserRowListener userListener;
    /**
     * False unless setCompact is called, and read only when holders are created.
     */
    private boolean compact;

    public UserCursorAdapter(BaseFragment fragment, UserRowListener userListener) {
        super(fragment.getActivity());
        this.userListener = userListener;
        this.compact = false;
    }

    public UserViewHolder createItemHolder(ViewGroup parent, int viewType) {

        UserViewHolder userViewHolder;
        // Compact mode inflates the top-user layout; otherwise the regular user layout is used.
        // Both are wired to the same listener.
        if (compact) {
            userViewHolder = new UserViewHolder(TopUserItemBinding
                    .inflate(inflater, parent, false), userListener);
        } else {
            userViewHolder = new UserViewHolder(UserItemBinding
                    .inflate(inflater, parent, false), userListener);
        }
        return userViewHolder;
    }

    @Override
    protected void onBindCursor(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        bindUserItem((UserViewHolder) viewHolder, cursor);
    }

    protected void bindUserItem(UserViewHolder holder, Cursor cursor) {
        HuntUser user = BulkInsertBuffer.readHuntUser(cursor, userCursor);
        // The rank is set for every user, whatever the layout: the first cursor row is rank 1.
        user.setRank(cursor.getPosition() + 1);

        holder.bind(user);
    }

    public void setCompact(boolean compact) {
        // Only holders created after this call use the new layout; holders that already exist keep
        // theirs.
        this.compact = compact;
    }

    @Override
    public void swapCursor(Cursor cursor) {
        super.swapCursor(cursor);

        // A null cursor keeps the previous CursorUserItem.
        if (cursor != null) {
            this.userCursor = new CursorUserItem(cursor);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

}

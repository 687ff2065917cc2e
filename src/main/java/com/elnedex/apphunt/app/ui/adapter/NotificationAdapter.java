/*
 * Lists notifications from a cursor, with a separate layout for each notification type. The type
 * string in each row becomes the enum's ordinal as the view type. onCreateViewHolder turns that
 * ordinal back into the type to pick one of seven bindings, each wrapped in a
 * NotificationViewHolder that shares the click listener. swapCursor builds a NotificationMapper
 * from the new cursor, and getNotification uses it to read the positioned row during a bind.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.Notification;
import com.elnedex.apphunt.app.binding.ItemNotificationCommentAppBinding;
import com.elnedex.apphunt.app.binding.ItemNotificationCommentTalkBinding;
import com.elnedex.apphunt.app.binding.ItemNotificationMakerBinding;
import com.elnedex.apphunt.app.binding.ItemNotificationTopHunterBinding;
import com.elnedex.apphunt.app.binding.ItemNotificationUserSharedAppBinding;
import com.elnedex.apphunt.app.binding.NotificationUserStartedTalkBinding;
import com.elnedex.apphunt.app.binding.NotificationUserUpdatedTopAppsBinding;
import com.elnedex.apphunt.app.database.CursorReader;
import com.elnedex.apphunt.app.ui.adapter.cursor.NotificationMapper;
import com.elnedex.apphunt.app.ui.callback.NotificationClickListener;
import com.elnedex.apphunt.app.ui.viewholder.NotificationViewHolder;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;
import com.elnedex.apphunt.common.AdminEnums.NotificationType;

public class NotificationAdapter extends CursorRecyclerAdapter<NotificationViewHolder, Notification> {

    /**
     * Projection joining notification columns with the acting user's name and image and the app or
     * talk entry the notification refers to.
     */
    public static final String[] NOTIFICATION_COLUMNS = {
            "notification._id",
            "notification_type",
            "notification_date",
            "notification_application_entry_id",
            "notification_talk_entry_id",
            "notification_action_user_id",
            "notification_new_comments",
            "notification_read",
            "user_name",
            "user_image_url",
            "application_entry_title",
            "application_entry_image_url",
            "talk_entry_title",
            "talk_entry_image_url",
            "talk_entry_category"
    };

    private NotificationClickListener listener;

    private NotificationMapper notificationMapper;

    public NotificationAdapter(BaseFragment fragment, NotificationClickListener listener) {
        super(fragment.getActivity());
        this.listener = listener;
    }

    // The view type is the ordinal of the notification type
    @Override
    protected int getCursorItemViewType(Cursor cursor, int originalPosition) {
        // The cursor is already at the row. valueOf throws IllegalArgumentException if the stored
        // text matches no constant.
        NotificationType type = NotificationType.valueOf(CursorReader.readStringByName(cursor, "notification_type"));
        return type.ordinal();
    }

    public NotificationViewHolder createNotificationViewHolder(ViewGroup parent, int viewType) {
        // Reverses getCursorItemViewType, so view type values are only valid while the enum keeps
        // the same constant order.
        NotificationType type = NotificationType.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A type without a case below leaves this null, and it is returned as is.
        NotificationViewHolder holder = null;
        switch (type) {
            case APP_COMMENTED:
                ItemNotificationCommentAppBinding commentAppBinding = ItemNotificationCommentAppBinding.inflate
                        (inflater, parent, false);
                holder = new NotificationViewHolder(commentAppBinding, listener);
                break;
            case TALK_COMMENTED:
                ItemNotificationCommentTalkBinding commentTalkBinding = ItemNotificationCommentTalkBinding.inflate
                        (inflater, parent, false);
                holder = new NotificationViewHolder(commentTalkBinding, listener);
                break;
            case APP_MAKER:
                ItemNotificationMakerBinding makerBinding = ItemNotificationMakerBinding.inflate(inflater,
                        parent, false);
                holder = new NotificationViewHolder(makerBinding, listener);
                break;
            case TOP_USER:
                ItemNotificationTopHunterBinding topHunterBinding = ItemNotificationTopHunterBinding.inflate(inflater,
                        parent, false);
                holder = new NotificationViewHolder(topHunterBinding, listener);
                break;
            case FOLLOW_USER_SHARED_APP:
                ItemNotificationUserSharedAppBinding userSharedAppBinding = ItemNotificationUserSharedAppBinding
                        .inflate(inflater, parent, false);
                holder = new NotificationViewHolder(userSharedAppBinding, listener);
                break;
            case FOLLOW_USER_SHARED_TALK:
                NotificationUserStartedTalkBinding userStartTalkBinding = NotificationUserStartedTalkBinding.inflate
                        (inflater, parent, false);
                holder = new NotificationViewHolder(userStartTalkBinding, listener);
                break;
            case FOLLOW_USER_UPDATE_TOP_APPS:
                NotificationUserUpdatedTopAppsBinding userUpdateTopAppsBinding = NotificationUserUpdatedTopAppsBinding
                        .inflate(inflater, parent, false);
                holder = new NotificationViewHolder(userUpdateTopAppsBinding, listener);
                break;
        }
        return holder;
    }

    @Override
    protected void onBindCursor(NotificationViewHolder holder, Cursor cursor) {
        bindNotification(holder, cursor);
    }

    protected void bindNotification(NotificationViewHolder holder, Cursor cursor) {
        // Reads the whole row into a Notification and lets the holder fill its binding.
        Notification notification = getNotification(cursor);
        holder.bind(notification);
    }

    @Override
    public void swapCursor(Cursor cursor) {
        super.swapCursor(cursor);
        // The mapper is rebuilt for each non-null cursor; a null cursor keeps the old mapper but
        // gives zero items.
        if (cursor != null) {
            notificationMapper = new NotificationMapper(cursor);
        }
    }

    protected Notification getNotification(Cursor cursor) {
        return BulkInsertBuffer.readNotification(cursor, notificationMapper);
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNotificationViewHolder(parent, viewType);
    }
}

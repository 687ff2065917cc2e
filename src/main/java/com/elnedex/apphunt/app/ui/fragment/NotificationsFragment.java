package com.elnedex.apphunt.app.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.api.model.Notification;
import com.elnedex.apphunt.app.binding.FragmentListItemsNotificationsBinding;
import com.elnedex.apphunt.app.loader.NotificationsLoader;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.provider.DataProvider;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.TalkActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.adapter.NotificationAdapter;
import com.elnedex.apphunt.app.ui.callback.NotificationClickListener;
import com.elnedex.apphunt.app.ui.dialog.TopHunterInfoDialogFragment;
import com.elnedex.apphunt.app.ui.viewholder.NotificationViewHolder;

/**
 * The signed-in user's notifications, newest first, in HomeActivity's side drawer. Pages come from
 * the server through NotificationsLoader into the local notification table, which the list reads.
 * A click opens what the notification is about.
 */
public class NotificationsFragment extends PagedListFragment<Notification, PageRequest>
        implements NotificationClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentListItemsNotificationsBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, Notification> createAdapter() {
        return new NotificationAdapter(this, this);
    }

    @Override
    protected ListAdapterBase<PagedListFragment<Notification, PageRequest>, PageRequest, PageResult> createPager() {
        return new NotificationsLoader<>(this);
    }

    @Override
    protected PageRequest createRequest() {
        return new PageRequest();
    }

    @Override
    protected String[] getProjection() {
        return NotificationAdapter.NOTIFICATION_COLUMNS;
    }

    /**
     * Like the sibling lists, the ordering expression is returned here: newest first.
     */
    @Override
    protected String getSortOrder() {
        return "-notification_date";
    }

    @Override
    protected String getSelection() {
        return null;
    }

    @Override
    protected String[] getSelectionArgs() {
        return null;
    }

    @Override
    protected Uri getContentUri() {
        return DataProvider.getNotificationUri();
    }

    /**
     * The notification is already stored locally when the activity hears of it, so the list only
     * shows one more row and goes back to the top, where the newest one is.
     */
    public void addNotification(com.elnedex.apphunt.common.model.Notification notification) {
        setTotalLoaded(getTotalLoaded() + 1);
        scrollToPosition(0, true);
    }

    /**
     * position is an adapter position of the clicked row. Rows that are not bound are ignored.
     */
    @Override
    public void onNotificationClicked(int position) {
        NotificationViewHolder holder =
                (NotificationViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null || holder.getNotification() == null) {
            return;
        }
        Notification notification = holder.getNotification();
        BaseActivity activity = (BaseActivity) getActivity();
        switch (notification.getType()) {
            case APP_COMMENTED:
            case APP_MAKER:
            case FOLLOW_USER_SHARED_APP:
                ApplicationActivity.startApplicationActivity(activity,
                        notification.getApplicationEntryId(), holder.getImageView(),
                        holder.getTextView(), null, holder.getSecondaryImageView());
                break;
            case TALK_COMMENTED:
            case FOLLOW_USER_SHARED_TALK:
                TalkActivity.launch(activity, notification.getTalkEntryId(), holder.getImageView(),
                        holder.getTextView(), holder.getSecondaryImageView(),
                        notification.getType() == com.elnedex.apphunt.common.AdminEnums.NotificationType.TALK_COMMENTED);
                break;
            case FOLLOW_USER_UPDATE_TOP_APPS:
                UserActivity.launch(activity, notification.getUserActionId(),
                        holder.getSecondaryImageView(), holder.getTextView(), null, null);
                break;
            case TOP_USER:
                new TopHunterInfoDialogFragment().show(getFragmentManager(), null);
                break;
            default:
                break;
        }
    }
}

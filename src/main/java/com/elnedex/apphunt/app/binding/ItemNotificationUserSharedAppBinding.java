package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.api.model.Notification;
import com.elnedex.apphunt.app.ui.TalkAppViews;

import java.util.Date;

/**
 * Shows an "app shared by a user" notification: the app icon and title, the sharer's avatar, a
 * shared-by line, the date and an unread marker.
 */
public class ItemNotificationUserSharedAppBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.notification_container, 7);
    }
    private Notification notification;

    // bit 0: notification changed, bit 1: full rebind
    private long dirtyFlags = -1;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final RelativeLayout container;
    public final TextView date;
    public final View readIndicator;
    public final ImageView userAvatar;
    private final FrameLayout root;

    public ItemNotificationUserSharedAppBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 8 slots: the root at 0, six bound views at 1 to 6, and the id-only
        // container at 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.title = (TextView) bindings[4];
        this.title.setTag(null);
        this.subtitle = (TextView) bindings[5];
        this.subtitle.setTag(null);
        this.root = (FrameLayout) bindings[0];
        // With the root tag cleared, a repeated bind() on this view throws.
        this.root.setTag(null);
        this.container = (RelativeLayout) bindings[7];
        this.date = (TextView) bindings[6];
        this.date.setTag(null);
        this.readIndicator = (View) bindings[1];
        this.readIndicator.setTag(null);
        this.userAvatar = (ImageView) bindings[3];
        this.userAvatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemNotificationUserSharedAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemNotificationUserSharedAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemNotificationUserSharedAppBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_notification_user_shared_app, root, attachToRoot, bindingComponent);
    }

    public static ItemNotificationUserSharedAppBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Precondition: the view carries this layout's tag, or a RuntimeException is thrown.
        if (!"layout/item_notification_user_shared_app_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotificationUserSharedAppBinding(bindingComponent, view);
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    // Applies the pending changes to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a notification set during the pass re-marks
            // bit 0.
            this.dirtyFlags = 0;
        }
        Notification notification = this.notification;
        String notificationSharedByText = null;
        Date notificationUpdated = null;
        String notificationUserActionImageUrl = null;
        boolean notificationUnread = false;
        String notificationApplicationEntryTitle = null;
        String notificationApplicationEntryImageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
            ApplicationEntry notificationApplicationEntry = null;
            Boolean notificationRead = null;
            HuntUser notificationUserAction = null;
            if (notification != null) {
                // read notification.applicationEntry
                notificationApplicationEntry = notification.getApplicationEntry();
                // read notification.read
                notificationRead = notification.getRead();
                // read notification.updated
                notificationUpdated = notification.getUpdated();
                // read notification.userAction
                notificationUserAction = notification.getUserAction();
            }
            // A null notification or entry leaves the app title and icon URL null. Both are still
            // pushed.
            if (notificationApplicationEntry != null) {
                // read notification.applicationEntry.title
                notificationApplicationEntryTitle = notificationApplicationEntry.getTitle();
                // read notification.applicationEntry.imageUrl
                notificationApplicationEntryImageUrl = notificationApplicationEntry.getImageUrl();
            }
            boolean notificationReadValue = safeUnbox(notificationRead);
            String notificationUserActionName = null;
            // A missing user action leaves both the avatar URL and the name null.
            if (notificationUserAction != null) {
                // read notification.userAction.imageUrl
                notificationUserActionImageUrl = notificationUserAction.getImageUrl();
                // read notification.userAction.name
                notificationUserActionName = notificationUserAction.getName();
            }
            notificationUnread = !notificationReadValue;
            // Built on every 0x3 pass even when the name is null, using the subtitle's resources.
            notificationSharedByText = subtitle.getResources().getString(R.string.notification_app_shared_by, notificationUserActionName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TalkAppViews.loadAppIcon(this.icon, notificationApplicationEntryImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, notificationApplicationEntryTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, notificationSharedByText);
            TalkAppViews.setDateText(this.date, notificationUpdated);
            TalkAppViews.setVisibleOrGone(this.readIndicator, Boolean.valueOf(notificationUnread));
            // The avatar follows the notification's user action, so unlike the top-hunter item, it
            // updates on setNotification().
            TalkAppViews.loadAccountImage(this.userAvatar, notificationUserActionImageUrl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    // Marks every binding dirty and requests a rebind
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public Notification getNotification() {
        return this.notification;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.notification :
                setNotification((Notification) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

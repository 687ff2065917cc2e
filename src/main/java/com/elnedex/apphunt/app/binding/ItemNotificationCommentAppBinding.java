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
 * Shows a "new comments on an app" notification: the app icon and title, a commented-by line, the
 * update date and an unread marker.
 */
public class ItemNotificationCommentAppBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.notification_container, 6);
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
    private final FrameLayout root;

    public ItemNotificationCommentAppBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 7 slots: the root at 0, five bound views at 1 to 5, and the id-only
        // container at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.subtitle = (TextView) bindings[4];
        this.subtitle.setTag(null);
        this.root = (FrameLayout) bindings[0];
        // Clearing the root tag makes a second bind() on this view fail its tag check.
        this.root.setTag(null);
        this.container = (RelativeLayout) bindings[6];
        this.date = (TextView) bindings[5];
        this.date.setTag(null);
        this.readIndicator = (View) bindings[1];
        this.readIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemNotificationCommentAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemNotificationCommentAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemNotificationCommentAppBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_notification_comment_app, root, attachToRoot, bindingComponent);
    }

    public static ItemNotificationCommentAppBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag, or a RuntimeException is thrown.
        if (!"layout/item_notification_comment_app_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotificationCommentAppBinding(bindingComponent, view);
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
            // Snapshot and clear under the lock. A setNotification() that runs after this point
            // sets bit 0 again instead of being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Notification notification = this.notification;
        Date notificationUpdated = null;
        String notificationApplicationEntryTitle = null;
        String notificationApplicationEntryImageUrl = null;
        int notificationNewComments = 0;
        boolean notificationUnread = false;
        boolean notificationNewCommentsEquals1 = false;
        String pluralsCommentedBy = null;
        String stringCommentedByZero = null;
        String notificationCommentedBy = null;

        if ((dirtyFlags & 0x3L) != 0) {
            ApplicationEntry notificationApplicationEntry = null;
            Boolean notificationRead = null;
            Integer notificationNewCommentsValue = null;
            if (notification != null) {
                // read notification.applicationEntry
                notificationApplicationEntry = notification.getApplicationEntry();
                // read notification.read
                notificationRead = notification.getRead();
                // read notification.updated
                notificationUpdated = notification.getUpdated();
                // read notification.newComments
                notificationNewCommentsValue = notification.getNewComments();
            }
            // A null notification or a null entry leaves the title and image URL null, and both
            // are still pushed to the views.
            if (notificationApplicationEntry != null) {
                // read notification.applicationEntry.title
                notificationApplicationEntryTitle = notificationApplicationEntry.getTitle();
                // read notification.applicationEntry.imageUrl
                notificationApplicationEntryImageUrl = notificationApplicationEntry.getImageUrl();
            }
            notificationUnread = !safeUnbox(notificationRead);
            notificationNewComments = safeUnbox(notificationNewCommentsValue);
            notificationNewCommentsEquals1 = notificationNewComments == 1;
            // Bits 2 and 3 are set only on the local copy, never on the field, so hasPendingBindings() never
            // reports them. Exactly one of them is set whenever bit 0 or 1 was set.
            if ((dirtyFlags & 0x3L) != 0) {
                // bit 2: plural text needed, bit 3: single comment text needed
                if (notificationNewCommentsEquals1) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // the plural is given newComments - 1 as its quantity
        if ((dirtyFlags & 0x4L) != 0) {
            // Example: 3 new comments sets bit 2, and 2 is passed both as the plural quantity and
            // as the count argument. Exactly 1 comment sets bit 3 instead and uses
            // notification_commented_by_zero with only the name.
            notificationNewComments--;
        } else {
            // Only the plural branch reads this value, so zeroing it here changes no output.
            notificationNewComments = 0;
        }
        // This runs whenever the 0x3 block ran, because that block always sets bit 2 or 3. With no
        // user action, the name passed to the format is null.
        if ((dirtyFlags & 0xcL) != 0) {
            HuntUser notificationUserAction = null;
            if (notification != null) {
                // read notification.userAction
                notificationUserAction = notification.getUserAction();
            }
            String notificationUserActionName = null;
            if (notificationUserAction != null) {
                // read notification.userAction.name
                notificationUserActionName = notificationUserAction.getName();
            }
            if ((dirtyFlags & 0x4L) != 0) {
                pluralsCommentedBy = subtitle.getResources().getQuantityString(R.plurals.notification_commented_by, notificationNewComments, notificationUserActionName, Integer.valueOf(notificationNewComments));
            }
            if ((dirtyFlags & 0x8L) != 0) {
                stringCommentedByZero = subtitle.getResources().getString(R.string.notification_commented_by_zero, notificationUserActionName);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Takes the string built for the bit that was set. The other string is still null.
            notificationCommentedBy = notificationNewCommentsEquals1 ? stringCommentedByZero : pluralsCommentedBy;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TalkAppViews.loadAppIcon(this.icon, notificationApplicationEntryImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, notificationApplicationEntryTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, notificationCommentedBy);
            TalkAppViews.setDateText(this.date, notificationUpdated);
            TalkAppViews.setVisibleOrGone(this.readIndicator, Boolean.valueOf(notificationUnread));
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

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
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.api.model.Notification;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;

import java.util.Date;

/**
 * Shows a "new comments on a talk" notification: the talk image and title, a commented-by line,
 * the update date and an unread marker.
 */
public class ItemNotificationCommentTalkBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.notification_container, 6);
    }
    private Notification notification;

    // bit 0: notification changed, bit 1: full rebind
    private long dirtyFlags = -1;
    public final TextView comment;
    public final RelativeLayout container;
    public final TextView date;
    public final ImageView talkImage;
    public final TextView title;
    public final View readIndicator;
    private final FrameLayout root;

    public ItemNotificationCommentTalkBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 7 slots: the root at 0, five bound views at 1 to 5, and the id-only
        // container at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.comment = (TextView) bindings[4];
        this.comment.setTag(null);
        this.root = (FrameLayout) bindings[0];
        // With the root tag cleared, binding this view again throws.
        this.root.setTag(null);
        this.container = (RelativeLayout) bindings[6];
        this.date = (TextView) bindings[5];
        this.date.setTag(null);
        this.talkImage = (ImageView) bindings[2];
        this.talkImage.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.readIndicator = (View) bindings[1];
        this.readIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemNotificationCommentTalkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemNotificationCommentTalkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemNotificationCommentTalkBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_notification_comment_talk, root, attachToRoot, bindingComponent);
    }

    public static ItemNotificationCommentTalkBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Precondition: the view is tagged with this layout's tag, or a RuntimeException is
        // thrown.
        if (!"layout/item_notification_comment_talk_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotificationCommentTalkBinding(bindingComponent, view);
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
            // Snapshot and clear under the lock, so a notification set mid-pass re-marks bit 0 for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Notification notification = this.notification;
        Boolean notificationRead = null;
        Date notificationUpdated = null;
        TalkEntry notificationTalkEntry = null;
        Integer notificationNewCommentsValue = null;
        String notificationTalkEntryTitle = null;
        int notificationNewComments = 0;
        boolean notificationUnread = false;
        boolean notificationNewCommentsEquals1 = false;
        String pluralsCommentedBy = null;
        String stringCommentedByZero = null;
        String notificationCommentedBy = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (notification != null) {
                // read notification.read
                notificationRead = notification.getRead();
                // read notification.updated
                notificationUpdated = notification.getUpdated();
                // read notification.talkEntry
                notificationTalkEntry = notification.getTalkEntry();
                // read notification.newComments
                notificationNewCommentsValue = notification.getNewComments();
            }
            notificationUnread = !safeUnbox(notificationRead);
            notificationNewComments = safeUnbox(notificationNewCommentsValue);
            // A missing talk entry leaves the title null. The image loader still receives the
            // entry itself, possibly null.
            if (notificationTalkEntry != null) {
                // read notification.talkEntry.title
                notificationTalkEntryTitle = notificationTalkEntry.getTitle();
            }
            notificationNewCommentsEquals1 = notificationNewComments == 1;
            // Bits 2 and 3 live only in this local copy. One of them is always set here, so the
            // user-action block below always runs after a rebind.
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
            // Example: 4 new comments gives a plural quantity and count argument of 3. Exactly 1
            // uses the single string, which takes only the name.
            notificationNewComments--;
        } else {
            // Only the plural branch reads this value, so zeroing it here has no visible effect.
            notificationNewComments = 0;
        }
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
                // The strings are resolved from the comment view's resources. A null user action
                // passes a null name.
                pluralsCommentedBy = comment.getResources().getQuantityString(R.plurals.notification_commented_by, notificationNewComments, notificationUserActionName, Integer.valueOf(notificationNewComments));
            }
            if ((dirtyFlags & 0x8L) != 0) {
                stringCommentedByZero = comment.getResources().getString(R.string.notification_commented_by_zero, notificationUserActionName);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the string matching the chosen bit was built. The other stays null.
            notificationCommentedBy = notificationNewCommentsEquals1 ? stringCommentedByZero : pluralsCommentedBy;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.comment, notificationCommentedBy);
            TalkAppViews.setDateText(this.date, notificationUpdated);
            TalkAppViews.loadTalkImage(this.talkImage, notificationTalkEntry);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, notificationTalkEntryTitle);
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

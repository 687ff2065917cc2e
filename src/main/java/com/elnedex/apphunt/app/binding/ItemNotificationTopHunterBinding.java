package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.Notification;
import com.elnedex.apphunt.app.ui.TalkAppViews;

import java.util.Date;

/**
 * Shows a top-hunter notification: the update date, an unread marker and the current user's
 * avatar.
 */
public class ItemNotificationTopHunterBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.notification_container, 4);
        sViewsWithIds.put(R.id.top_hunter_text, 5);
        sViewsWithIds.put(R.id.top_hunter, 6);
    }
    private Notification notification;

    // bit 0: notification changed, bit 1: full rebind
    private long dirtyFlags = -1;
    public final RelativeLayout container;
    public final TextView date;
    public final ImageView topHunterImage;
    public final TextView topHunterText;
    public final View readIndicator;
    public final ImageView avatar;
    private final FrameLayout root;

    public ItemNotificationTopHunterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 7 slots: the root at 0, the bound read indicator, avatar and date at 1 to
        // 3, and the id-only container, text and image at 4 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.container = (RelativeLayout) bindings[4];
        this.date = (TextView) bindings[3];
        this.date.setTag(null);
        // The top-hunter image and text are id-only and are never filled by executeBindings().
        this.topHunterImage = (ImageView) bindings[6];
        this.topHunterText = (TextView) bindings[5];
        this.readIndicator = (View) bindings[1];
        this.readIndicator.setTag(null);
        this.avatar = (ImageView) bindings[2];
        this.avatar.setTag(null);
        setRootTag(root);
        // This call sets bit 1, which is what loads the avatar the first time.
        invalidateAll();
    }

    public static ItemNotificationTopHunterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemNotificationTopHunterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemNotificationTopHunterBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_notification_top_hunter, root, attachToRoot, bindingComponent);
    }

    public static ItemNotificationTopHunterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_notification_top_hunter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotificationTopHunterBinding(bindingComponent, view);
    }

    /**
     * This sets only bit 0, so the avatar is not reloaded. A changed user image URL needs
     * invalidateAll().
     */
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
            // Copy and clear under the lock, so a setter call during this pass is applied on the
            // next one.
            this.dirtyFlags = 0;
        }
        Notification notification = this.notification;
        Date notificationUpdated = null;
        String userImageUrl = null;
        boolean notificationUnread = false;

        if ((dirtyFlags & 0x3L) != 0) {
            Boolean notificationRead = null;
            if (notification != null) {
                // read notification.read
                notificationRead = notification.getRead();
                // read notification.updated
                notificationUpdated = notification.getUpdated();
            }
            notificationUnread = !safeUnbox(notificationRead);
        }
        // The avatar comes from preferences, not from the notification, so it is read only on a
        // full rebind (bit 1).
        if ((dirtyFlags & 0x2L) != 0) {
            // read com.elnedex.apphunt.app.Application.getPreferences()
            userImageUrl = Application.getPreferences().getImageUrl();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TalkAppViews.setDateText(this.date, notificationUpdated);
            TalkAppViews.setVisibleOrGone(this.readIndicator, Boolean.valueOf(notificationUnread));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TalkAppViews.loadAccountImage(this.avatar, userImageUrl);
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

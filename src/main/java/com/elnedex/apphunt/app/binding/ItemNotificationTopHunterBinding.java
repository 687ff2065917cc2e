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
public class ItemNotificationTopHunterBinding extends android.a.j {

    private static final android.a.j.b_2 sIncludes = null;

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

    public ItemNotificationTopHunterBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 7 slots: the root at 0, the bound read indicator, avatar and date at 1 to
        // 3, and the id-only container, text and image at 4 to 6.
        final Object[] bindings = a(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.container = (RelativeLayout) bindings[4];
        this.date = (TextView) bindings[3];
        this.date.setTag(null);
        // The top-hunter image and text are id-only and are never filled by c().
        this.topHunterImage = (ImageView) bindings[6];
        this.topHunterText = (TextView) bindings[5];
        this.readIndicator = (View) bindings[1];
        this.readIndicator.setTag(null);
        this.avatar = (ImageView) bindings[2];
        this.avatar.setTag(null);
        a(root);
        // This call sets bit 1, which is what loads the avatar the first time.
        markDirty();
    }

    public static ItemNotificationTopHunterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e.a());
    }

    public static ItemNotificationTopHunterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.a.d bindingComponent) {
        return (ItemNotificationTopHunterBinding) android.a.e.a(inflater, R.layout.item_notification_top_hunter, root, attachToRoot, bindingComponent);
    }

    public static ItemNotificationTopHunterBinding bind(View view, android.a.d bindingComponent) {
        if (!"layout/item_notification_top_hunter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotificationTopHunterBinding(bindingComponent, view);
    }

    /**
     * This sets only bit 0, so the avatar is not reloaded. A changed user image URL needs
     * markDirty().
     */
    public void setNotification(Notification notification) {
        this.notification = notification;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        a(8);
        super.f();
    }

    // Applies the pending changes to the views
    @Override
    protected void c() {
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
            notificationUnread = !android.a.f.a(notificationRead);
        }
        // The avatar comes from preferences, not from the notification, so it is read only on a
        // full rebind (bit 1).
        if ((dirtyFlags & 0x2L) != 0) {
            // read com.elnedex.apphunt.app.Application.getPreferences()
            userImageUrl = Application.getPreferences().getUserImageUrl();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TalkAppViews.setDateText(this.date, notificationUpdated);
            TalkAppViews.setVisible(this.readIndicator, Boolean.valueOf(notificationUnread));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TalkAppViews.loadAccountImage(this.avatar, userImageUrl);
        }
    }

    @Override
    public boolean d() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    // Marks every binding dirty and requests a rebind
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        f();
    }

    public Notification getNotification() {
        return this.notification;
    }
}

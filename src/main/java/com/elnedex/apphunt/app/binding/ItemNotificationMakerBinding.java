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
import com.elnedex.apphunt.app.api.model.Notification;
import com.elnedex.apphunt.app.ui.TalkAppViews;

import java.util.Date;

/**
 * Shows a maker notification: the app icon and title, the update date and an unread marker.
 */
public class ItemNotificationMakerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.notification_container, 5);
        sViewsWithIds.put(R.id.relationship, 6);
        sViewsWithIds.put(R.id.maker_info, 7);
    }
    private Notification notification;

    // bit 0: notification changed, bit 1: full rebind
    private long dirtyFlags = -1;
    public final ImageView icon;
    public final TextView title;
    public final TextView makerInfo;
    public final RelativeLayout container;
    public final TextView date;
    public final TextView relationship;
    public final View readIndicator;
    private final FrameLayout root;

    public ItemNotificationMakerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 8 slots: the root at 0, four bound views at 1 to 4, and the id-only
        // container, relationship and maker info at 5 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        // Maker info, relationship and container are never filled by executeBindings(). They keep whatever the
        // layout or other code puts there.
        this.makerInfo = (TextView) bindings[7];
        this.root = (FrameLayout) bindings[0];
        // With the root tag cleared, bind() on the same view a second time throws.
        this.root.setTag(null);
        this.container = (RelativeLayout) bindings[5];
        this.date = (TextView) bindings[4];
        this.date.setTag(null);
        this.relationship = (TextView) bindings[6];
        this.readIndicator = (View) bindings[1];
        this.readIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemNotificationMakerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemNotificationMakerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemNotificationMakerBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_notification_maker, root, attachToRoot, bindingComponent);
    }

    public static ItemNotificationMakerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag, or this throws.
        if (!"layout/item_notification_maker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotificationMakerBinding(bindingComponent, view);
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
            // Copy and clear under the lock. A later setNotification() sets bit 0 again rather
            // than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Notification notification = this.notification;
        String notificationApplicationEntryTitle = null;
        Date notificationUpdated = null;
        boolean notificationUnread = false;
        String notificationApplicationEntryImageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
            ApplicationEntry notificationApplicationEntry = null;
            Boolean notificationRead = null;
            if (notification != null) {
                // read notification.applicationEntry
                notificationApplicationEntry = notification.getApplicationEntry();
                // read notification.read
                notificationRead = notification.getRead();
                // read notification.updated
                notificationUpdated = notification.getUpdated();
            }
            // A null notification or entry leaves the title and image URL null. Both are still
            // pushed to the views.
            if (notificationApplicationEntry != null) {
                // read notification.applicationEntry.title
                notificationApplicationEntryTitle = notificationApplicationEntry.getTitle();
                // read notification.applicationEntry.imageUrl
                notificationApplicationEntryImageUrl = notificationApplicationEntry.getImageUrl();
            }
            notificationUnread = !safeUnbox(notificationRead);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TalkAppViews.loadAppIcon(this.icon, notificationApplicationEntryImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, notificationApplicationEntryTitle);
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

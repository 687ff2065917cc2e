/*
 * Fills a notification row saying a user updated their top apps, showing the user image, user
 * name, date and unread marker. setNotification stores the model and sets dirty bit 1, and
 * invalidateAll sets bit 2. executeBindings snapshots and clears those bits, reads the values from
 * the Notification and its user action, then pushes them to four views. The description text view
 * and the container are exposed as fields but are never written by executeBindings.
 */
package com.elnedex.apphunt.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.Notification;
import com.elnedex.apphunt.app.ui.TalkAppViews;

public class NotificationUserUpdatedTopAppsBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView description;
    private final FrameLayout frame;
    public final RelativeLayout container;
    public final TextView date;
    public final View unreadIndicator;
    public final ImageView userImage;
    public final TextView userName;
    private Notification notification;
    /**
     * Bit 1 marks a new notification and bit 2 a full refresh; the constructor's invalidateAll
     * replaces the initial -1 with 2.
     */
    private long dirtyFlags = -1;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are located by id, so neither container nor description has a marker tag
        // for the constructor to clear.
        sViewsWithIds.put(R.id.notification_container, 5);
        sViewsWithIds.put(R.id.description, 6);
    }
    
    public NotificationUserUpdatedTopAppsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 root frame, 1 unread indicator, 2 user image, 3 user name, 4 date, 5
        // container, 6 description.
        final Object[] bindings = mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds);
        this.description = (TextView) bindings[6];
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.container = (RelativeLayout) bindings[5];
        this.date = (TextView) bindings[4];
        this.date.setTag(null);
        this.unreadIndicator = (View) bindings[1];
        this.unreadIndicator.setTag(null);
        this.userImage = (ImageView) bindings[2];
        this.userImage.setTag(null);
        this.userName = (TextView) bindings[3];
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public static NotificationUserUpdatedTopAppsBinding inflate(LayoutInflater inflater,
                                                               ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static NotificationUserUpdatedTopAppsBinding inflate(LayoutInflater inflater,
                                                               ViewGroup root, boolean attachToRoot,
                                                               DataBindingComponent bindingComponent) {
        return (NotificationUserUpdatedTopAppsBinding) DataBindingUtil.inflate(inflater, R.layout.item_notification_user_updated_top_apps,
                root, attachToRoot, bindingComponent);
    }
    
    /**
     * Rejects any view whose tag is not this layout's tag, because slot positions differ between
     * layouts and the casts would fail or pick the wrong views.
     */
    public static NotificationUserUpdatedTopAppsBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_notification_user_updated_top_apps_0".equals(view.getTag())) {
            return new NotificationUserUpdatedTopAppsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    /**
     * requestRebind schedules the pass rather than binding now, so several setter calls before the
     * next pass are applied by one executeBindings.
     */
    public void setNotification(Notification notification) {
        this.notification = notification;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userImageImageUrlJavaLangObjectNull = null;
        com.elnedex.apphunt.app.api.model.Notification notification = this.notification;
        boolean readNotificationGetRead = false;
        java.util.Date notificationGetUpdated = null;
        com.elnedex.apphunt.app.api.model.HuntUser userAction = null;
        java.lang.Boolean readNotificationGetRead1 = null;
        java.lang.String userActionGetName = null;
        
        // Mask 0x3 accepts either bit; for example, setNotification after a completed pass leaves
        // flags 1, and 1 & 3 = 1, so all four values are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            
            
            if (notification != null) {
                // read notification.getRead()
                readNotificationGetRead1 = notification.getRead();
                // read notification.getUpdated()
                notificationGetUpdated = notification.getUpdated();
                // read notification.getUserAction()
                userAction = notification.getUserAction();
            }
            // read !(notification.read)
            readNotificationGetRead = !(safeUnbox(readNotificationGetRead1));
            // With no user action, both the image URL and the name stay null, and those nulls are
            // still handed to the image loader and the name text.
            if (userAction != null) {
                // read comElnedexApphuntAppApiModelHuntUser.getImageUrl()
                userImageImageUrlJavaLangObjectNull = userAction.getImageUrl();
                // read comElnedexApphuntAppApiModelHuntUser.getName()
                userActionGetName = userAction.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            
            // Runs only after all reads, so each view receives values taken from the same
            // notification.
            TalkAppViews.setDateText(this.date, notificationGetUpdated);
            TalkAppViews.setVisibleOrGone(this.unreadIndicator, readNotificationGetRead);
            TalkAppViews.loadAccountImage(this.userImage, userImageImageUrlJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.userName, userActionGetName);
        }
    }
    
    /**
     * Reports pending work until the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }
    
    public Notification getNotification() {
        return notification;
    }

    /**
     * Only BR.notification is accepted; an object of the wrong type throws ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.notification :
                setNotification((Notification) variable);
                return true;
        }
        return false;
    }

    /**
     * Notification changes are not observed, so edits to the same object need setNotification or
     * invalidateAll to reach the views.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Shows a "talk started" notification row: the user's image and name, the talk's image and title,
 * the update date and an unread marker. setNotification stores the model, sets dirty bit 1 and
 * requests a rebind, and invalidateAll sets bit 2. executeBindings later copies and clears the
 * flags under the lock. If either bit is set, it reads every value from the Notification in one
 * pass, then pushes them all to the views. A null notification or null nested objects leave the
 * matching values null, and those nulls are still passed on to the view setters.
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

public class NotificationUserStartedTalkBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView message;
    private final FrameLayout frame;
    public final RelativeLayout container;
    public final TextView date;
    public final ImageView talkImage;
    public final TextView talkTitle;
    public final View unreadIndicator;
    public final ImageView userImage;
    private Notification notification;
    /**
     * Dirty bits: 1 means the notification changed and 2 means a full refresh was requested; the
     * starting value of -1 is replaced by 2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 7 is found by id rather than by a marker tag, which is why container is the one
        // view whose tag the constructor leaves untouched.
        sViewsWithIds.put(R.id.notification_container, 7);
    }
    
    public NotificationUserStartedTalkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills eight slots: 0 is the root FrameLayout, 1 to 6 are the tagged views,
        // and 7 is the container found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds);
        this.message = (TextView) bindings[5];
        this.message.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.container = (RelativeLayout) bindings[7];
        this.date = (TextView) bindings[6];
        this.date.setTag(null);
        this.talkImage = (ImageView) bindings[2];
        this.talkImage.setTag(null);
        this.talkTitle = (TextView) bindings[4];
        this.talkTitle.setTag(null);
        this.unreadIndicator = (View) bindings[1];
        this.unreadIndicator.setTag(null);
        this.userImage = (ImageView) bindings[3];
        this.userImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public static NotificationUserStartedTalkBinding inflate(LayoutInflater inflater,
                                                            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static NotificationUserStartedTalkBinding inflate(LayoutInflater inflater,
                                                            ViewGroup root, boolean attachToRoot,
                                                            DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates item_notification_user_started_talk and
        // returns its binding; the cast holds only when that layout is mapped to this class.
        return (NotificationUserStartedTalkBinding) DataBindingUtil.inflate(inflater, R.layout.item_notification_user_started_talk,
                root, attachToRoot, bindingComponent);
    }
    
    public static NotificationUserStartedTalkBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag, because slot positions differ between layouts
        // and the casts would pick the wrong views; any other tag throws a RuntimeException.
        if ("layout/item_notification_user_started_talk_0".equals(view.getTag())) {
            return new NotificationUserStartedTalkBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    /**
     * The field is written before bit 1 is set under the lock, so a pass that sees the bit also
     * sees this notification; requestRebind schedules executeBindings instead of updating views
     * here.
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
        boolean readNotificationGetRead = false;
        java.util.Date notificationGetUpdated = null;
        java.lang.String userActionGetImageUrl = null;
        java.lang.String textViewAndroidStringNotificationTalkStartedByMessageStartedByComResourcesGetStringNotificationTalkStartedBy = null;
        com.elnedex.apphunt.app.api.model.Notification notification = this.notification;
        com.elnedex.apphunt.app.api.model.HuntUser userAction = null;
        java.lang.Boolean readNotificationGetRead1 = null;
        java.lang.String talkEntryGetTitle = null;
        com.elnedex.apphunt.app.api.model.TalkEntry talkEntry = null;
        java.lang.String messageStartedByCom = null;
        
        // Mask 0x3 covers both bits, so a new notification (1) and a full refresh (2) recompute
        // the same values; for example, flags 2 after construction give 2 & 3 = 2, and all six
        // views are bound.
        if ((dirtyFlags & 0x3L) != 0) {
            
            
            if (notification != null) {
                // read notification.getRead()
                readNotificationGetRead1 = notification.getRead();
                // read notification.getUpdated()
                notificationGetUpdated = notification.getUpdated();
                // read notification.getUserAction()
                userAction = notification.getUserAction();
                // read notification.getTalkEntry()
                talkEntry = notification.getTalkEntry();
            }
            // read !(notification.read)
            readNotificationGetRead = !(safeUnbox(readNotificationGetRead1));
            if (userAction != null) {
                // read comElnedexApphuntAppApiModelHuntUser.getImageUrl()
                userActionGetImageUrl = userAction.getImageUrl();
                // read comElnedexApphuntAppApiModelHuntUser.getName()
                messageStartedByCom = userAction.getName();
            }
            if (talkEntry != null) {
                // read comElnedexApphuntAppApiModelTalkEntry.getTitle()
                talkEntryGetTitle = talkEntry.getTitle();
            }
            // Formats the message string with the user's name as argument; that name is null when
            // the notification or its user action is null.
            textViewAndroidStringNotificationTalkStartedByMessageStartedByComResourcesGetStringNotificationTalkStartedBy = this.message.getResources().getString(R.string.notification_talk_started_by, messageStartedByCom);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            
            // All setters run after every read has finished, so the views are updated together
            // from the values read in this pass.
            TextViewBindingAdapter.setText(this.message, textViewAndroidStringNotificationTalkStartedByMessageStartedByComResourcesGetStringNotificationTalkStartedBy);
            TalkAppViews.setDateText(this.date, notificationGetUpdated);
            TalkAppViews.loadTalkImage(this.talkImage, talkEntry);
            TextViewBindingAdapter.setText(this.talkTitle, talkEntryGetTitle);
            // The negated read flag drives the unread indicator through
            // TalkAppViews.setVisibleOrGone.
            TalkAppViews.setVisibleOrGone(this.unreadIndicator, readNotificationGetRead);
            TalkAppViews.loadAccountImage(this.userImage, userActionGetImageUrl);
        }
    }
    
    /**
     * True while any dirty bit remains, that is, between a setter or invalidateAll and the next
     * executeBindings.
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
     * Accepts only BR.notification, and a value of another type fails the cast with
     * ClassCastException; any other id returns false so the caller knows the variable is not used
     * here.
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
     * Returns false because the Notification is not observed; changes inside it appear only after
     * setNotification or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Drives the notification settings card from a UserPreferences model: six switches and three
 * top-list rows mirror the stored notification choices. setSettingsViewModel or setVariable store
 * the model and set bit 0x1, and invalidateAll, run from the constructor, sets bit 0x2. Either bit
 * makes the base class call executeBindings. That pass reads whether the user is disconnected and
 * reads the NotificationSettings. It then sets the checked states, enables the comments, following
 * and important switches only while the user is connected, and dims and disables each top-list row
 * whose option is off. bind guards construction by checking the root's layout tag.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.prefs.NotificationSettings;

public class NotificationsCardBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 10 to 17 hold views found only by ID, such as the title, the error text and the date
     * rows; slots 0 to 9 hold the views that receive bound values.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.notifications_title, 10);
        sViewsWithIds.put(R.id.notifications_error, 11);
        sViewsWithIds.put(R.id.button_notification_top_apps_month_date_title, 12);
        sViewsWithIds.put(R.id.settings_notifications_top_apps_month_date, 13);
        sViewsWithIds.put(R.id.button_notification_top_apps_week_date_title, 14);
        sViewsWithIds.put(R.id.settings_notifications_top_apps_week_date, 15);
        sViewsWithIds.put(R.id.button_notification_top_talks_week_date_title, 16);
        sViewsWithIds.put(R.id.settings_notifications_top_talks_week_date, 17);
    }

    public final LinearLayout topAppsMonthLayout;

    public final TextView topAppsMonthTitle;

    public final LinearLayout topAppsWeekLayout;

    public final TextView topAppsWeekTitle;

    public final LinearLayout topTalksWeekLayout;

    public final TextView topTalksWeekTitle;

    public final Switch commentsSwitch;

    public final TextView notificationsError;

    public final TextView notificationsTitle;

    public final Switch userFollowingSwitch;

    public final Switch importantSwitch;

    public final Switch topAppsMonthSwitch;

    public final TextView topAppsMonthDate;

    public final Switch topAppsWeekSwitch;

    public final TextView topAppsWeekDate;

    public final Switch topTalksWeekSwitch;

    public final TextView topTalksWeekDate;

    private UserPreferences mSettings;

    /**
     * -1 has every bit set, so hasPendingBindings() reports pending work before the first refresh.
     */
    private long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;

    public NotificationsCardBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings =
                mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds);
        this.topAppsMonthLayout = (LinearLayout) bindings[2];
        // Only views that receive bound values get setTag(null); views found by ID are left as
        // they are.
        this.topAppsMonthLayout.setTag(null);
        this.topAppsMonthTitle = (TextView) bindings[12];
        this.topAppsWeekLayout = (LinearLayout) bindings[4];
        this.topAppsWeekLayout.setTag(null);
        this.topAppsWeekTitle = (TextView) bindings[14];
        this.topTalksWeekLayout = (LinearLayout) bindings[6];
        this.topTalksWeekLayout.setTag(null);
        this.topTalksWeekTitle = (TextView) bindings[16];
        this.notificationsError = (TextView) bindings[11];
        this.notificationsTitle = (TextView) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topAppsMonthDate = (TextView) bindings[13];
        this.topAppsWeekDate = (TextView) bindings[15];
        this.topTalksWeekDate = (TextView) bindings[17];
        this.commentsSwitch = (Switch) bindings[7];
        this.commentsSwitch.setTag(null);
        this.userFollowingSwitch = (Switch) bindings[8];
        this.userFollowingSwitch.setTag(null);
        this.importantSwitch = (Switch) bindings[9];
        this.importantSwitch.setTag(null);
        this.topAppsMonthSwitch = (Switch) bindings[1];
        this.topAppsMonthSwitch.setTag(null);
        this.topAppsWeekSwitch = (Switch) bindings[3];
        this.topAppsWeekSwitch.setTag(null);
        this.topTalksWeekSwitch = (Switch) bindings[5];
        this.topTalksWeekSwitch.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static NotificationsCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a root with this layout's tag is accepted; any other tag, null included, throws
        // with the tag in the message.
        if (!"layout/settings_card_notifications_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new NotificationsCardBinding(bindingComponent, view);
    }

    /**
     * The field is written before the lock. Bit 0x1 then tells executeBindings() to read the model on the next
     * pass.
     */
    public void setSettingsViewModel(UserPreferences settingsViewModel) {
        this.mSettings = settingsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // This local is not final because the checks below OR extra bits into it; the field
        // mDirtyFlags stays zero.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These defaults only matter when a bit is pending, because the view writes below test the
        // same 0x3 mask.
        float settingsViewModelNotificationsTopTalksFloat = 0f;
        boolean settingsViewModelNotifications = false;
        boolean settingsViewModelNotificationsTopAppsMonth = false;
        boolean settingsViewModelNotificationsTopTalks = false;
        final UserPreferences settingsViewModel = mSettings;
        boolean settingsViewModelNotificationsTopApps = false;
        boolean settingsViewModelNotificationsComments = false;
        boolean settingsViewModelNotificationsImportant = false;
        float settingsViewModelNotificationsTopAppsFloat = 0f;
        float settingsViewModelNotificationsTopAppsMonthFloat = 0f;
        boolean settingsViewModelNotificationsUserFollowing = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // read settings.isDisconnected()
            boolean settingsIsDisconnected;
            NotificationSettings notificationSettings;
            // A null model counts as connected and as having no notification settings.
            if (settingsViewModel != null) {
                settingsIsDisconnected = settingsViewModel.isDisconnected();
                notificationSettings = settingsViewModel.getNotificationSettings();
            } else {
                notificationSettings = null;
                settingsIsDisconnected = false;
            }

            // Example: a disconnected user gives false here, which later disables the comments,
            // following and important switches but keeps their checked state from the settings.
            settingsViewModelNotifications = !settingsIsDisconnected;

            // Without NotificationSettings, all six options keep their false defaults, so every
            // switch is unchecked and every top-list row is dimmed and disabled.
            if (notificationSettings != null) {
                // read settings.isTopAppsMonth()
                settingsViewModelNotificationsTopAppsMonth = notificationSettings.isTopAppsMonth();
                // read settings.isTopTalksWeek()
                settingsViewModelNotificationsTopTalks = notificationSettings.isTopTalksWeek();
                // read settings.isTopAppsWeek()
                settingsViewModelNotificationsTopApps = notificationSettings.isTopAppsWeek();
                // read settings.isComments()
                settingsViewModelNotificationsComments = notificationSettings.isComments();
                // read settings.isImportant()
                settingsViewModelNotificationsImportant = notificationSettings.isImportant();
                // read settings.isUserFollowing()
                settingsViewModelNotificationsUserFollowing = notificationSettings.isUserFollowing();
            } else {
                settingsViewModelNotificationsUserFollowing = false;
            }
            // Each option picks one of two extra bits in the local copy: 0x80 or 0x40 for top apps
            // month, 0x8 or 0x4 for top talks week, and 0x20 or 0x10 for top apps week. The low
            // two bits are left as they were, so the later 0x3 test gives the same result.
            if ((dirtyFlags & 0x3L) != 0) {
                if (settingsViewModelNotificationsTopAppsMonth) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (settingsViewModelNotificationsTopTalks) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (settingsViewModelNotificationsTopApps) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // An option that is on gives full opacity 1f, and one that is off gives 0.5f; for
            // example, top talks week off and top apps week on give the talks row 0.5 and the apps
            // row 1.
            settingsViewModelNotificationsTopTalksFloat = settingsViewModelNotificationsTopTalks ? 1f : 0.5f;
            settingsViewModelNotificationsTopAppsMonthFloat = settingsViewModelNotificationsTopAppsMonth ? 1f : 0.5f;
            settingsViewModelNotificationsTopAppsFloat = settingsViewModelNotificationsTopApps ? 1f : 0.5f;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Alpha is written only when getBuildSdkInt() returns 11 or more. The enabled and checked states
            // below are written either way.
            if (getBuildSdkInt() >= 11) {
                this.topAppsMonthLayout.setAlpha(settingsViewModelNotificationsTopAppsMonthFloat);
                this.topAppsWeekLayout.setAlpha(settingsViewModelNotificationsTopAppsFloat);
                this.topTalksWeekLayout.setAlpha(settingsViewModelNotificationsTopTalksFloat);
            }
            // Each row is enabled exactly when its own option is on, matching its switch below;
            // the connection state plays no part for these rows.
            this.topAppsMonthLayout.setEnabled(settingsViewModelNotificationsTopAppsMonth);
            this.topAppsWeekLayout.setEnabled(settingsViewModelNotificationsTopApps);
            this.topTalksWeekLayout.setEnabled(settingsViewModelNotificationsTopTalks);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.commentsSwitch, settingsViewModelNotificationsComments);
            // These three switches are enabled by the connection state, not by their own values,
            // so a disconnected user sees them checked as stored but disabled.
            this.commentsSwitch.setEnabled(settingsViewModelNotifications);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.userFollowingSwitch, settingsViewModelNotificationsUserFollowing);
            this.userFollowingSwitch.setEnabled(settingsViewModelNotifications);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.importantSwitch, settingsViewModelNotificationsImportant);
            this.importantSwitch.setEnabled(settingsViewModelNotifications);
            // The three top-list switches only get their checked state here; their enabled state
            // is left as it was.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.topAppsMonthSwitch, settingsViewModelNotificationsTopAppsMonth);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.topAppsWeekSwitch, settingsViewModelNotificationsTopApps);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.topTalksWeekSwitch, settingsViewModelNotificationsTopTalks);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        // Assigning 0x2 drops other pending bits. Because executeBindings() tests only the mask 0x3, either bit
        // leads to the same full pass.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.settingsViewModel :
                setSettingsViewModel((UserPreferences) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

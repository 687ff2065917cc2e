package com.elnedex.apphunt.app.ui.callback;

/**
 * Notified with the adapter position of the notification row that was tapped.
 */
public interface NotificationClickListener {
    void onNotificationClicked(int position);
}

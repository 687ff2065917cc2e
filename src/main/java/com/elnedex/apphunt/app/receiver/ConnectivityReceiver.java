/*
 * Dynamically registered listener for the app's ordered push-relay broadcast, letting a foreground
 * component consume NORMAL notifications before lower-priority receivers see them. register and
 * unregister attach it with a priority-10 filter. onReceive decodes the kind, refreshes top users
 * for TOP_USER notifications and asks the optional listener whether to stop the broadcast.
 */
package com.elnedex.apphunt.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.elnedex.apphunt.app.loader.TopUsersRefresher;
import com.elnedex.apphunt.app.format.NotificationHelper;
import com.elnedex.apphunt.app.service.NotificationService;
import com.elnedex.apphunt.common.AdminEnums;
import com.elnedex.apphunt.common.model.Notification;

public class ConnectivityReceiver extends BroadcastReceiver {
  private final IntentFilter                                 filter      = new IntentFilter();
  /**
   * Optional hook consulted for each parsed NORMAL notification; while it is null, nothing is
   * aborted.
   */
  private       ConnectivityListener     interceptor = null;


  public ConnectivityReceiver() {
    filter.setPriority(10);
    filter.addAction("com.elnedex.apphunt.app.intent.RECEIVE");
  }

  public void register(Context context) {
    context.registerReceiver(this, filter);
  }

  public void setInterceptor(ConnectivityListener interceptor) {
    this.interceptor = interceptor;
  }

  public void unregister(Context context) {
    try {
      // The platform throws IllegalArgumentException for a receiver that is not registered, so
      // extra unregister calls are ignored.
      context.unregisterReceiver(this);
    } catch (IllegalArgumentException ignore) {

    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle extras = intent.getExtras();
    AdminEnums.NotificationKind kind = NotificationService.parseNotificationKind(extras);
    if (kind != null) {
      switch (kind) {
        case NORMAL:
          Notification notification = NotificationHelper.parseNotification(extras);
          if (notification != null) {
            if (notification.getType() == AdminEnums.NotificationType.TOP_USER) {
              TopUsersRefresher.refreshTopUsersAsync();
            }
            if (interceptor != null && interceptor.intercept(notification)) {
              // Aborting works because the broadcast is sent ordered; it stops delivery to
              // receivers with lower priority.
              abortBroadcast();
            }
          }
          // Reached only with non-null extras, since a null bundle yields no kind.
          Log.i("GCM_DISABLED", extras.toString());
          break;
      }
    }
  }

  public interface ConnectivityListener {
    boolean intercept(Notification notification);
  }
}

package com.elnedex.apphunt.app.receiver;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.elnedex.apphunt.app.service.NotificationService;

public class NotificationReceiver extends WakefulBroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle extras = intent.getExtras();
    Log.i("GCM_ENABLED", extras.toString());
    // Pass the intent to the NotificationService
    Intent notifyIntent = intent.setComponent(
            new ComponentName(context.getPackageName(), NotificationService.class.getName()));
    // Start the service, keeping the device awake while it is launching.
    startWakefulService(context, notifyIntent);
    setResultCode(Activity.RESULT_OK);
  }
}

/*
 * Relays each incoming GCM message as an ordered app broadcast carrying the message data, so
 * in-app receivers handle it in priority order and may abort it.
 */
package com.elnedex.apphunt.app.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

public class GcmService extends GcmListenerService {

  @Override
  public void onMessageReceived(String from, Bundle data) {
    Log.i("GcmService", "New gcm message from: " + from + " data: " + data);
    Intent intent = new Intent("com.elnedex.apphunt.app.intent.RECEIVE");
    intent.putExtras(data);
    sendOrderedBroadcast(intent, null);
  }
}

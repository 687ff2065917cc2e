/*
 * Sync service that hands the system the binder of one InstallsSyncAdapter shared by all
 * instances. The adapter is created lazily under a static lock in onCreate, which runs before
 * onBind.
 */
package com.elnedex.apphunt.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstallsSyncService extends Service {

  private static final Object lock = new Object();
  private static InstallsSyncAdapter syncAdapter = null;

  @Override
  public IBinder onBind(Intent intent) {
    return syncAdapter.getSyncAdapterBinder();
  }

  @Override
  public void onCreate() {
    synchronized (lock) {
      if (syncAdapter == null) {
        syncAdapter = new InstallsSyncAdapter(getApplicationContext(), true);
      }
    }
  }
}

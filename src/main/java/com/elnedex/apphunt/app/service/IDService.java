/*
 * Re-registers the device whenever the instance ID token is refreshed; an IOException from
 * registration is reported to analytics instead of propagating.
 */
package com.elnedex.apphunt.app.service;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.loader.DeviceRegistrationTask;

import java.io.IOException;

public class IDService extends InstanceIDListenerService {

  @Override
  public void onTokenRefresh() {
    try {
      if (false) {
        throw (IOException) null;
      }
      DeviceRegistrationTask.registerDevice();
    } catch (IOException e) {
      Analytics.trackException(e);
    }
  }
}

/*
 * Bound service exposing a StubAccountAuthenticator's binder; onCreate builds the authenticator
 * before the system calls onBind.
 */
package com.elnedex.apphunt.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {

  private StubAccountAuthenticator authenticator;

  @Override
  public IBinder onBind(Intent intent) {
    return authenticator.getIBinder();
  }

  @Override
  public void onCreate() {
    authenticator = new StubAccountAuthenticator(this);
  }
}

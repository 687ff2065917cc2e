/*
 * Adds an AppHunt-typed hook on top of the common JSON request setup.
 */
package com.elnedex.apphunt.api.apphunt;

public class AppHuntRequestInitializer extends com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {

  public AppHuntRequestInitializer() {
    super();
  }

  @Override
  public final void initializeJsonRequest(com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<?> request) throws java.io.IOException {
    super.initializeJsonRequest(request);
    // Runs after the common setup; the cast throws ClassCastException for any request that is not
    // an AppHuntRequest.
    initializeRequest((AppHuntRequest<?>) request);
  }

  protected void initializeRequest(AppHuntRequest<?> request) {
  }

}

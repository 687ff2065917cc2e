package com.elnedex.apphunt.api.apphunt;

public class AppHuntRequestInitializer extends com.google.api.client.googleapis.b.a.c {

  public AppHuntRequestInitializer() {
    super();
  }

  /**
   * The inherited step runs first, then the hook. final leaves initializeRequest as the only
   * override point.
   */
  @Override
  public final void a(com.google.api.client.googleapis.b.a.b_2<?> request) {
    super.a(request);
    initializeRequest((AppHuntRequest<?>) request);
  }

  /**
   * Empty by default, so requests are left unchanged.
   */
  protected void initializeRequest(AppHuntRequest<?> request) {
  }

}

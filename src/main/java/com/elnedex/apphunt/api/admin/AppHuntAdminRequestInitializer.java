package com.elnedex.apphunt.api.admin;

/**
 * {@link AppHuntAdminRequestInitializer} which initializes the parameters
 * for {@link AppHuntAdminRequest}.
 * <p/>
 */
@SuppressWarnings("javadoc")
public class AppHuntAdminRequestInitializer extends com.google.api.client.googleapis.b.a.c {

    @Override
    public final void a(com.google.api.client.googleapis.b.a.b_2<?> request) {
        // The base initialization runs first, so customizeRequest can override what it set. The
        // cast throws ClassCastException for any other request type.
        super.a(request);
        customizeRequest((AppHuntAdminRequest<?>) request);
    }

    /**
     * Initializes App Hunt admin request.
     * <p/>
     * Default implementation does nothing.
     */
    protected void customizeRequest(AppHuntAdminRequest<?> request) { }

}

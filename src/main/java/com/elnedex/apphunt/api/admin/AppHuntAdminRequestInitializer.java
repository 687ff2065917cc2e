package com.elnedex.apphunt.api.admin;

/**
 * {@link AppHuntAdminRequestInitializer} which initializes the parameters
 * for {@link AppHuntAdminRequest}.
 * <p/>
 */
@SuppressWarnings("javadoc")
public class AppHuntAdminRequestInitializer extends com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {

    @Override
    public final void initializeJsonRequest(com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<?> request) throws java.io.IOException {
        // The base initialization runs first, so customizeRequest can override what it set. The
        // cast throws ClassCastException for any other request type.
        super.initializeJsonRequest(request);
        customizeRequest((AppHuntAdminRequest<?>) request);
    }

    /**
     * Initializes App Hunt admin request.
     * <p/>
     * Default implementation does nothing.
     */
    protected void customizeRequest(AppHuntAdminRequest<?> request) { }

}

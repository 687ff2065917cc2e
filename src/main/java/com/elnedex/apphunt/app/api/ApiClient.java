/*
 * Builds one shared API client when the class is initialized and hands out its resource groups
 * through static accessors. The constructor builds one transport on the application's HTTP client
 * and one JSON factory. It always builds the regular client, and builds the admin client only when
 * the app is in admin mode. Both clients run every request through an initializer that calls
 * addAuthorization, so the header is read from the user preferences each time a request is built.
 * wakeup and fetchVersion are the only methods that build and run a request themselves; the others
 * return resource groups for callers to build requests from.
 */
package com.elnedex.apphunt.app.api;

import com.google.api.client.http.HttpHeaders;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.elnedex.apphunt.api.admin.AdminClient;
import com.elnedex.apphunt.api.admin.AppHuntAdminRequest;
import com.elnedex.apphunt.api.admin.AppHuntAdminRequestInitializer;
import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.AppHuntRequest;
import com.elnedex.apphunt.api.apphunt.AppHuntRequestInitializer;
import com.elnedex.apphunt.api.apphunt.model.UserInfo;
import com.elnedex.apphunt.api.apphunt.model.Version;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.net.Transport;
import com.elnedex.apphunt.app.prefs.AppConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    /**
     * Created eagerly during class initialization, so AppConfig.apiUrl and the Application state
     * must be ready before ApiClient is first touched; the admin check below runs only this once.
     */
    private static ApiClient instance = new ApiClient(AppConfig.apiUrl);

    private AppHuntClient appHuntClient;
    private AdminClient adminClient;

    private ApiClient(String apiUrl) {
        // Passed to both builders; its initialize body is empty, so it leaves each request
        // unchanged.
        GoogleClientRequestInitializer initializer = new GoogleClientRequestInitializer() {
            @Override
            public void initialize(AbstractGoogleClientRequest<?> request) {
            }
        };
        AppHuntRequestInitializer apphuntInitializer = new AppHuntRequestInitializer() {
            @Override
            protected void initializeRequest(AppHuntRequest<?> request) {
                // The base initialization runs first, so the authorization header is added on top
                // of it.
                super.initializeRequest(request);
                addAuthorization(request.getRequestHeaders());
            }
        };
        // The same transport and factory instances are shared by the regular and admin clients.
        Transport transport = new Transport(Application.getHttpClient());
        JacksonFactory factory = new JacksonFactory();
        appHuntClient = new AppHuntClient.AppHuntBuilder(transport, factory, null)
                .setRootUrl(apiUrl)
                .setInitializer(initializer)
                .setAppHuntInitializer(apphuntInitializer)
                .build();
        // When this is false at construction, adminClient stays null for the life of the process.
        if (Application.isAdmin()) {
            AppHuntAdminRequestInitializer adminInitializer = new AppHuntAdminRequestInitializer() {
                @Override
                protected void customizeRequest(AppHuntAdminRequest<?> request) {
                    super.customizeRequest(request);
                    addAuthorization(request.getRequestHeaders());
                }
            };
            adminClient = new AdminClient.Builder(transport, factory, null)
                    .setRootUrl(apiUrl)
                    .setGoogleClientRequestInitializer(initializer)
                    .setAdminRequestInitializer(adminInitializer)
                    .build();
        }
    }

    /**
     * Returns the admin request group, so it depends on the admin client having been built at
     * class initialization.
     */
    public static AdminClient.Requests getInstance() {
        return instance.adminClient.requests();
    }

    /**
     * Adds nothing when the user is not logged in. A stored token that expires after now is sent
     * with the Bearer scheme, for example when it expires 1000 ms from now. Otherwise the access
     * token is set as the whole header value with no scheme, which includes a token whose expiry
     * equals the current time.
     */
    private void addAuthorization(HttpHeaders headers) {
        UserPreferences preferences = Application.getPreferences();
        if (preferences.isLoggedIn()) {
            //  authorization in headers
            if (preferences.getAuthToken() != null
                    && preferences.getAuthTokenExpiration() > System.currentTimeMillis()) {
                headers.setAuthorization("Bearer " + preferences.getAuthToken());
            } else {
                headers.setAuthorization(preferences.getAccessToken());
            }
        }
    }

    /**
     * Both applications and getAppResource return the same resource from the shared client.
     */
    public static AppHuntClient.AppResource applications() {
        return instance.appHuntClient.apps();
    }

    public static AppHuntClient.AppResource getAppResource() {
        return applications();
    }

    public static AppHuntClient.TalkResource talks() {
        return instance.appHuntClient.talks();
    }

    public static AppHuntClient.TalkResource getTalkResource() {
        return talks();
    }

    public static AppHuntClient.CommentResource comments() {
        return instance.appHuntClient.comments();
    }

    public static AppHuntClient.UserDevicesResource devices() {
        return instance.appHuntClient.userDevices();
    }

    /**
     * userItems returns this same resource.
     */
    public static AppHuntClient.UserItemsResource users() {
        return instance.appHuntClient.userItems();
    }

    public static AppHuntClient.UserItemsResource userItems() {
        return users();
    }

    public static AppHuntClient.PurchaseResource purchases() {
        return instance.appHuntClient.purchases();
    }

    public static AppHuntClient.UserAppsResource getUserAppsResource() {
        return instance.appHuntClient.userApps();
    }

    public static AppHuntClient.BookmarkResource bookmarks() {
        return instance.appHuntClient.bookmarks();
    }

    public static AppHuntClient.UserSelfResource account() {
        return instance.appHuntClient.userSelf();
    }

    public static Version fetchVersion() throws IOException {
        // Uses the configured platform's enum name as the argument and runs the call on the
        // calling thread.
        return instance.appHuntClient.system().getVersion(AppConfig.platform.name()).execute();
    }

    public static UserInfo wakeup() throws IOException {
        UserPreferences preferences = Application.getPreferences();
        // Asks for a refresh when there is no token or it expires within the next 24 hours. A
        // token expiring 12 hours from now gives true, and one expiring 2 days from now gives
        // false.
        boolean refresh = preferences.getAuthToken() == null
                || preferences.getAuthTokenExpiration() < System.currentTimeMillis()
                + TimeUnit.DAYS.toMillis(1);
        return instance.appHuntClient.system().wakeUp(refresh).execute();
    }

}

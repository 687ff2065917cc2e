package com.elnedex.apphunt.app.api;

import com.google.api.client.a.l;
import com.google.api.client.googleapis.b.b_2;
import com.google.api.client.googleapis.b.d;
import com.google.api.client.json.impl.a_2;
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

import java.util.concurrent.TimeUnit;

/**
 * Holds one shared pair of API clients, built once when the class loads and pointed at
 * AppConfig.apiUrl.
 */
public class ApiClient {

    /**
     * Created eagerly, so the admin check in the constructor runs only once; a later change of
     * Application.isAdmin() has no effect.
     */
    private static ApiClient instance = new ApiClient(AppConfig.apiUrl);

    private AppHuntClient appHuntClient;
    private AdminClient adminClient;

    private ApiClient(String apiUrl) {
        // Shared by both clients; it does nothing per request.
        d initializer = new d() {
            @Override
            public void a(b_2<?> request) {
            }
        };
        AppHuntRequestInitializer apphuntInitializer = new AppHuntRequestInitializer() {
            @Override
            protected void initializeAppHuntRequest(AppHuntRequest<?> request) {
                super.initializeAppHuntRequest(request);
                // Runs after the base initializer and reads the login state on every request, so a
                // new or expired token takes effect without rebuilding the client.
                addAuthorization(request.getClient());
            }
        };
        // The transport and factory are shared by both clients.
        Transport transport = new Transport(Application.getHttpClient());
        a_2 factory = new a_2();
        appHuntClient = new AppHuntClient.AppHuntBuilder(transport, factory, null)
                .setRootUrl(apiUrl)
                .setInitializer(initializer)
                .setAppHuntInitializer(apphuntInitializer)
                .build();
        // adminClient stays null for non-admins.
        if (Application.isAdmin()) {
            AppHuntAdminRequestInitializer adminInitializer = new AppHuntAdminRequestInitializer() {
                @Override
                protected void initializeAdminRequest(AppHuntAdminRequest<?> request) {
                    super.initializeAdminRequest(request);
                    addAuthorization(request.getClient());
                }
            };
            adminClient = new AdminClient.Builder(transport, factory, null)
                    .setRootUrl(apiUrl)
                    .setInitializer(initializer)
                    .setAdminRequestInitializer(adminInitializer)
                    .build();
        }
    }

    /**
     * Only usable when Application.isAdmin() held at class load; otherwise adminClient is null.
     */
    public static AdminClient.Requests getAdminService() {
        return instance.adminClient.requests();
    }

    /**
     * Adds nothing when logged out. An auth token whose expiry (epoch milliseconds) is still ahead
     * is sent with a "Bearer " prefix. Otherwise the access token is sent, without a prefix.
     */
    private void addAuthorization(l headers) {
        UserPreferences preferences = Application.getPreferences();
        if (preferences.isLoggedIn()) {
            //  authorization in headers
            if (preferences.getAuthToken() != null
                    && preferences.getAuthTokenExpiration() > System.currentTimeMillis()) {
                headers.b("Bearer " + preferences.getAuthToken());
            } else {
                headers.b(preferences.getAccessToken());
            }
        }
    }

    public static AppHuntClient.AppResource getCommentService() {
        return instance.appHuntClient.apps();
    }

    public static AppHuntClient.TalkResource getApplicationService() {
        return instance.appHuntClient.talks();
    }

    public static AppHuntClient.CommentResource getTalkService() {
        return instance.appHuntClient.comments();
    }

    public static AppHuntClient.UserDevicesResource getNotificationService() {
        return instance.appHuntClient.userDevices();
    }

    public static AppHuntClient.UserItemsResource getBookmarkService() {
        return instance.appHuntClient.userItems();
    }

    public static AppHuntClient.PurchaseResource getFlagService() {
        return instance.appHuntClient.purchases();
    }

    public static AppHuntClient.UserAppsResource getUserService() {
        return instance.appHuntClient.userApps();
    }

    public static AppHuntClient.BookmarkResource getFavouriteService() {
        return instance.appHuntClient.bookmarks();
    }

    public static AppHuntClient.UserSelfResource getCategoryService() {
        return instance.appHuntClient.userSelf();
    }

    public static Version getVersion() {
        // Sends the platform as its enum constant name.
        return instance.appHuntClient.info().setPlatform(AppConfig.platform.name()).execute();
    }

    public static UserInfo getUserInfo() {
        UserPreferences preferences = Application.getPreferences();
        // Asks for a refresh a day before expiry. A token expiring in 12 hours gives refresh =
        // true, while addAuthorization keeps sending it until it actually expires.
        boolean refresh = preferences.getAuthToken() == null
                || preferences.getAuthTokenExpiration() < System.currentTimeMillis()
                + TimeUnit.DAYS.toMillis(1);
        return instance.appHuntClient.info().setRefresh(refresh).execute();
    }

}

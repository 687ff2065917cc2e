/*
 * Logs out on the server and rebuilds local session state from the RegisteredDevice it returns.
 * Profile fields are cleared, sharing is disabled, and the user id, country and both tokens are
 * replaced with the device's values. Locally stored notifications are deleted last. If the logout
 * call throws, no local state is changed.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.model.RegisteredDevice;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.provider.DataProvider;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.common.AdminEnums;

import java.io.IOException;

/** Resets the user session with a newly registered device. */
public class LogoutLoader<L extends Labeled>
        extends NetworkRequest<L, Void, Void> {

    public LogoutLoader(L l) {
        super(l);
    }

    @Override
    protected Void doRequest(Void v)
            throws IOException {

        RegisteredDevice device =
                ApiClient.account().logout().execute();

        UserPreferences preferences =
                Application.getPreferences();

        preferences.setConnection((AdminEnums.Connection) null);
        preferences.setName(null);
        preferences.setTagline(null);
        preferences.setImageUrl(null);
        preferences.setUserId(device.getUserId());
        preferences.parseCountry(device.getCountry());
        // The device's auth token becomes the access token, and its JWS token becomes the auth
        // token.
        preferences.setAccessToken(device.getAuthToken());
        preferences.setAuthToken(device.getJwsToken());
        preferences.parseProfile((String) null);
        preferences.setCanShareApps(false);
        // Deleting with null selection arguments removes every row under the notification URI.
        Application.getAppContext().getContentResolver()
                .delete(DataProvider.getNotificationUri(), null, null);

        return null;
    }
}

/*
 * Fetches one user's info from the server, clears that user's cached favourite-app rows, stores
 * the new info locally and returns it.
 */
package com.elnedex.apphunt.app.loader;

import android.content.ContentResolver;

import com.elnedex.apphunt.api.apphunt.model.UserInfo;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/** Loads information about a single user. */
public class UserInfoLoader<L extends Labeled>
        extends NetworkRequest<L, Long, UserInfo> {
    public UserInfoLoader(L l) {
        super(l);
    }

    @Override
    protected UserInfo doRequest(Long userId)
            throws IOException {
        UserInfo userInfo = ApiClient.users().getUser(userId)
                .execute();

        final ContentResolver content =
                Application.getAppContext().getContentResolver();
        // The old favourite-app rows are deleted before addUserInfo runs. They are keyed by the id
        // in the response, not the requested id. A response with a null HuntUser throws a
        // NullPointerException here.
        content.delete(
                UsersProvider.getUserFavouriteAppUri(
                        userInfo.getHuntUser().getId()),
                null,
                null);

        BulkInsertBuffer api = Application.getApi();
        api.addUserInfo(userInfo);
        api.flush();
        return userInfo;
    }
}

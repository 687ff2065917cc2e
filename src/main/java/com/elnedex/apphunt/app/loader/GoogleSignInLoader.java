/*
 * Signs the user in with Google. It loads the Google+ profile of the signed-in account and sends
 * the profile fields, id token and server auth code to the login endpoint. It then stores the
 * returned UserInfo in preferences and the local cache. The await call blocks the calling thread
 * until the People API answers. Success is signalled only by returning without an exception.
 */
package com.elnedex.apphunt.app.loader;

import android.support.v4.util.Pair;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.elnedex.apphunt.api.apphunt.model.LoginData;
import com.elnedex.apphunt.api.apphunt.model.UserInfo;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.common.AdminEnums;

import java.io.IOException;

/** The loader that signs the user in with a Google account. */
public class GoogleSignInLoader<L extends Labeled>
        extends NetworkRequest<L,
        Pair<GoogleSignInAccount, com.google.android.gms.common.api.GoogleApiClient>, Void> {

    public GoogleSignInLoader(L l) {
        super(l);
    }

    @Override
    protected Void doRequest(
            Pair<GoogleSignInAccount, com.google.android.gms.common.api.GoogleApiClient> pair)
            throws IOException {
        GoogleSignInAccount signInAccount = pair.first;
        com.google.android.gms.common.api.GoogleApiClient googleApiClient = pair.second;
        // The result is cast to LoadPeopleResult. A null buffer leaves person null, so the profile
        // fields are simply not sent.
        com.google.android.gms.plus.model.people.PersonBuffer personBuffer =
                ((com.google.android.gms.plus.People.LoadPeopleResult) com.google.android.gms.plus.Plus.PeopleApi.load(
                        googleApiClient, signInAccount.getId()).await()).getPersonBuffer();
        com.google.android.gms.plus.model.people.Person person = null;
        if (personBuffer != null) {
            try {
                if (personBuffer.getCount() > 0) {
                    // freeze copies the first person out of the buffer. The buffer is released in
                    // the finally block, after which its entries can no longer be used.
                    person = personBuffer.get(0).freeze();
                }
            } finally {
                personBuffer.release();
            }
        }

        LoginData loginData = new LoginData();
        // Profile fields are optional. With no person found, only the id token and auth code go to
        // the server.
        if (person != null) {
            loginData.setBirthday(person.getBirthday());
            loginData.setTagline(person.getTagline());
            loginData.setGender(person.getGender());
        }
        loginData.setIdToken(signInAccount.getIdToken());
        loginData.setAuthCode(signInAccount.getServerAuthCode());
        // If loginGoogle throws, neither the connection preference nor the cached user info is
        // changed.
        UserInfo userInfo = ApiClient.account().loginGoogle(loginData)
                .execute();
        //Ensure the connection is set to google
        Application.getPreferences()
                .setConnection(AdminEnums.Connection.GOOGLE);

        UserSyncTask.applyUserInfo(userInfo);
        BulkInsertBuffer api = Application.getApi();
        api.addUserInfo(userInfo);
        api.flush();

        return null;
    }
}

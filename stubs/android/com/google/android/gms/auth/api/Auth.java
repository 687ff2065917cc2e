// Stand-in for Google Play services: com.google.android.gms.auth.api.Auth (entry point of Google
// Sign-In). The sign-in API answers in process; see GoogleSignInApi for how the account is chosen.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public final class Auth {

    private Auth() {
    }

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    public static final GoogleSignInApi GoogleSignInApi = new LocalSignInApi();

    /** Signs in the account named by the system property GoogleSignInApi.ACCOUNT_PROPERTY. */
    private static final class LocalSignInApi implements GoogleSignInApi {

        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            Intent intent = new Intent(ACTION_SIGN_IN);
            if (client.getContext() != null) {
                intent.setPackage(client.getContext().getPackageName());
            }
            return intent;
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String email = System.getProperty(ACCOUNT_PROPERTY);
            // Apart from the null check, the contents of data are ignored; Play services reads the
            // account and status that its sign-in activity put into the Intent.
            if (data == null || email == null || email.trim().isEmpty()) {
                return new GoogleSignInResult(null, new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
            }
            email = email.trim();
            GoogleSignInAccount account = new GoogleSignInAccount(email, email,
                    ID_TOKEN_PREFIX + email, AUTH_CODE_PREFIX + email);
            return new GoogleSignInResult(account, new Status(CommonStatusCodes.SUCCESS));
        }

        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            // The client is ignored, and because this stub remembers no account, nothing is
            // cleared.
            return PendingResults.completedPendingResult(new Status(CommonStatusCodes.SUCCESS));
        }
    }
}

// Stand-in for Google Play services: com.google.android.gms.auth.api.signin.GoogleSignInApi.
//
// How the stand-in signs in (there is no account picker here):
// - getSignInIntent gives an Intent (action ACTION_SIGN_IN, the app's package) that the app starts
//   for a result; under Robolectric a test answers it with any non-null result Intent.
// - getSignInResultFromIntent then reads the system property ACCOUNT_PROPERTY
//   ("apphunt.signin.account", an e-mail address). Set: success, with the account
//   id = the e-mail, idToken = "test-idtoken:<email>", serverAuthCode = "test-authcode:<email>"
//   (plain, unsigned strings that the server replacement reads). Unset or empty, or a null result
//   Intent: failure with GoogleSignInStatusCodes.SIGN_IN_CANCELLED (12501), as when the user backs out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface GoogleSignInApi {

    /** Stand-in only: the system property naming the account (an e-mail) that signs in. */
    String ACCOUNT_PROPERTY = "apphunt.signin.account";

    /** Stand-in only: the id token is this prefix followed by the e-mail. */
    String ID_TOKEN_PREFIX = "test-idtoken:";

    /** Stand-in only: the server auth code is this prefix followed by the e-mail. */
    String AUTH_CODE_PREFIX = "test-authcode:";

    /** Stand-in only: the action of the sign-in Intent. */
    String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);

    PendingResult<Status> signOut(GoogleApiClient client);
}

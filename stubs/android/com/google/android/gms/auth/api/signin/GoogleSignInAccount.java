// Stand-in for Google Play services: com.google.android.gms.auth.api.signin.GoogleSignInAccount
// (the signed-in account). GoogleSignInApi tells how the stand-in fills it.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String id;
    private final String email;
    private final String idToken;
    private final String serverAuthCode;

    /** Stand-in constructor (the real class is built by Play services). */
    public GoogleSignInAccount(String id, String email, String idToken, String serverAuthCode) {
        this.id = id;
        this.email = email;
        this.idToken = idToken;
        this.serverAuthCode = serverAuthCode;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}

// Stand-in for Google Play services: com.google.android.gms.auth.api.signin.GoogleSignInOptions
// (what a sign-in asks for). The stand-in records the requests; its account always carries an id,
// the e-mail, an id token and a server auth code (see GoogleSignInApi).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Api;

public class GoogleSignInOptions implements Api.ApiOptions.Optional {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestId().requestProfile().build();

    private final boolean id;
    private final boolean email;
    private final boolean profile;
    private final String idTokenClientId;
    private final String serverClientId;

    private GoogleSignInOptions(Builder builder) {
        this.id = builder.id;
        this.email = builder.email;
        this.profile = builder.profile;
        this.idTokenClientId = builder.idTokenClientId;
        this.serverClientId = builder.serverClientId;
    }

    /**
     * This Builder lacks requestScopes and setAccountName.
     */
    public static final class Builder {

        private boolean id;
        private boolean email;
        private boolean profile;
        private String idTokenClientId;
        private String serverClientId;

        public Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            this.id = options.id;
            this.email = options.email;
            this.profile = options.profile;
            this.idTokenClientId = options.idTokenClientId;
            this.serverClientId = options.serverClientId;
        }

        public Builder requestId() {
            id = true;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        /**
         * Play services rejects an empty id, or one that differs from the one given for the server
         * auth code; here any string, null included, is kept in its own field.
         */
        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(this);
        }
    }
}

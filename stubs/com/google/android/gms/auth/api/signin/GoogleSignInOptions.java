/*
 * Stand-in for Google sign-in (Google Play services), which is a sign-in service and is not
 * rebuilt here: only the members that the app calls, in the package that its imports name.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();
    public static final GoogleSignInOptions d = DEFAULT_SIGN_IN;

    public static class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        /** Asks for an id token for the given server client id. */
        public Builder a(String serverClientId) {
            return this;
        }

        /** Asks for the e-mail. */
        public Builder b() {
            return this;
        }

        public GoogleSignInOptions build() {
            // Ignores every setting; Play services' options carry the requested scopes and token.
            return new GoogleSignInOptions();
        }
    }
}

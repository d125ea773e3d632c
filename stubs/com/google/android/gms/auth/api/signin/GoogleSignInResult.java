/*
 * Stand-in for Google sign-in (Google Play services), which is a sign-in service and is not
 * rebuilt here: only the members that the app calls, in the package that its imports name.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}

/*
 * Stand-in for Google sign-in (Google Play services), which is a sign-in service and is not
 * rebuilt here: only the members that the app calls, in the package that its imports name.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    /** Extras of the Intent that the sign-in screen returns: the account's name and id. */
    public static final String EXTRA_ACCOUNT_NAME = "com.google.android.gms.auth.api.signin.NAME";
    public static final String EXTRA_ACCOUNT_ID = "com.google.android.gms.auth.api.signin.ID";
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

    public Intent getSignInIntent(GoogleApiClient client) {
        // A bare Intent here; Play services' one opens Google's sign-in screen.
        return new Intent(ACTION_SIGN_IN);
    }

    /** Succeeds only when the returned Intent carries an account's name and id. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_ACCOUNT_NAME) || !data.hasExtra(EXTRA_ACCOUNT_ID)) {
            return new GoogleSignInResult(null);
        }
        return new GoogleSignInResult(new GoogleSignInAccount(
                data.getStringExtra(EXTRA_ACCOUNT_NAME), data.getStringExtra(EXTRA_ACCOUNT_ID)));
    }

    /** No account is cached here: the result is pending and then fails. */
    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        // Always fails here; Play services can sign a cached user in silently.
        return new OptionalPendingResult<GoogleSignInResult>(new GoogleSignInResult(null), false);
    }

    /** Signs out. */
    public OptionalPendingResult<Status> c(GoogleApiClient client) {
        return new OptionalPendingResult<Status>(new Status(), true);
    }
}

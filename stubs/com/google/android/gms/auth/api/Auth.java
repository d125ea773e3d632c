/*
 * Stand-in for Google sign-in (Google Play services), which is a sign-in service and is not
 * rebuilt here: only the members that the app calls, in the package that its imports name.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public class Auth {
    /**
     * A String here, unlike Play services' Api object.
     */
    public static final String GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    /** The sign-out side of the same API: c(client) signs out. */
    public static final GoogleSignInApi h = GoogleSignInApi;
}

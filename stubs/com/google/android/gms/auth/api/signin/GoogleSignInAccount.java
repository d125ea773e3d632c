/*
 * Stand-in for Google sign-in (Google Play services), which is a sign-in service and is not
 * rebuilt here: only the members that the app calls, in the package that its imports name.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String name;
    private final String id;

    /**
     * Public here; Play services' account has no public constructor.
     */
    public GoogleSignInAccount(String name, String id) {
        this.name = name;
        this.id = id;
    }

    /** The account's name (its e-mail). */
    public String c() {
        return name;
    }

    /** The account's id. */
    public String a() {
        return id;
    }
}

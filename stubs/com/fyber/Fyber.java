/*
 * Stand-in for the Fyber offer-wall SDK (com.fyber), an ad and offer service that is not rebuilt
 * here: only the members that the app calls, one-letter names included. It acts as the SDK with
 * offers on hand.
 */
package com.fyber;

import android.app.Activity;

public class Fyber {

    public static Fyber with(String appId, Activity activity) {
        return new Fyber();
    }

    public Fyber withSecurityToken(String securityToken) {
        return this;
    }

    /**
     * Empty; Fyber's start initializes the SDK.
     */
    public void start() {
    }
}

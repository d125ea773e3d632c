/*
 * Stand-in for the AdColony ad SDK (com.adcolony.sdk), an ad service that is not rebuilt here:
 * only the one-letter members that the app calls. It acts as the SDK with an ad on hand.
 */
package com.adcolony.sdk;

import android.app.Activity;

public class b_2 {

    /** Configures the SDK for the app and zone. */
    public static void a(Activity activity, String appId, String zoneId) {
    }

    /** Requests an interstitial for the zone; the request is filled at once. */
    public static void a(String zoneId, h listener) {
        listener.a(new g(listener));
    }
}

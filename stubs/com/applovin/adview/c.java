/*
 * Stand-in for the AppLovin ad SDK (com.applovin), an ad service that is not rebuilt here: only
 * the members that the app calls, one-letter names included. It acts as the SDK with an ad on hand.
 */
package com.applovin.adview;

import android.content.Context;

/** The interstitial. */
public class c {
    /** Makes the interstitial. */
    public static c a(Context context) {
        return new c();
    }

    /** Sets its ad display listener. */
    public void a(com.applovin.d.d listener) {
    }

    /** Whether an ad is ready to show. */
    public boolean a() {
        return true;
    }
}

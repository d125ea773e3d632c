/*
 * Stand-in for the AdColony ad SDK (com.adcolony.sdk), an ad service that is not rebuilt here:
 * only the one-letter members that the app calls. It acts as the SDK with an ad on hand.
 */
package com.adcolony.sdk;

/** A filled interstitial. */
public class g {
    private final h listener;

    g(h listener) {
        this.listener = listener;
    }

    /** Shows the ad; its listener hears when it closes. */
    public boolean a() {
        listener.c(this);
        return true;
    }
}

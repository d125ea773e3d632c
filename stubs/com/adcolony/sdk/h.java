/*
 * Stand-in for the AdColony ad SDK (com.adcolony.sdk), an ad service that is not rebuilt here:
 * only the one-letter members that the app calls. It acts as the SDK with an ad on hand.
 */
package com.adcolony.sdk;

/** Interstitial listener. */
public abstract class h {

    /** The request was filled. */
    public abstract void a(g ad);

    /** The ad was closed. */
    public void c(g ad) {
    }
}

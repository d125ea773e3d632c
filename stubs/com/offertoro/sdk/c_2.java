/*
 * Stand-in for the OfferToro offer-wall SDK (com.offertoro.sdk), an offer service that is not
 * rebuilt here: only the one-letter members that the app calls. Credits are the network's to
 * grant and reach the app only through grantCredits.
 */
package com.offertoro.sdk;

/** The SDK's settings. */
public class c_2 {
    private static final c_2 instance = new c_2();

    public static c_2 a() {
        return instance;
    }

    /** Sets the app id, secret key and user id. */
    public void a(String appId, String secretKey, String userId) {
    }
}

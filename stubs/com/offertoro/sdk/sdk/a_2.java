/*
 * Stand-in for the OfferToro offer-wall SDK (com.offertoro.sdk), an offer service that is not
 * rebuilt here: only the one-letter members that the app calls. Credits are the network's to
 * grant and reach the app only through grantCredits.
 */
package com.offertoro.sdk.sdk;

import android.app.Activity;

/** The offer wall. */
public class a_2 {
    private static final a_2 instance = new a_2();

    private com.offertoro.sdk.e.a_2 listener;

    public static a_2 a() {
        return instance;
    }

    /** Sets the wall up for the activity. */
    public void a(Activity activity) {
    }

    public void a(com.offertoro.sdk.e.a_2 listener) {
        this.listener = listener;
    }

    /** Opens the wall. */
    public void b(Activity activity) {
        if (listener != null) {
            listener.b();
        }
    }

    /** The network credits the user: this time's credits and the running total. */
    public void grantCredits(double credits, double totalCredits) {
        if (listener != null) {
            listener.a(credits, totalCredits);
        }
    }
}

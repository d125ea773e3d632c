/*
 * Stand-in for the Fyber offer-wall SDK (com.fyber), an ad and offer service that is not rebuilt
 * here: only the members that the app calls, one-letter names included. It acts as the SDK with
 * offers on hand.
 */
package com.fyber.h;

import android.content.Context;
import android.content.Intent;

/** An offer-wall request. */
public class b_2 {
    /** The action of the Intent that opens the offer wall. */
    public static final String ACTION_OFFER_WALL = "com.fyber.OFFER_WALL";

    private final c callback;

    private b_2(c callback) {
        this.callback = callback;
    }

    public static b_2 a(c callback) {
        return new b_2(callback);
    }

    /** Sends the request: the callback gets the Intent that opens the wall. */
    public void a(Context context) {
        callback.a(new Intent(ACTION_OFFER_WALL));
    }
}

/*
 * Stand-in for the Fyber offer-wall SDK (com.fyber), an ad and offer service that is not rebuilt
 * here: only the members that the app calls, one-letter names included. It acts as the SDK with
 * offers on hand.
 */
package com.fyber.h;

import android.content.Intent;

/** The request's callback. */
public interface c {
    void a(Intent offerWall);

    void a(d error);
}

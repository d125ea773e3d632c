/*
 * Stand-in for the Fyber offer-wall SDK (com.fyber), an ad and offer service that is not rebuilt
 * here: only the members that the app calls, one-letter names included. It acts as the SDK with
 * offers on hand.
 */
package com.fyber.h;

/** A request error. */
public class d {
    private final String message;

    public d(String message) {
        this.message = message;
    }

    /** The error's text. */
    public String a() {
        return message;
    }
}

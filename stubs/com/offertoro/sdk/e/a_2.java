/*
 * Stand-in for the OfferToro offer-wall SDK (com.offertoro.sdk), an offer service that is not
 * rebuilt here: only the one-letter members that the app calls. Credits are the network's to
 * grant and reach the app only through grantCredits.
 */
package com.offertoro.sdk.e;

/** The offer wall's listener. */
public interface a_2 {
    /** Init succeeded. */
    void a();

    /** Init failed. */
    void a(String error);

    /** The wall opened. */
    void b();

    /** The wall closed. */
    void c();

    /** Credits, with the running total. */
    void a(double credits, double totalCredits);
}

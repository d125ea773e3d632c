/*
 * Stand-in for the AppLovin ad SDK (com.applovin), an ad service that is not rebuilt here: only
 * the members that the app calls, one-letter names included. It acts as the SDK with an ad on hand.
 */
package com.applovin.d;

/** Video playback listener. */
public interface e {
    /** The video ended; fullyWatched tells whether it was watched to its end. */
    void a(boolean fullyWatched);
}

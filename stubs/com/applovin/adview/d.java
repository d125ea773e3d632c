/*
 * Stand-in for the AppLovin ad SDK (com.applovin), an ad service that is not rebuilt here: only
 * the members that the app calls, one-letter names included. It acts as the SDK with an ad on hand.
 */
package com.applovin.adview;

import android.content.Context;

/** Shows an interstitial. */
public class d {

    public static void a(Context context) {
    }
}

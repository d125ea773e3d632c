/*
 * Stand-in for the AppLovin ad SDK (com.applovin), an ad service that is not rebuilt here: only
 * the members that the app calls, one-letter names included. It acts as the SDK with an ad on hand.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Shows an interstitial. */
public class d {
    /** Whether the user watches the video to its end; a test may set it false to skip it. */
    public static boolean watchToEnd = true;

    /** Posts the video's end to the main thread. */
    public static void a(Context context, final com.applovin.d.e listener) {
        final boolean fullyWatched = watchToEnd;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(fullyWatched);
            }
        });
    }
}

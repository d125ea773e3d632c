/*
 * Stand-in for the AppLovin ad SDK (com.applovin), an ad service that is not rebuilt here: only
 * the members that the app calls, one-letter names included. It acts as the SDK with an ad on hand.
 */
package com.applovin.adview;

import android.content.Context;
import android.view.View;

import com.applovin.sdk.AppLovinAdSize;

/** The banner view. */
public class AppLovinAdView extends View {

    /**
     * Empty; AppLovin's real view fetches a new banner.
     */
    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
    }

    public void loadNextAd() {
    }
}

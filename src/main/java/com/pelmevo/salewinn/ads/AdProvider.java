/*
 * Base type for the ad providers; its own showAd only logs an error.
 */
package com.pelmevo.salewinn.ads;

import android.util.Log;

public class AdProvider {
    private final static String TAG = AdProvider.class.getSimpleName();

    public void showAd(){
        Log.e(TAG, "showAd()");
    }
}

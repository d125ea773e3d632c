/*
 * Sets up AdColony in initAdColony and credits rewardAmount (150) to CurrencyStore each time the
 * registered listener's c callback fires. The listener's a callback stores the g it receives in
 * ad. showAd reruns initAdColony first and calls ad.a() only after that has happened.
 */
package com.pelmevo.salewinn.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adcolony.sdk.g;
import com.adcolony.sdk.h;
import com.pelmevo.salewinn.prefs.CurrencyStore;

public class AdColonyProvider extends AdProvider {
    private static final String TAG = AdColonyProvider.class.getSimpleName();

    private h listener;
    private Context context;
    private Activity activity;

    public int rewardAmount = 150;
    
    private g ad = null;

    private CurrencyStore currencyStore;

    public  AdColonyProvider(Context context) {
        this.context = context;
        // The cast throws ClassCastException unless context is an Activity.
        activity = (Activity) context;
        currencyStore = new CurrencyStore(context);

        initAdColony();
        // Runs after initAdColony because it passes the listener that initAdColony creates; in the
        // reverse order it would pass null.
        requestAds();
    }

    @Override
    public void showAd() {
        initAdColony();

        // ad stays null until the listener's a callback supplies one, so an early showAd only
        // logs.
        if (this.ad != null){
            ad.a();
        }
        else {
            Log.e(TAG,"No ads");
        }
    }

    private void initAdColony(){
        com.adcolony.sdk.b_2.a(activity, "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");

        // Every initAdColony call builds a new listener, including the call at the start of each
        // showAd.
        listener = new h() {
            @Override
            public void a(g ad) {
                AdColonyProvider.this.ad = ad;
            }

            @Override
            public void c(g ad) {
                super.c(ad);
                currencyStore.addBalance(rewardAmount);
            }
        };

        com.adcolony.sdk.b_2.a("YOUR_ADCOLONY_APP_ID", listener);
    }

    private void requestAds(){
        com.adcolony.sdk.b_2.a("YOUR_ADCOLONY_ZONE_ID", listener);
    }
}

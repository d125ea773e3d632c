/*
 * Builds a com.applovin.adview.c from the context and calls its a with null. showAd goes ahead
 * only when ad.a() returns true. It then passes a callback to com.applovin.adview.d.a that adds
 * rewardAmount (150) to CurrencyStore. When ad.a() is false, showAd only logs and the balance is
 * untouched.
 */
package com.pelmevo.salewinn.ads;

import android.content.Context;
import android.util.Log;

import com.pelmevo.salewinn.prefs.CurrencyStore;

public class AppLovinProvider extends AdProvider {
    private Context context;

    private final static String TAG = AppLovinProvider.class.getSimpleName();

    private com.applovin.adview.c ad;
    public int rewardAmount = 150;
    private CurrencyStore currencyStore;

    public AppLovinProvider(Context context) {
        this.context = context;

        ad = com.applovin.adview.c.a( context );
        // The cast to com.applovin.d.d picks which a overload receives the null.
        ad.a((com.applovin.d.d) null);

        currencyStore = new CurrencyStore(context);
    }

    @Override
    public void showAd() {
        if ( ad.a() )
        {
            // The balance is credited when the video ends, and only when it was watched to its end.
            com.applovin.adview.d.a( context, new com.applovin.d.e() {
                @Override
                public void a(boolean fullyWatched) {
                    if (fullyWatched) {
                        currencyStore.addBalance(rewardAmount);
                    }
                }
            });
        }
        else
        {
            Log.e(TAG,"No ad is currently available.");
        }
        
    }
}

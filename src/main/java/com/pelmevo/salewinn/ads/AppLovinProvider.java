package com.pelmevo.salewinn.ads;

import android.content.Context;
import android.util.Log;

import com.pelmevo.salewinn.prefs.CurrencyStore;

public class AppLovinProvider extends AdProvider {
    private Context context;

    private final static String TAG3 = AppLovinProvider.class.getSimpleName();

    private com.applovin.adview.c ad;
    public int rewardAmount = 150;
    private CurrencyStore currencyStore;

    public AppLovinProvider(Context context) {
        this.context = context;

        ad = com.applovin.adview.c.a( context );
        ad.a((com.applovin.d.d) null);

        currencyStore = new CurrencyStore(context);
    }

    @Override
    public void showAd2() {
        if ( ad.a() )
        {
            com.applovin.adview.d.a( context );

            // The balance is credited right after the show call, without waiting for any callback,
            // and only when ad.a() returned true.
            currencyStore.addBalance(rewardAmount);
        }
        else
        {
            Log.e(TAG3,"No ad is currently available.");
        }
        
    }
}

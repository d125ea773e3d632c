/*
 * Plays Vungle ads for the DEFAULT76785 placement and adds rewardAmount (1) to CurrencyStore after
 * each view reported as successful. The constructor asks VunglePub to load that placement. showAd
 * builds a listener that credits and logs, starts playback with the global ad config, and then
 * installs the listener. The static initVungle is separate from the constructor: it calls init
 * with the same placement and returns the instance.
 */
package com.pelmevo.salewinn.ads;

import android.content.Context;
import android.util.Log;

import com.pelmevo.salewinn.prefs.CurrencyStore;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

public class VungleProvider extends AdProvider {
    VunglePub vunglePub = VunglePub.getInstance();

    /**
     * Public, so callers can change the credit per view; onAdEnd reads it when it runs, not when
     * the listener is built.
     */
    public int rewardAmount = 1;
    private CurrencyStore currencyStore;

    public VungleProvider(Context context){
        vunglePub.loadAd("DEFAULT76785");

        // The context is used only to open the store and is not kept.
        currencyStore = new CurrencyStore(context);
    }

    @Override
    public void showAd(){
        VungleAdEventListener listener = new VungleAdEventListener(){
            @Override
            public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                // rewardAmount is added only for a view that was watched to its end; the click flag
                // is not read.
                if (wasSuccessfulView) {
                    currencyStore.addBalance(rewardAmount);
                }

                Log.i("###VungleProvider","onAdEnd");
            }

            @Override
            public void onAdStart(String s) {
                Log.i("###VungleProvider","onAdStart");
            }

            @Override
            public void onUnableToPlayAd(String placementReferenceId, String reason) {
                //Called when an ad is unable to play

                Log.i("###VungleProvider","onUnableToPlayAd");
                Log.i("###VungleProvider","placementReferenceId: " + placementReferenceId);
                Log.i("###VungleProvider","Reason: " + reason);
            }

            @Override
            public void onAdAvailabilityUpdate(String placementReferenceId, boolean isAdAvailable) {
                Log.i("###VungleProvider","onAdAvailabilityUpdate");
                Log.i("###VungleProvider","placementReferenceId: " + placementReferenceId);
                Log.i("###VungleProvider","isAdAvailable: " + isAdAvailable);
            }
        };

        // The listener is installed only after playAd returns, and each showAd sets a fresh one
        // through clearAndSetEventListeners.
        vunglePub.playAd("DEFAULT76785", vunglePub.getGlobalAdConfig());

        vunglePub.clearAndSetEventListeners(listener);
    }

    public static VunglePub initVungle(Context context){
        VunglePub vunglePub = VunglePub.getInstance();

        // The init callbacks only log, so the caller gets the instance back either way and cannot
        // tell whether init succeeded.
        vunglePub.init(context, "YOUR_VUNGLE_APP_ID", new String[] {"DEFAULT76785"}, new VungleInitListener(){

            @Override
            public void onSuccess() {
                Log.i("###VungleProvider","onSuccess");
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.i("###VungleProvider","onFailure");
            }
        });

        return vunglePub;
    }
}

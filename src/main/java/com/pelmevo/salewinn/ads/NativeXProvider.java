/*
 * Connects to NativeX for the Store_Open placement and credits redeemed rewards to CurrencyStore.
 * The constructor runs initSession, which builds a logging-only event listener and a session
 * listener and then calls createSession. Only a successful session callback fetches the placement,
 * and it passes the same event listener. showAd installs a RewardListener that adds each redeemed
 * reward's amount to the balance. It then shows the placement only if isAdReady reports it ready;
 * otherwise it does nothing. The context must be an Activity because fetchAd and showReadyAd both
 * receive it.
 */
package com.pelmevo.salewinn.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pelmevo.salewinn.prefs.CurrencyStore;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.business.reward.Reward;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;

public class NativeXProvider extends AdProvider{
    private static final String TAG = NativeXProvider.class.getSimpleName();

    private OnAdEventV2 listener;
    private Context context;
    private Activity activity;

    private CurrencyStore currencyStore;

    public NativeXProvider(Context context) {
        this.context = context;
        // The cast throws ClassCastException for any Context that is not an Activity, so the
        // provider can only be built from one.
        activity = (Activity) context;

        currencyStore = new CurrencyStore(context);

        initSession();
    }

    private void initSession(){

        // Assigned before createSession is called, so neither the session callback nor showAd sees
        // it null. It only logs; no event here changes the balance.
        listener = new OnAdEventV2() {
            @Override
            public void onEvent(AdEvent event, AdInfo info, String message) {
                // Each handled event logs its name, and ERROR and NO_AD also log the message. Any
                // other value falls to default with no effect.
                switch (event) {
                    case ALREADY_FETCHED: {
                        Log.i(TAG, "ALREADY_FETCHED");
                    }
                    break;
                    case ALREADY_SHOWN: {
                        Log.i(TAG, "ALREADY_SHOWN");
                    }
                    break;
                    case BEFORE_DISPLAY: {
                        Log.i(TAG, "BEFORE_DISPLAY");
                    }
                    break;
                    case DISMISSED: {
                        Log.i(TAG, "DISMISSED");
                    }
                    break;
                    case DISPLAYED: {
                        Log.i(TAG, "DISPLAYED");
                    }
                    break;
                    case DOWNLOADING: {
                        Log.i(TAG, "DOWNLOADING");
                    }
                    break;
                    case ERROR: {
                        Log.i(TAG, "ERROR " + message);
                    }
                    break;
                    case EXPIRED: {
                        Log.i(TAG, "EXPIRED");
                    }
                    break;
                    case FETCHED: {
                        Log.i(TAG, "FETCHED");
                    }
                    break;
                    case NO_AD: {
                        Log.i(TAG, "NO_AD " + message);
                    }
                    break;
                    case USER_NAVIGATES_OUT_OF_APP: {
                        Log.i(TAG, "USER_NAVIGATES_OUT_OF_APP");
                    }
                    break;
                    case IMPRESSION_CONFIRMED: {
                        Log.i(TAG, "IMPRESSION_CONFIRMED");
                    }
                    break;
                    case AD_CONVERTED: {
                        Log.i(TAG, "AD_CONVERTED");
                    }
                    break;
                    default:
                        break;
                }
            }
        };

        SessionListener sessionListener = new SessionListener() {
            @Override
            public void createSessionCompleted(boolean success, boolean arg1, String arg2) {
                // Without success the placement is not fetched, and nothing in this class retries
                // the session.
                if (success) {
                    Log.i(TAG, "Nativex success");
                    // fetch the placement once the session is initialized
                    MonetizationManager.fetchAd(activity, NativeXAdPlacement.Store_Open, listener);
                }
                else {
                    Log.i(TAG, "Nativex error");
                }
            }
        };

        MonetizationManager.createSession(context, "YOUR_NATIVEX_APP_ID", sessionListener);
    }

    @Override
    public void showAd() {
        // Set on each call before the ad is shown, so a redeem caused by this ad finds the
        // listener already in place.
        MonetizationManager.setRewardListener(new RewardListener(){
            @Override
            public void onRedeem(RedeemRewardData data) {
                // Each reward in the batch is credited separately. The int cast drops the fraction
                // toward zero, so an amount of 2.9 adds 2 and -2.9 subtracts 2.
                for(Reward aReward : data.getRewards()){
                    Log.i(TAG, "Reward: rewardName:" + aReward.getRewardName() + " rewardId:" + aReward.getRewardId() + " amount:" + Double.toString(aReward.getAmount()));

                    currencyStore.addBalance( (int) aReward.getAmount() );
                }
            }
        });

        //Check if there is an ad ready for this placement.
        if (MonetizationManager.isAdReady(NativeXAdPlacement.Store_Open)) {
            //show your fetched ad
            MonetizationManager.showReadyAd(activity, NativeXAdPlacement.Store_Open, listener);
        }
    }
}

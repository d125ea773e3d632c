/*
 * Stand-in for the NativeX monetization SDK (com.nativex.monetization), an ad and offer service
 * that is not rebuilt here: only the members that the app calls. It acts as the SDK with an ad on
 * hand; rewards are the network's to grant and reach the app only through redeemRewards.
 */
package com.nativex.monetization;

import android.app.Activity;
import android.content.Context;

import com.nativex.monetization.business.reward.Reward;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class MonetizationManager {
    private static final Set<NativeXAdPlacement> readyAds = EnumSet.noneOf(NativeXAdPlacement.class);
    private static RewardListener rewardListener;

    public static void createSession(Context context, String appId, SessionListener listener) {
        // Reports success at once with no session id; NativeX creates the session over the
        // network.
        listener.createSessionCompleted(true, false, null);
    }

    public static void fetchAd(Activity activity, NativeXAdPlacement placement, OnAdEventV2 listener) {
        readyAds.add(placement);
        listener.onEvent(AdEvent.FETCHED, new AdInfo(), null);
    }

    public static boolean isAdReady(NativeXAdPlacement placement) {
        return readyAds.contains(placement);
    }

    public static void showReadyAd(Activity activity, NativeXAdPlacement placement, OnAdEventV2 listener) {
        readyAds.remove(placement);
        // Only DISPLAYED is sent, never DISMISSED, which NativeX sends when the ad closes.
        listener.onEvent(AdEvent.DISPLAYED, new AdInfo(), null);
    }

    public static void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }

    /** The network grants rewards: they reach the reward listener, when one is set. */
    public static void redeemRewards(Reward... rewards) {
        if (rewardListener != null) {
            rewardListener.onRedeem(new RedeemRewardData(Arrays.asList(rewards)));
        }
    }
}

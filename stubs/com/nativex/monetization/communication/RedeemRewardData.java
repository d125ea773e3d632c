/*
 * Stand-in for the NativeX monetization SDK (com.nativex.monetization), an ad and offer service
 * that is not rebuilt here: only the members that the app calls. It acts as the SDK with an ad on
 * hand; rewards are the network's to grant and reach the app only through redeemRewards.
 */
package com.nativex.monetization.communication;

import com.nativex.monetization.business.reward.Reward;

import java.util.List;

public class RedeemRewardData {
    private final List<Reward> rewards;

    public RedeemRewardData(List<Reward> rewards) {
        this.rewards = rewards;
    }

    public List<Reward> getRewards() {
        return rewards;
    }
}

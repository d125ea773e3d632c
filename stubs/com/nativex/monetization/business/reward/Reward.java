/*
 * Stand-in for the NativeX monetization SDK (com.nativex.monetization), an ad and offer service
 * that is not rebuilt here: only the members that the app calls. It acts as the SDK with an ad on
 * hand; rewards are the network's to grant and reach the app only through redeemRewards.
 */
package com.nativex.monetization.business.reward;

public class Reward {
    private final String rewardName;
    private final String rewardId;
    private final double amount;

    public Reward(String rewardName, String rewardId, double amount) {
        this.rewardName = rewardName;
        this.rewardId = rewardId;
        this.amount = amount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardId() {
        return rewardId;
    }

    public double getAmount() {
        return amount;
    }
}

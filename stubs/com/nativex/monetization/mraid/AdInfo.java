/*
 * Stand-in for the NativeX monetization SDK (com.nativex.monetization), an ad and offer service
 * that is not rebuilt here: only the members that the app calls. It acts as the SDK with an ad on
 * hand; rewards are the network's to grant and reach the app only through redeemRewards.
 */
package com.nativex.monetization.mraid;

public class AdInfo {
}

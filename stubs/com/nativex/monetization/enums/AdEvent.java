/*
 * Stand-in for the NativeX monetization SDK (com.nativex.monetization), an ad and offer service
 * that is not rebuilt here: only the members that the app calls. It acts as the SDK with an ad on
 * hand; rewards are the network's to grant and reach the app only through redeemRewards.
 */
package com.nativex.monetization.enums;

public enum AdEvent {
    ALREADY_FETCHED, ALREADY_SHOWN, BEFORE_DISPLAY, DISMISSED, DISPLAYED, DOWNLOADING, ERROR, EXPIRED,
    FETCHED, NO_AD, USER_NAVIGATES_OUT_OF_APP, IMPRESSION_CONFIRMED, AD_CONVERTED
}

/*
 * Stand-in for the Vungle ad SDK (com.vungle.publisher), an ad service that is not rebuilt here:
 * only the members that the app calls. It acts as the SDK with an ad on hand.
 */
package com.vungle.publisher;

public interface VungleAdEventListener {
    void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onAdStart(String placementReferenceId);

    void onUnableToPlayAd(String placementReferenceId, String reason);

    void onAdAvailabilityUpdate(String placementReferenceId, boolean isAdAvailable);
}

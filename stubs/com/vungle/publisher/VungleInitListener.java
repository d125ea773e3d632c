/*
 * Stand-in for the Vungle ad SDK (com.vungle.publisher), an ad service that is not rebuilt here:
 * only the members that the app calls. It acts as the SDK with an ad on hand.
 */
package com.vungle.publisher;

public interface VungleInitListener {
    void onSuccess();

    void onFailure(Throwable throwable);
}

/*
 * Stand-in for the Vungle ad SDK (com.vungle.publisher), an ad service that is not rebuilt here:
 * only the members that the app calls. It acts as the SDK with an ad on hand.
 */
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();

    private final List<VungleAdEventListener> listeners = new ArrayList<VungleAdEventListener>();
    private final AdConfig globalAdConfig = new AdConfig();

    /** Whether the user watches an ad to its end; a test may set it false to skip it. */
    public boolean watchToEnd = true;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String[] placements, VungleInitListener listener) {
        // Succeeds at once on the calling thread; Vungle's init reports asynchronously once set
        // up.
        listener.onSuccess();
    }

    /**
     * Empty here; Vungle's loadAd downloads the ad and reports via onAdAvailabilityUpdate.
     */
    public void loadAd(String placement) {
    }

    /** Posts the ad's start and end to the main thread, for the listeners set when they run. */
    public void playAd(final String placement, AdConfig config) {
        final boolean successfulView = watchToEnd;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<VungleAdEventListener> current = new ArrayList<VungleAdEventListener>(listeners);
                for (VungleAdEventListener listener : current) {
                    listener.onAdStart(placement);
                }
                for (VungleAdEventListener listener : current) {
                    listener.onAdEnd(placement, successfulView, false);
                }
            }
        });
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    public void clearAndSetEventListeners(VungleAdEventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public void onResume() {
    }

    public void onPause() {
    }
}

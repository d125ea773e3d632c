/*
 * Keeps the Intent handed back by a callback registered in requestOffers and starts it from
 * showAd. The callback's Intent overload stores the response in offerIntent and its error overload
 * clears it; a(context) is then called on the result of the registration call. showAd does nothing
 * while offerIntent is null, so a call before any response, or after an error, is silent.
 */
package com.pelmevo.salewinn.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class FyberProvider extends AdProvider{
    private static final String TAG = FyberProvider.class.getSimpleName();

    private Intent offerIntent;
    private Context context;

    public FyberProvider(Context context) {
        this.context = context;

        requestOffers();
    }

    @Override
    public void showAd() {
        // Use Intent to open the offer wall activity.

        if (offerIntent != null){
            context.startActivity(offerIntent);
        }
    }

    private void requestOffers(){
        // Set up the Offer Wall through Intent

        com.fyber.h.b_2
                .a(new com.fyber.h.c() {

                    @Override
                    public void a(final Intent offerResponse) {
                        // A later response replaces the stored Intent.
                        offerIntent = offerResponse;

                        Log.d(TAG, "Offers are available");
                    }

                    @Override
                    public void a(final com.fyber.h.d error) {
                        // Cleared so that after a failed request showAd cannot launch an earlier
                        // Intent.
                        offerIntent = null;

                        Log.d(TAG, "Something went wrong with the request: " + error.a());
                    }

                }).a(context);
    }
}

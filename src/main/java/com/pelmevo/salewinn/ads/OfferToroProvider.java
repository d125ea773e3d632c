/*
 * Configures OfferToro in the constructor and syncs the earned total into CurrencyStore.
 * initOfferWall calls c_2.a().a with three ids and passes the activity to a_2.a().a. It then
 * registers a listener whose callbacks only log, except a(double, double), which forwards
 * totalCredits. showAd passes the activity to a_2.a().b. The context must be an Activity because
 * of the cast.
 */
package com.pelmevo.salewinn.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pelmevo.salewinn.prefs.CurrencyStore;
import com.offertoro.sdk.c_2;

public class OfferToroProvider extends AdProvider {
    private static final String TAG = OfferToroProvider.class.getSimpleName();

    private Context context;
    private Activity activity;

    private CurrencyStore currencyStore;

    public OfferToroProvider(Context context) {
        this.context = context;
        // Throws ClassCastException unless context is an Activity.
        activity = (Activity) context;

        currencyStore = new CurrencyStore(context);

        initOfferWall();
    }

    @Override
    public void showAd() {
        com.offertoro.sdk.sdk.a_2.a().b(activity);
    }

    private void initOfferWall(){
        c_2.a().a("YOUR_OFFERTORO_APP_ID", "YOUR_OFFERTORO_SECRET_KEY", "YOUR_OFFERTORO_ID");

        com.offertoro.sdk.sdk.a_2.a().a(activity);

        com.offertoro.sdk.e.a_2 listener = new com.offertoro.sdk.e.a_2() {
            @Override
            public void a() {
                Log.i(TAG, "onOTOfferWallInitSuccess");
            }

            @Override
            public void a(String s) {
                Log.i(TAG, "onOTOfferWallInitFail " + s);
            }

            @Override
            public void b() {
                Log.i(TAG, "onOTOfferWallOpened");
            }

            @Override
            public void c() {
            }

            @Override
            public void a(double credits, double totalCredits) {
                Log.i(TAG,"credits = " + credits +
                        "\ntotalCredits = " + totalCredits);

                // Only the cumulative total moves the balance; credits is only logged. The cast
                // drops fractions, so 110.7 becomes 110, and with 100 stored CurrencyStore then
                // adds 10.
                currencyStore.updateOfferToroBalance( (int) totalCredits );
            }
        };
        com.offertoro.sdk.sdk.a_2.a().a(listener);
    }
}

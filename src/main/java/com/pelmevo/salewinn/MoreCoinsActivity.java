/*
 * Earn-tokens screen where each button hands off to one ad or offer provider, a spin screen, or
 * the store rating page. The balance label follows CurrencyStore through a SharedPreferences
 * change listener registered in onCreate and unregistered in onDestroy, so tokens credited while
 * this screen is open show at once. The providers are created once in initProviders and reused for
 * every click.
 */
package com.pelmevo.salewinn;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.salewinn.ads.AdColonyProvider;
import com.pelmevo.salewinn.ads.AppLovinProvider;
import com.pelmevo.salewinn.ads.FyberProvider;
import com.pelmevo.salewinn.ads.NativeXProvider;
import com.pelmevo.salewinn.ads.OfferToroProvider;
import com.pelmevo.salewinn.ads.VungleProvider;
import com.pelmevo.salewinn.prefs.CurrencyStore;

public class MoreCoinsActivity extends BasicActivity implements View.OnClickListener {
    private static final String TAG = MoreCoinsActivity.class.getSimpleName();

    private CurrencyStore tokenWallet;
    /**
     * Held in a field because SharedPreferences keeps its listeners only weakly, so a listener
     * with no other reference could be collected and stop firing. Unregistering also needs this
     * same instance.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    private TextView balanceView;

    /**
     * Each provider field belongs to exactly one button in onClick.
     */
    AppLovinProvider bonusVideoReward;
    NativeXProvider tonsOfTokensOffer;
    FyberProvider quickTokensOffer;
    OfferToroProvider bonusTokensOffer;
    AdColonyProvider dailyVideoReward;
    VungleProvider watchVideoReward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_coins);

        tokenWallet = new CurrencyStore(this);

        // setupBanner needs the layout set just above, because it looks up R.id.banner.
        setupBanner();
        initProviders();

        balanceView = findViewById(R.id.balance);
        preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Only the balance key updates the label; other keys written to the same
                // preferences are ignored.
                if (key.equals(CurrencyStore.KEY_BALANCE)) {
                    String currency = String.valueOf(tokenWallet.getBalance());
                    balanceView.setText(currency);
                }
            }
        };
        tokenWallet.prefs.registerOnSharedPreferenceChangeListener(preferenceListener);


        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.quick_tokens).setOnClickListener(this);
        findViewById(R.id.bonus_tokens).setOnClickListener(this);
        findViewById(R.id.tons_of_tokens).setOnClickListener(this);
        findViewById(R.id.watch_video).setOnClickListener(this);
        findViewById(R.id.daily_video).setOnClickListener(this);
        findViewById(R.id.bonus_video).setOnClickListener(this);
        findViewById(R.id.spins_for_tokens).setOnClickListener(this);
        findViewById(R.id.rate).setOnClickListener(this);

        // Sets the starting value, because the listener fires only on later changes.
        balanceView.setText(tokenWallet.getBalance() + "");


    }

    private void initProviders(){
        dailyVideoReward = new AdColonyProvider(this);
        tonsOfTokensOffer = new NativeXProvider(this);
        quickTokensOffer = new FyberProvider(this);
        bonusTokensOffer = new OfferToroProvider(this);
        watchVideoReward = new VungleProvider(this);
        bonusVideoReward = new AppLovinProvider(this);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.btnBack) {
            finish();
        } else if (id == R.id.quick_tokens) {
            quickTokensOffer.showAd();
        } else if (id == R.id.bonus_tokens) {
            bonusTokensOffer.showAd();
        } else if (id == R.id.tons_of_tokens) {
            tonsOfTokensOffer.showAd();
        } else if (id == R.id.watch_video) {
            // All three video providers get rewardAmount 150 right before each show, so any value
            // set elsewhere is overwritten on every click.
            watchVideoReward.rewardAmount = 150;
            watchVideoReward.showAd();
        } else if (id == R.id.daily_video) {
            dailyVideoReward.rewardAmount = 150;
            dailyVideoReward.showAd();
        } else if (id == R.id.bonus_video) {
            bonusVideoReward.rewardAmount = 150;
            bonusVideoReward.showAd();
        } else if (id == R.id.spins_for_tokens) {
            Intent intent = new Intent(this, SpinActivity.class);
            startActivity(intent);
        } else if (id == R.id.rate) {
            rateApp();
        }

    }

    @Override
    protected void onDestroy() {
        // Must unregister the same instance registered in onCreate; otherwise the preferences
        // would keep calling into this destroyed activity's views.
        tokenWallet.prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        super.onDestroy();
    }
}

/*
 * Runs a prize wheel screen where each spin picks a weighted random prize, plays a four-turn wheel
 * animation and then a stop rotation to that prize's angle, credits the coins, uses up one spin
 * and may show an ad. Balance, spins left and timer state live in SharedPreferences-backed stores,
 * and change listeners on those stores refresh the labels and switch between the start button and
 * the timer bar. When no spins remain, TimerService is started and its broadcasts drive the
 * countdown text. A reset button, hidden once ResetPrefs records a reset, stops that service and
 * shows an ad.
 */
package com.pelmevo.salewinn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.salewinn.ads.AdColonyProvider;
import com.pelmevo.salewinn.ads.AppLovinProvider;
import com.pelmevo.salewinn.ads.VungleProvider;
import com.pelmevo.salewinn.prefs.CurrencyStore;
import com.pelmevo.salewinn.prefs.ResetPrefs;
import com.pelmevo.salewinn.prefs.SpinPrefs;
import com.pelmevo.salewinn.prefs.TimerPrefs;
import com.pelmevo.salewinn.services.TimerService;

import java.util.Random;

public class SpinActivity extends BasicActivity implements View.OnClickListener {

    private static final String TAG = SpinActivity.class.getSimpleName();
    /**
     * Ad providers built in onCreate; every call site here sets rewardAmount to 0 before calling
     * showAd.
     */
    AppLovinProvider appLovinProvider;
    AdColonyProvider adColonyProvider;
    VungleProvider vungleProvider;

    private TextView timerText, balanceText, spinsLeftText;
    private ImageView spinnerImage;
    private ImageButton startButton, resetButton;

    //Objects
    private TimerPrefs timerPrefs;
    private ResetPrefs resetPrefs;
    private CurrencyStore balanceStore;
    private SpinPrefs spinCounter;
    /**
     * Prize from the latest pickPrize call, read by the animation callbacks in spin after the
     * wheel finishes; the start button is unclickable during a spin, so no second pickPrize
     * replaces it before those callbacks run.
     */
    private SpinPrize prize;

    //Listeners
    private OnSharedPreferenceChangeListener
            balanceListener,
            spinCounterListener,
            serviceListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        setupBanner();

        balanceStore = new CurrencyStore(this);
        spinCounter = new SpinPrefs(this);
        timerPrefs = new TimerPrefs(this);
        resetPrefs = new ResetPrefs(this);

        appLovinProvider = new AppLovinProvider(this);
        adColonyProvider = new AdColonyProvider(this);
        vungleProvider = new VungleProvider(this);

        balanceText = findViewById(R.id.balance);
        spinsLeftText = findViewById(R.id.spinsLeft);
        timerText = findViewById(R.id.timer);
        spinnerImage = findViewById(R.id.spinner);

        //Buttons
        startButton = findViewById(R.id.startSpin);
        resetButton = findViewById(R.id.btnResetTimer);

        //Listeners
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnResetTimer).setOnClickListener(this);
        findViewById(R.id.startSpin).setOnClickListener(this);

        balanceListener = new OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String s) {
                if (s.equals(CurrencyStore.KEY_BALANCE)) {
                    String newBalance = String.valueOf(balanceStore.getBalance());
                    balanceText.setText(newBalance);
                }
            }
        };

        // SharedPreferences holds registered listeners only through weak references, so each
        // listener is also kept in a field; that keeps it alive and lets onDestroy unregister the
        // same instance.
        balanceStore.prefs.registerOnSharedPreferenceChangeListener(balanceListener);

        spinCounterListener = new OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String s) {
                if (s.equals(SpinPrefs.KEY_SPIN_LEFT)) {
                    String newSpinsLeft = String.valueOf(spinCounter.getSpinsLeft());
                    spinsLeftText.setText(newSpinsLeft);
                    // Fires whenever the spins-left key is written, so a zero count from any
                    // writer switches to the timer bar and starts the countdown service.
                    if (spinCounter.getSpinsLeft() == 0) {
                        setTimerVisible(true);
                        startTimerService();
                    }
                }
            }
        };

        spinCounter.prefs.registerOnSharedPreferenceChangeListener(spinCounterListener);

        serviceListener = new OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String s) {
                if (s.equals(TimerPrefs.KEY_TIMER_FLAG)) {
                    // The bar follows the stored flag both ways, so clearing the flag hides the
                    // timer and brings back the start button.
                    setTimerVisible(timerPrefs.isTimerFlag());
                }
            }
        };

        timerPrefs.prefs.registerOnSharedPreferenceChangeListener(serviceListener);

        //Registers receiver
        registerReceiver(timerReceiver, new IntentFilter(TimerService.SERVICE_NAME));

        // Covers a screen opened while a countdown is already flagged or with no spins left, since
        // the listeners above only react to later changes.
        if (timerPrefs.isTimerFlag() || spinCounter.getSpinsLeft() == 0) {
            setTimerVisible(true);
            startTimerService();
        }

    }

    /**
     * Receives TimerService.SERVICE_NAME broadcasts; it is unregistered in onPause, so the
     * countdown text only updates while this screen is in front.
     */
    private BroadcastReceiver timerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateTimerText(intent);
        }
    };

    private void updateTimerText(Intent intent) {
        // Broadcasts without extras are ignored; if extras exist but lack the time key, the value
        // reads as 0 and the label shows 00:00.
        if (intent.getExtras() != null) {
            long millisUntilFinished = intent.getLongExtra(TimerService.timerExtraKey, 0);
            int seconds = (int) ((millisUntilFinished / 1000) % 60);
            // The % 60 drops whole hours: 125000 ms gives 125 s % 60 = 5 seconds and 2 minutes,
            // shown as 02:05, while 3725000 ms gives 62 % 60 = 2 minutes and also shows 02:05.
            int minutes = (int) (millisUntilFinished / (60 * 1000) % 60);
            String timeLeftFormatted = String.format("%02d:%02d", minutes, seconds);
            timerText.setText(timeLeftFormatted);
        }
    }

    /**
     * The prize is picked first so the stop rotation can be built from its angle; the two
     * animations are then chained through listeners, and only the end of the second one credits
     * coins and consumes the spin.
     */
    private void spin() {
        pickPrize();
        RotateAnimation spinnerAnimation = SpinPrize.createWheelAnimation();
        final RotateAnimation prizeAnimation = prize.createSpinAnimation();
        spinnerAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The stop rotation is attached to the view and its listener set right after; it
                // starts from 0 degrees, which looks the same as the 360-degree end of the wheel
                // turns.
                spinnerImage.setAnimation(prizeAnimation);
                prizeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        balanceStore.addBalance(prize.getAmount());
                        // Coins are credited before the spin is consumed; if that leaves zero
                        // spins, the spins-left listener shows the timer bar and hides this button
                        // again.
                        findViewById(R.id.startSpin).setClickable(true);
                        spinCounter.consumeSpin();
                        showToast("Congratulations, you earned " + prize.getAmount() + " coins");

                        // Reads the count after consumeSpin: 2 left shows an AppLovin ad, 1 an
                        // AdColony ad, 0 an AppLovin ad again, and any other count shows none.
                        switch (spinCounter.getSpinsLeft()) {
                            case 2: {
                                appLovinProvider.rewardAmount = 0;
                                appLovinProvider.showAd();
                            }
                            break;
                            case 1: {
                                adColonyProvider.rewardAmount = 0;
                                adColonyProvider.showAd();
                            }
                            break;
                            case 0: {
                                appLovinProvider.rewardAmount = 0;
                                appLovinProvider.showAd();
                            }
                            break;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        spinnerImage.startAnimation(spinnerAnimation);
        // Unclickable until the stop rotation ends, about 3600 ms of wheel turns plus 900 ms of
        // stop rotation, so taps during a spin cannot start a second one.
        findViewById(R.id.startSpin).setClickable(false);
    }

    private void startTimerService() {
        // isServiceRunning comes from BasicActivity; when it reports TimerService running,
        // startService is not called and only an error-level log line is written.
        if (!isServiceRunning(TimerService.class)) {
            startService(new Intent(this, TimerService.class));
        } else {
            Log.e(TAG, "Service is work.");
        }
    }

    // Weighted random choice of the prize and its stop angle on the wheel
    private void pickPrize() {
        // Each SpinPrize pairs a coin amount with the angle the wheel image rotates to when it
        // stops; all the angles are multiples of 36 degrees.
        SpinPrize fifty = new SpinPrize(50, 36);
        SpinPrize hundred = new SpinPrize(100, 0);
        SpinPrize twoHundred = new SpinPrize(200, 324);
        SpinPrize threeHundred = new SpinPrize(300, 288);
        SpinPrize fourHundred = new SpinPrize(400, 252);
        SpinPrize fiveHundred = new SpinPrize(500, 216);
        // nextInt(100) yields 0 to 99; the bounds give 76 values to 50 coins, 17 to 100, 3 to 200,
        // 2 to 300 and 2 to 400, so a draw of 80 lands in 76..92 and picks 100 coins.
        int selectionPrize = new Random().nextInt(100);
        if (selectionPrize <= 75) {
            prize = fifty;
        } else if (selectionPrize > 75 && selectionPrize <= 92) {
            prize = hundred;
        } else if (selectionPrize > 92 && selectionPrize <= 95) {
            prize = twoHundred;
        } else if (selectionPrize > 95 && selectionPrize <= 97) {
            prize = threeHundred;
        } else if (selectionPrize > 97 && selectionPrize <= 99) {
            prize = fourHundred;
        } else if (selectionPrize > 99 && selectionPrize <= 100) {
            prize = fiveHundred;
        }
    }

    /**
     * Shows the timer bar with the appearance animation and hides the start button, or does the
     * reverse with the disappearance animation; the reset button appears only while ResetPrefs
     * reports no reset, and it is hidden whenever the bar is.
     */
    private void setTimerVisible(boolean visible) {
        if (visible) {
            findViewById(R.id.timer_bar).setAnimation(AnimationUtils.loadAnimation(this, R.anim.appearance));
            findViewById(R.id.timer_bar).setVisibility(View.VISIBLE);
            if (!resetPrefs.isResetStatus()) {
                resetButton.setVisibility(View.VISIBLE);
            }
            startButton.setVisibility(View.GONE);
        } else {
            findViewById(R.id.timer_bar).setAnimation(AnimationUtils.loadAnimation(this, R.anim.disappearance));
            findViewById(R.id.timer_bar).setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            resetButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {

            case R.id.btnBack: {
                finish();
            }
            break;

            case R.id.startSpin: {
                spin();
            }
            break;

            case R.id.btnResetTimer: {
                // Stops the countdown and records the reset, which keeps the reset button hidden
                // on later setTimerVisible(true) calls; the Vungle ad is then shown with
                // rewardAmount 0.
                stopService(new Intent(this, TimerService.class));
                resetPrefs.setResetStatus(true);

                vungleProvider.rewardAmount = 0;
                vungleProvider.showAd();
            }
            break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so broadcasts stop reaching this screen while
        // it is paused.
        unregisterReceiver(timerReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(timerReceiver, new IntentFilter(TimerService.SERVICE_NAME));
        // Both labels are written here on every resume, because the listeners only report later
        // changes and onCreate sets no initial text.
        spinsLeftText.setText("" + spinCounter.getSpinsLeft());
        balanceText.setText("" + balanceStore.getBalance());
    }

    @Override
    protected void onStop() {
        super.onStop();
        //unbind receiver
        try {
            // onPause has normally unregistered the receiver already, so this second unregister
            // throws IllegalArgumentException, which the catch absorbs.
            unregisterReceiver(timerReceiver);
        } catch (Exception e) {
            super.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the three listeners registered in onCreate, so the stores stop calling into this
        // destroyed activity's views.
        balanceStore.prefs.unregisterOnSharedPreferenceChangeListener(balanceListener);
        spinCounter.prefs.unregisterOnSharedPreferenceChangeListener(spinCounterListener);
        timerPrefs.prefs.unregisterOnSharedPreferenceChangeListener(serviceListener);
        super.onDestroy();
    }
}

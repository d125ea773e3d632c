/*
 * Base screen for the app's activities. On creation and on every resume it checks connectivity and
 * sets up the ad and crash-reporting SDKs, and subclasses get helpers for the banner, the
 * purchase-result dialog, store rating and toasts. The vunglePub field is set in onCreate and then
 * used by onResume, onPause and onDestroy, so subclasses must call super.onCreate before anything
 * else. setupBanner looks up R.id.banner in the subclass layout, so it only works after
 * setContentView. Each destroy also schedules a daily repeating reminder broadcast to
 * ReminderReceiver.
 */
package com.pelmevo.salewinn;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevo.salewinn.ads.VungleProvider;
import com.pelmevo.salewinn.network_access.ConnectivityReceiver;
import com.pelmevo.salewinn.network_access.MyApplication;
import com.pelmevo.salewinn.reminder.ReminderReceiver;
import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;
import com.fyber.Fyber;
import com.rollbar.android.Rollbar;
import com.vungle.publisher.VunglePub;

import java.util.Calendar;

public class BasicActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityListener {

    /**
     * Created in onCreate by VungleProvider.initVungle, forwarded each pause and resume, and has
     * its event listeners cleared in onDestroy.
     */
    private VunglePub vunglePub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkConnection();
        Rollbar.init(this, "YOUR_ROLLBAR_ACCESS_TOKEN", getPackageName());
        vunglePub = VungleProvider.initVungle(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // register connection status listener
        MyApplication.getInstance().setConnectivityListener(this);
        vunglePub.onResume();
        // Checked again on each resume so the no-internet dialog matches the current state
        // whenever this screen comes back to the front, not only when it was created.
        checkConnection();
        // Start Fyber
        Fyber.with("YOUR_FYBER_APP_ID", this).withSecurityToken("YOUR_FYBER_SECURITY_TOKEN").start();
    }


    /**
     * The current content view must contain a ViewGroup with id banner; before setContentView,
     * findViewById returns null and adding the ad view fails.
     */
    public void setupBanner() {
        // Make an AppLovin Ad View
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        // Add the Ad View to your view hierarchy
        ((ViewGroup) findViewById(R.id.banner)).addView(adView);
        // Set its size to full width and banner height
        adView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                AppLovinSdkUtils.dpToPx(this, AppLovinAdSize.BANNER.getHeight())));
        // The height is AppLovin's banner height in dp, converted to pixels for this device, and
        // the width fills the parent; the ad is requested only after the view is attached and
        // sized.
        adView.loadNextAd();
    }

    /**
     * success picks the header, text and button image; on failure, description is ignored and a
     * fixed message is shown, so callers pass null. Either way the button dismisses the dialog and
     * finishes this activity, going to MainActivity on success or to MoreCoinsActivity on failure.
     */
    public void showBuyStatusDialog(final boolean success, String description) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_buy_status);

        Window window = dialog.getWindow();
        // The transparent window background removes the default dialog frame, so only the
        // alert_buy_status layout itself is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView header = dialog.findViewById(R.id.title);
        TextView text = dialog.findViewById(R.id.description);
        ImageButton btnOk = dialog.findViewById(R.id.btnOk);

        if(success) {
            header.setText("Congratulations!");
            text.setText(description);
        } else {
            header.setText("Not Enough Tokens");
            text.setText("Sorry, but you don't have enough tokens. Please earn more Tokens.");
            // The same OK button gets a different image so that, on failure, it leads to earning
            // tokens.
            btnOk.setImageResource(R.drawable.btn_earn_tokens);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(success) {
                    dialog.dismiss();
                    Intent intent = new Intent(BasicActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    dialog.dismiss();
                    Intent intent = new Intent(BasicActivity.this, MoreCoinsActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        dialog.show();
    }

    // Method to manually check connection status
    private void checkConnection(){
        // Makes the same call as onConnectivityChanged, but uses a direct status query instead of
        // waiting for a connectivity broadcast.
        MyApplication.showNoInternetDialog(ConnectivityReceiver.isConnected(), this);
    }


    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onConnectivityChanged(boolean isConnected) {
        MyApplication.showNoInternetDialog(isConnected, this);
    }

    @Override
    protected void onDestroy() {
        vunglePub.clearEventListeners();

        // Time to time show reminder which is scheduled
        Calendar cal=Calendar.getInstance();
        Intent intent= new Intent(this, ReminderReceiver.class);
        // Request code 28 with flags 0 gives an equal PendingIntent on every destroy of any
        // subclass, so AlarmManager replaces the earlier alarm instead of adding another.
        PendingIntent pIntent=PendingIntent.getBroadcast(this, 28,intent,0);

        AlarmManager alarmManager=(AlarmManager)getSystemService(ALARM_SERVICE);
        // The first alarm is one day from now on the RTC wall clock, with no wakeup, and it
        // repeats every INTERVAL_DAY. For example, a destroy at 18:00 sets the next reminder to
        // 18:00 tomorrow, and each later destroy pushes it forward again.
        alarmManager.setRepeating(AlarmManager.RTC, cal.getTimeInMillis()+ AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pIntent);
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        vunglePub.onPause();
    }

    protected boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the platform reports, and the loop
        // matches on the fully qualified class name. The method returns false when nothing
        // matches.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    protected void rateApp() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=" + getPackageName()));
        startActivity(i);
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


}

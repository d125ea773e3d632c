package com.pelmevo.salewinn.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.pelmevo.salewinn.R;
import com.pelmevo.salewinn.SpinActivity;
import com.pelmevo.salewinn.prefs.ResetPrefs;
import com.pelmevo.salewinn.prefs.SpinPrefs;
import com.pelmevo.salewinn.prefs.TimerPrefs;

public class TimerService extends Service // Start a service that runs in the background, Services run in the background without user interaction.
{
    private static final String TAG = TimerService.class.getSimpleName(); //for logging errors
    public static final String SERVICE_NAME = TimerService.class.getSimpleName();

    public static String timerExtraKey = "Timer"; //Simply building a key for adding Tick as String
    private TimerPrefs prefs;
    private SpinPrefs spinPrefs;
    private ResetPrefs resetPrefs;

    /**
     * This one intent is reused for every tick, and each broadcast overwrites the same extra.
     * Receivers must filter on SERVICE_NAME.
     */
    private Intent tickIntent = new Intent(SERVICE_NAME);

    private CountDownTimer countDownTimer = null;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    //STARTS The service and keeps it running until stopSelf();
    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        prefs = new TimerPrefs(this);
        spinPrefs = new SpinPrefs(this);
        resetPrefs = new ResetPrefs(this);
        // Receivers should read the key from this field, not rebuild it.
        timerExtraKey += getPackageName(); //Adds package name to timerExtraKey to make it a full String

        // A restart resumes from the last saved tick, not from the full duration.
        long timerMillis = prefs.getTimerMillis(); //Assigns timerMillis with the saved remaining time

        countDownTimer = new CountDownTimer(timerMillis, 1000) { //Constructor to start timer
            @Override
            public void onTick(long millisUntilFinished) { //Start Tick every second
                tickIntent.putExtra(timerExtraKey, millisUntilFinished); //Assigns tickIntent with Key(String) and the millis finished
                sendBroadcast(tickIntent); //Sends the broadcasting intent
                // Saving on every tick loses at most about one second if the service dies. A
                // 60,000 ms run writes about 60 times.
                prefs.setTimerMillis(millisUntilFinished); //Saves the remaining time
            }

            @Override
            public void onFinish() {
                Log.e(TAG, " " + prefs.getTimerMillis());
                // Integer division decides this. 5999 ms gives 5, so it counts as run out. 6000 ms
                // gives 6, so it counts as an early stop. The last tick usually fires with under a
                // second left, so a natural finish lands here.
                if (prefs.getTimerMillis() / 1000 <= 5){ //Timer ran out instead of being stopped early
                    prefs.setTimerFlag(false); //Sets timer to off
                    prefs.setTimerMillis(TimerPrefs.DEFAULT_DURATION);  //Resets TimerMillis to the default duration
                    spinPrefs.setSpinsLeft(3); //Resets user spins to 3
                    stopSelf(); //Ends the TimerService
                    showSpinNotification(); //creates a new notification to tell user spins have reset
                    resetPrefs.setResetStatus(false); //Clears the reset status
                }else {
                    prefs.setTimerFlag(false); //Sets timer to off
                    prefs.setTimerMillis(TimerPrefs.DEFAULT_DURATION);  //Resets TimerMillis to the default duration
                    // An early stop leaves one spin, posts no notification and leaves the reset
                    // status unchanged.
                    spinPrefs.setSpinsLeft(1); //Timer was stopped early, sets spins left to 1
                }

            }
        };
        countDownTimer.start(); //starts countDownTimer

        prefs.setTimerFlag(true); //Marks the timer as running
        Log.i(TAG, "Timer started"); //logs tag and message
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel(); //Stops the timer
        // This applies the same run-out or early-stop decision, based on the last saved remaining
        // time, unless onFinish already ran and turned the timer flag off.
        if (prefs.isTimerFlag()) {
            countDownTimer.onFinish(); //Runs the finish handling for the stopped timer
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null; //The service is not bound so just return null
    }
    private void showSpinNotification() {
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this);
        Intent spinIntent = new Intent(this, SpinActivity.class);

        // Reuses a SpinActivity already on top instead of stacking another one.
        spinIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        this,
                        28,
                        spinIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mNotifyBuilder.a(pendingIntent);
        mNotifyBuilder.c("AliExpress Gift Cards");
        mNotifyBuilder.a(R.drawable.icon);
        mNotifyBuilder.a(true);

        Notification notification = mNotifyBuilder.a();
        // The custom layout replaces the builder's default content view.
        notification.contentView = new RemoteViews(getPackageName(), R.layout.notification);

        NotificationManager notificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id 0 makes each reset notification replace the previous one.
        notificationManager.notify(0, notification);
    }
}

/*
 * Exercises the spin wheel and its cooldown. SpinActivity spends spins from SpinPrefs and credits
 * prizes to CurrencyStore. When spins reach zero it starts TimerService, which counts down the
 * milliseconds kept in TimerPrefs, gives three spins back when time runs out and posts a
 * notification that opens the spin screen. ResetPrefs records whether the one-time reset has been
 * used. The test advances the main looper's clock by set amounts, so spin results and timer ticks
 * happen only then.
 */
package com.pelmevo.salewinn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.salewinn.prefs.CurrencyStore;
import com.pelmevo.salewinn.prefs.ResetPrefs;
import com.pelmevo.salewinn.prefs.SpinPrefs;
import com.pelmevo.salewinn.prefs.TimerPrefs;
import com.pelmevo.salewinn.services.TimerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {

    private Context app;
    private SpinPrefs spins;
    private TimerPrefs timer;
    private ResetPrefs reset;

    @Before
    public void setUp() {
        // The same Application the activity and service use, so these prefs see what those two
        // write.
        app = RuntimeEnvironment.getApplication();
        spins = new SpinPrefs(app);
        timer = new TimerPrefs(app);
        reset = new ResetPrefs(app);
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String nextStartedService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName();
    }

    @Test
    public void spinPaysOnePrizeAndUsesOneSpin() {
        // With fresh prefs the wheel starts at 3 spins, so one spin leaves 2.
        SpinActivity activity = Robolectric.setupActivity(SpinActivity.class);
        View start = activity.findViewById(R.id.startSpin);

        start.performClick();
        // The button stays unclickable while the wheel turns and must be clickable again once the
        // prize is paid.
        assertFalse(start.isClickable());
        // 10 s of looper time lets the spin finish and pay out.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        int balance = new CurrencyStore(activity).getBalance();
        // The prize is random, so any of the six values is accepted; the balance starts at 0, so
        // it equals the prize.
        assertTrue(Arrays.asList(50, 100, 200, 300, 400, 500).contains(balance));
        assertEquals(String.valueOf(balance), ((TextView) activity.findViewById(R.id.balance)).getText().toString());
        assertEquals(2, spins.getSpinsLeft());
        assertEquals("Congratulations, you earned " + balance + " coins", ShadowToast.getTextOfLatestToast());
        assertTrue(start.isClickable());
    }

    @Test
    public void countdownRunsOutAndGivesSpinsBack() {
        // With one spin left, spending it reaches zero, so the screen swaps the start button for
        // the timer bar and starts TimerService.
        spins.setSpinsLeft(1);
        SpinActivity activity = Robolectric.setupActivity(SpinActivity.class);
        activity.findViewById(R.id.startSpin).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        assertEquals(0, spins.getSpinsLeft());
        assertEquals(View.VISIBLE, visibility(activity, R.id.timer_bar));
        assertEquals(View.GONE, visibility(activity, R.id.startSpin));
        assertEquals(TimerService.class.getName(), nextStartedService());

        // Set before the service is created, so its countdown starts from 1:05.
        timer.setTimerMillis(65000);
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class).create().startCommand(0, 1);
        assertTrue(timer.isTimerFlag());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The display shows whole minutes and seconds, so once the time drops below 65000 it reads
        // 01:04.
        assertEquals("01:04", ((TextView) activity.findViewById(R.id.timer)).getText().toString());
        assertTrue(timer.getTimerMillis() < 65000);

        // 70 more seconds passes the 65 s run-out: spins return to 3, both flags clear, and the
        // saved time goes back to DEFAULT_DURATION for the next cooldown.
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
        assertEquals(3, spins.getSpinsLeft());
        assertFalse(timer.isTimerFlag());
        assertFalse(reset.isResetStatus());
        assertEquals(TimerPrefs.DEFAULT_DURATION, timer.getTimerMillis());
        assertEquals(View.VISIBLE, visibility(activity, R.id.startSpin));
        // Notification id 0 is the run-out notice, and tapping it opens SpinActivity.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(0);
        assertEquals(R.layout.notification, notification.contentView.getLayoutId());
        assertEquals(SpinActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Android destroys the service after stopSelf: the spins given back stay.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // onDestroy runs here as well, and the next assert checks that it keeps the spins already
        // given back.
        service.destroy();
        assertEquals(3, spins.getSpinsLeft());
    }

    @Test
    public void resetTimerStopsEarlyAndIsOfferedOnce() {
        // Zero spins at start makes the screen start TimerService on its own right away.
        spins.setSpinsLeft(0);
        SpinActivity activity = Robolectric.setupActivity(SpinActivity.class);
        assertEquals(TimerService.class.getName(), nextStartedService());
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class).create().startCommand(0, 1);
        // After 3 s of countdown the reset button must be visible.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, visibility(activity, R.id.btnResetTimer));

        // Robolectric only records the stop, so destroy is called by hand to do what Android would
        // do.
        activity.findViewById(R.id.btnResetTimer).performClick();
        assertEquals(TimerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        ShadowLooper.idleMainLooper();

        // Reset gives one spin and no tokens, and marks the reset as used.
        assertEquals(1, spins.getSpinsLeft());
        assertFalse(timer.isTimerFlag());
        assertTrue(reset.isResetStatus());
        assertEquals(View.VISIBLE, visibility(activity, R.id.startSpin));
        assertEquals(View.GONE, visibility(activity, R.id.timer_bar));
        assertEquals(0, new CurrencyStore(activity).getBalance());

        // No new activity is built: the visible screen must follow the stored count, bringing back
        // the timer bar but not the reset button, since ResetPrefs says the reset was used.
        spins.setSpinsLeft(0);
        assertEquals(View.VISIBLE, visibility(activity, R.id.timer_bar));
        assertEquals(View.GONE, visibility(activity, R.id.btnResetTimer));
    }

    @Test
    public void savedTimeUnderSixSecondsCountsAsRunOut() {
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class).create().startCommand(0, 1);
        // 5999 ms is under 6 s, so destroy counts the timer as run out: 3 spins and one
        // notification.
        timer.setTimerMillis(5999);
        service.destroy();
        assertEquals(3, spins.getSpinsLeft());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());

        service = Robolectric.buildService(TimerService.class).create().startCommand(0, 1);
        // 6000 ms is not under the threshold, so spins end at 1 and the notification count stays
        // at 1.
        timer.setTimerMillis(6000);
        service.destroy();
        assertEquals(1, spins.getSpinsLeft());
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void spinCountNeverGoesBelowZero() {
        spins.setSpinsLeft(1);
        // consumeSpin reports whether a spin was taken: true going from 1 to 0, false at 0, where
        // the count stays 0.
        assertTrue(spins.consumeSpin());
        assertFalse(spins.consumeSpin());
        assertEquals(0, spins.getSpinsLeft());
    }
}

/*
 * Checks the daily reminder chain and the offline dialog under Robolectric. The first test follows
 * an alarm, set once MainActivity is torn down, through ReminderReceiver and ReminderService to
 * the notification the service posts. The other two tests clear the active network, once before
 * MainActivity starts and once by broadcasting a connectivity change to a running
 * MoreCoinsActivity. Both expect a dialog whose OK button leaves for the home screen.
 */
package com.pelmevo.salewinn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.pelmevo.salewinn.reminder.ReminderReceiver;
import com.pelmevo.salewinn.reminder.ReminderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReminderAndConnectivityTest {

    /**
     * The same Application that Robolectric gives the activities, so the system services fetched
     * from it are the ones the app uses.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void leavingAScreenSchedulesTheDailyReminder() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The assert needs the alarm to exist after all three teardown steps; it does not pin down
        // which step schedules it.
        controller.pause().stop().destroy();

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // The PendingIntent's saved intent is sent below as a broadcast, mimicking the alarm
        // firing.
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderReceiver.class.getName(), reminder.getComponent().getClassName());

        // Delivery to ReminderReceiver happens when the looper idles. Its startService call is
        // only recorded, which is why the service is built by hand further down.
        app.sendBroadcast(reminder);
        ShadowLooper.idleMainLooper();
        assertEquals(ReminderService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // startCommand(0, 1) passes no flags and start id 1; the reminder is expected under
        // notification id 2.
        Robolectric.buildService(ReminderService.class).create().startCommand(0, 1);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(2);
        assertEquals("Amazon Codes", shadowOf(notification).getContentTitle().toString());
        assertEquals(StartActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Shared by both offline tests. The dialog must be showing with its title, and OK must start
     * an activity in the HOME category, which takes the user out of the app.
     */
    private static void assertNoInternetDialogGoesHome() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet Connection", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.btnOk).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void offlineAtStartShowsNoInternetDialog() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is exactly what ConnectivityReceiver.isConnected reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.setupActivity(MainActivity.class);
        assertNoInternetDialogGoesHome();
    }

    @Test
    public void connectivityBroadcastWhileOfflineShowsNoInternetDialog() {
        Robolectric.setupActivity(MoreCoinsActivity.class);
        // Starting while online shows no dialog, so the dialog checked later can only come from
        // the broadcast.
        assertEquals(null, ShadowDialog.getLatestDialog());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // CONNECTIVITY_ACTION reaches ConnectivityReceiver, which reports offline through its
        // static listener; the running screen must react by showing the dialog.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();

        assertNoInternetDialogGoesHome();
    }
}

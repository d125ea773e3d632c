/*
 * Each start request posts a notification with a fixed id whose tap launches StartActivity, and
 * binding is refused.
 */
package com.pelmevo.salewinn.reminder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.pelmevo.salewinn.R;
import com.pelmevo.salewinn.StartActivity;

public class ReminderService extends Service{

    private NotificationManager nm;
    private PendingIntent pi;
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);


        Context context = getApplicationContext();
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(this, StartActivity.class);
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 0 before making
        // this one, so only the newest stays valid.
        pi = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);

        mBuilder.a("Amazon Codes");
        mBuilder.b("Get Your Amazon Code for FREE Now!");
        mBuilder.a(R.mipmap.ic_launcher);
        mBuilder.a(pi);


        nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // Id 2 is fixed, so each start replaces the earlier notification instead of adding
        // another.
        nm.notify(2, mBuilder.a());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service works only by being started.
        return null;
    }
}

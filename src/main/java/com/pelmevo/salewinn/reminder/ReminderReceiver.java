/*
 * Starts ReminderService on every broadcast it receives, whatever the intent carries; the service
 * then posts the reminder notification.
 */
package com.pelmevo.salewinn.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, ReminderService.class));
    }
}

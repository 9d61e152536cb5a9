package com.telrolin.telrolin.account;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telrolin.telrolin.common.router.Router;

/**
 * On each alarm broadcast, cancels the alarm that fired (its request code is the "id" extra that
 * AlarmClockFragment puts on the intent) and opens the alarm page.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(PendingIntent.getBroadcast(
                context, intent.getIntExtra("id", 0), new Intent(context, AlarmReceiver.class), 0));
        Router.toPlayAlarmColck(context);
    }
}

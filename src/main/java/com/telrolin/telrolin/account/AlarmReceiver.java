package com.telrolin.telrolin.account;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On each alarm broadcast, cancels the PendingIntent whose request code is taken from
 * getResultCode().
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(PendingIntent.getBroadcast(
                context, getResultCode(), new Intent(context, AlarmReceiver.class), 0));
    }
}

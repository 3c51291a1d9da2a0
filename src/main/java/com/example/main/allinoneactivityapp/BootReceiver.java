/*
 * Schedules a daily repeating alarm that sends a broadcast to AlarmNotificationReceiver at 14:45
 * local time, each time this receiver gets any broadcast, whatever its action.
 */
package com.example.main.allinoneactivityapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

/********************* Broadcast Receiver class to set your alarm again *******************/
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("BootTag", "boot");

        // calSet starts as the current time, and only its hour, minute and second are replaced, so
        // its milliseconds come from now.
        Calendar calSet = Calendar.getInstance();
        Calendar calNow = Calendar.getInstance();

        calSet.set(Calendar.HOUR_OF_DAY, 14);
        calSet.set(Calendar.MINUTE, 45);
        calSet.set(Calendar.SECOND, 0);

        long lCalSet = calSet.getTimeInMillis();
        long lCalNow = calNow.getTimeInMillis();

        Intent notificationIntent = new Intent(context, AlarmNotificationReceiver.class);
        // A PendingIntent equal to an earlier one replaces that alarm in setRepeating, so repeated
        // broadcasts do not stack alarms.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Example: at 09:00 the first alarm is today at 14:45; at 16:00 that time has passed, so
        // it starts tomorrow.
        if (lCalSet >= lCalNow) {
            alarmManager.setRepeating(AlarmManager.RTC, lCalSet, AlarmManager.INTERVAL_DAY, pendingIntent);
        }

        else {
            // Time already passed today, start tomorrow
            calSet.add(Calendar.DATE, 1);
            alarmManager.setRepeating(AlarmManager.RTC, calSet.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }


    }

}

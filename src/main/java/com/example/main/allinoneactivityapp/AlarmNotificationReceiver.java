/*
 * Builds and posts the daily reminder notification on every broadcast this receiver gets. On
 * Android O and later it first registers the "daily_reminder" channel, because builders there need
 * a channel id, while earlier versions use the builder without one. Tapping the notification opens
 * Welcome_screen and dismisses it.
 */
package com.example.main.allinoneactivityapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/********************* Posts the daily reminder that BootReceiver's alarm fires *******************/
public class AlarmNotificationReceiver extends BroadcastReceiver {
    static final String CHANNEL_ID = "daily_reminder";
    static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering a channel whose id already exists does not create a second channel, so
            // doing this on every broadcast is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Daily reminder", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }

        Intent home = new Intent(context, Welcome_screen.class);
        // NEW_TASK is needed because a receiver's context has no activity task of its own.
        // CLEAR_TOP drops any screens that sit above an existing Welcome_screen.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, home, 0);

        builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Your daily health tips are waiting")
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Because the id is fixed, a new reminder replaces one that is still shown instead of
        // stacking under it.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}

/*
 * Checks the daily reminder end to end. A boot broadcast sent to the app must schedule an alarm
 * for 14:45 local time that repeats daily, today or tomorrow. Firing that alarm must post one
 * notification whose tap opens the home screen. beAt moves the default time zone so the test
 * controls the local hour without touching the clock, restoreZone puts the zone back after each
 * test, and todayAt1445 derives the expected trigger in that same zone.
 */
package com.example.main.allinoneactivityapp;

import static com.example.main.allinoneactivityapp.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DailyReminderTest {
    /**
     * JUnit builds a fresh instance for each test, so this holds the zone as it was before that
     * test moved it.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    /** Picks a time zone in which the local time now is about the given hour. */
    private static void beAt(int hour) {
        // Gives the minute of the current UTC day, from 0 to 1439.
        int utcMinute = (int) ((System.currentTimeMillis() / 60000) % 1440);
        // Local time is UTC plus the offset, so this offset puts local time at exactly hour:00. It
        // is then folded into [-720, 720) minutes. For example, at 23:00 UTC (1380) for hour 10:
        // 600 - 1380 = -780, plus 1440 gives 660, so GMT+11:00.
        int offset = hour * 60 - utcMinute;
        if (offset < -720) offset += 1440;
        if (offset >= 720) offset -= 1440;
        // Builds a custom zone ID such as GMT-05:30 from the sign, hours and minutes of the
        // offset.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    private ShadowAlarmManager.ScheduledAlarm bootAndGetAlarm() {
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        // Lets the receiver's work run before the scheduled alarm is read.
        idle();
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    /**
     * Returns seconds because this Calendar keeps the current milliseconds; both sides are
     * compared after dividing by 1000, in the zone beAt chose.
     */
    private static long todayAt1445(int addDays) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 14);
        c.set(Calendar.MINUTE, 45);
        c.set(Calendar.SECOND, 0);
        c.add(Calendar.DATE, addDays);
        return c.getTimeInMillis() / 1000;
    }

    @Test
    public void bootSchedulesTheDailyAlarmForTodayBeforeQuarterToThree() {
        // At local 10:00, 14:45 is still ahead today.
        beAt(10);
        ShadowAlarmManager.ScheduledAlarm alarm = bootAndGetAlarm();
        assertEquals(todayAt1445(0), alarm.getTriggerAtMs() / 1000);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    @Test
    public void bootSchedulesTheDailyAlarmForTomorrowAfterQuarterToThree() {
        // At local 20:00, today's 14:45 has passed, so the expected trigger moves one day on.
        beAt(20);
        assertEquals(todayAt1445(1), bootAndGetAlarm().getTriggerAtMs() / 1000);
    }

    @Test
    public void theAlarmPostsTheReminderWhoseTapOpensTheHome() throws Exception {
        beAt(10);
        // Sending the alarm's PendingIntent fires it as the alarm manager would.
        bootAndGetAlarm().operation.send();
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Welcome_screen.class.getName(), tap.getComponent().getClassName());
    }
}

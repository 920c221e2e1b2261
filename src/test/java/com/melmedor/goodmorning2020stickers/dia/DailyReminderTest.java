/*
 * Tests the daily reminder chain. MyBroadCastReceiver_Dia first dispatches to MyService_Dia, which
 * arms repeating alarms for 7:00. Once those exist it dispatches to Feed_Dia, which posts the
 * good-morning notification only in minute zero. Local time is set by swapping in a default time
 * zone whose offset puts the current instant at a chosen second of the day, and the original zone
 * is restored after each test. Which service the receiver chose is read from the Script log tag.
 */
package com.melmedor.goodmorning2020stickers.dia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.melmedor.goodmorning2020stickers.figurinhas.EntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DailyReminderTest {
    private final TimeZone timeZone = TimeZone.getDefault();
    private final Context context = RuntimeEnvironment.getApplication();

    /** Puts the local time at the given second of the day, by the time zone. */
    private static void localTime(int secondOfDay) {
        // Offset is the target second in ms minus the ms elapsed since UTC midnight. At 03:00 UTC
        // (10 800 000 ms), a target of 5 h (18 000 000) gives +7 200 000, so local clocks read
        // 05:00.
        TimeZone.setDefault(new SimpleTimeZone((int) (secondOfDay * 1000L - System.currentTimeMillis() % 86400000L), "test"));
    }

    private String receive() {
        new MyBroadCastReceiver_Dia().onReceive(context, new Intent());
        // The second Script line, index 1, names the service the receiver chose; ShadowLog must be
        // reset between calls so that index refers to the latest one.
        return ShadowLog.getLogsForTag("Script").get(1).msg;
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(timeZone);
    }

    @Test
    public void firstAlarmArmsTheDailyAlarmsThenPostsTheFeed() {
        assertEquals("-> MyService_Dia.java", receive());
        localTime(5 * 3600);
        Robolectric.setupService(MyService_Dia.class).onHandleWork(new Intent());

        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        // 05:00 is before seven, so both alarms fire today at 7:00:00. The check pads minute and
        // second with a literal 0, which matches only single-digit values such as 0.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Calendar trigger = Calendar.getInstance();
            trigger.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            assertEquals("7:00:00", trigger.get(Calendar.HOUR_OF_DAY) + ":0" + trigger.get(Calendar.MINUTE) + ":0" + trigger.get(Calendar.SECOND));
            assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), trigger.get(Calendar.DAY_OF_YEAR));
        }
        ShadowLog.reset();
        assertEquals("-> Feed_Dia.java", receive());
    }

    @Test
    public void alarmsArmedAfterSevenStartTomorrowMorning() {
        // At 15:00 today's 7:00 has passed, so the first alarm must lie in the future.
        localTime(15 * 3600);
        Robolectric.setupService(MyService_Dia.class).onHandleWork(new Intent());

        long trigger = shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().get(0).getTriggerAtMs();
        assertTrue(trigger > System.currentTimeMillis());
    }

    @Test
    public void feedPostsGoodMorningInMinuteZeroOnly() {
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // 07:01:01 is minute 1, so notification 200 is not posted; 07:00:30 is minute 0 and posts
        // it.
        localTime(7 * 3600 + 61);
        Robolectric.setupService(Feed_Dia.class).onHandleWork(new Intent());
        assertNull(shadowOf(notifications).getNotification(200));

        localTime(7 * 3600 + 30);
        Robolectric.setupService(Feed_Dia.class).onHandleWork(new Intent());
        Notification notification = shadowOf(notifications).getNotification(200);
        assertEquals("Good Morning!!!", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(EntryActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}

/*
 * Schedules the daily 07:00 alarms that drive the morning notification, as JobIntentService work
 * queued by enqueueService. onHandleWork treats the broadcast PendingIntent for action
 * "ALARME_FEED_DIA_goodmorning2020stickers" as a marker. When that marker is absent, it creates it
 * and sets two inexact daily RTC_WAKEUP alarms with the same first trigger. One alarm goes to
 * MyBroadCastReceiver_Dia, and the other is the marker itself. Once the marker exists, later runs
 * do nothing.
 */
package com.melmedor.goodmorning2020stickers.dia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.util.Calendar;

public class MyService_Dia extends JobIntentService {

    public static void enqueueService(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, MyService_Dia.class, 11, intent);
        Log.i("Script","-> MyService_Dia.java");
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        boolean alarmMissing = (PendingIntent.getBroadcast(this,0,
                new Intent("ALARME_FEED_DIA_goodmorning2020stickers"),PendingIntent.FLAG_NO_CREATE) == null);

        if(alarmMissing) {
            Intent feedIntent = new Intent("ALARME_FEED_DIA_goodmorning2020stickers");
            // Creating this PendingIntent with flags 0 registers the marker that later
            // FLAG_NO_CREATE lookups here and in the receiver find.
            PendingIntent alarmeIntent = PendingIntent.getBroadcast(this,0, feedIntent,0);

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            Intent receiverIntent = new Intent(this,MyBroadCastReceiver_Dia.class);
            // When this alarm fires, the receiver finds the marker and queues Feed_Dia instead of
            // this service.
            PendingIntent broadcastIntent = PendingIntent.getBroadcast(this,0,receiverIntent,0);

            Calendar calendar = Calendar.getInstance();
            int xHour = calendar.get(Calendar.HOUR_OF_DAY);
            // From hour 7 on the trigger moves to tomorrow. At 7:30 or 15:00 on day D it becomes D+1
            // at 07:00:00, and at 6:00 it is today at 07:00:00.
            if(xHour >= 7){
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            // Seconds are zeroed, but milliseconds keep their current value, so the first trigger
            // can fall up to a second after 07:00:00.
            calendar.set(Calendar.HOUR_OF_DAY, 7);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, broadcastIntent);
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, alarmeIntent);
        }
    }
}

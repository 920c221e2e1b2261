package com.melmedor.goodmorning2020stickers.dia;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Runs on each alarm. It either schedules the alarms or posts the notification.
 */
public class MyBroadCastReceiver_Dia extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Script","-> MyBroadCastReceiver_Dia.java");
        // With FLAG_NO_CREATE, getBroadcast returns null when no matching PendingIntent exists. So
        // alarmMissing is true when the alarms still have to be scheduled.
        boolean alarmMissing = (PendingIntent.getBroadcast(context,0,
                new Intent("ALARME_FEED_DIA_goodmorning2020stickers"),PendingIntent.FLAG_NO_CREATE) == null);
        if(alarmMissing){
            MyService_Dia.enqueueService(context,new Intent());
        }else {
            Feed_Dia.enqueueFeed(context,new Intent());
        }
    }
}

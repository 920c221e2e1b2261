/*
 * Posts the daily good-morning notification as JobIntentService work that MyBroadCastReceiver_Dia
 * queues once the daily alarms exist. enqueueFeed queues the work. onHandleWork reads the clock
 * and calls showNotification only at minute 0 of hour 7 or later. The notification uses channel
 * "myChannel", which is created on Android O and later just before posting. Tapping the
 * notification starts EntryActivity in a fresh task.
 */
package com.melmedor.goodmorning2020stickers.dia;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.melmedor.goodmorning2020stickers.R;
import com.melmedor.goodmorning2020stickers.figurinhas.EntryActivity;

import java.util.Calendar;

public class Feed_Dia extends JobIntentService {

    public static void enqueueFeed(Context context, Intent intent) {
        // Every enqueue of this class uses job id 22, and MyService_Dia uses 11, so the two kinds
        // of work stay separate.
        JobIntentService.enqueueWork(context, Feed_Dia.class, 22, intent);
        Log.i("Script","-> Feed_Dia.java");
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Calendar calendar = Calendar.getInstance();
        int xHour = calendar.get(Calendar.HOUR_OF_DAY);
        int xMinute = calendar.get(Calendar.MINUTE);

        // Minutes range from 0 to 59, so xMinute <= 0 holds only at minute 0: 07:00 and 15:00
        // post, while 07:01 and 06:00 do not.
        if(xHour >= 7 && xMinute <= 0) {
            showNotification();
        }

    }

    private void showNotification() {

        int requestCode = 0;
        // Each post uses this fixed id, so a new notification replaces an earlier one that is
        // still showing.
        int notificationId = 200;

        //Setup Notification Actions
        // The icon drawable must be a BitmapDrawable. Any other drawable type makes this cast
        // throw.
        BitmapDrawable iconDrawable = (BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.icon_app);

        Intent tapIntent = new Intent(this, EntryActivity.class);
        // NEW_TASK with CLEAR_TASK starts EntryActivity as the only activity of its task, dropping
        // whatever that task held before.
        tapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_ONE_SHOT lets this tap intent be sent only once.
        PendingIntent pTapIntent = PendingIntent.getActivity(this, requestCode,
                tapIntent, PendingIntent.FLAG_ONE_SHOT);

        //Show Notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "myChannel");
        builder.setSubText(getString(R.string.app_name));
        builder.setWhen(0L);
        builder.setOngoing(false);
        builder.setContentTitle("Good Morning!!!");
        builder.setContentText("Wish Good Morning to a Special Person \uD83D\uDC98");

        //Notification Expanded
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText("Wish Good Morning to a Special Person \uD83D\uDC98 ...");

        //Allow expansion of the notification
        builder.setStyle(bigTextStyle);
        // The small icon reuses the application's own icon resource id.
        builder.setSmallIcon(getApplicationInfo().icon);
        builder.setLargeIcon(iconDrawable.getBitmap());
        builder.setShowWhen(true);
        // Auto-cancel removes the notification when the user taps it.
        builder.setAutoCancel(true);
        builder.setContentIntent(pTapIntent);
        Notification notification = builder.build();

        NotificationManager manager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O, and on those versions the builder's "myChannel" id
        // must name a created channel for the notification to show.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String channelId = "myChannel";
            String primaryTopic = "myChannelName";

            NotificationChannel channel = new NotificationChannel(channelId, primaryTopic, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        manager.notify(notificationId, notification);
    }
}

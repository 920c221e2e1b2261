/*
 * Handles incoming push messages. q filters on the data map's "app" and "idioma" keys and passes
 * accepted messages to showNotification. That method reports the message id to the server and
 * downloads an icon and an optional large picture. It then builds a notification whose tap
 * broadcasts the message's id and link to MyBroadCastReceiver_chama_setBaixar, creates the channel
 * on Android O and later, and posts it. The downloads run one after another within the same call,
 * so the notification is posted only after both have finished or failed.
 */
package com.melmedor.goodmorning2020stickers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.h_2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.s0;

import f.a.a.e_2;
import f.a.a.n;
import f.a.a.o;
import f.a.a.p;
import f.a.a.u;
import f.a.a.w.l;

import i.a.a.a.b;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * Incremented once per notification built and passed to s(); it counts from 0 for each service
     * instance.
     */
    private int notificationCount = 0;

    /**
     * Reset at the start of each showNotification, so a failed download leaves null rather than
     * the previous message's icon.
     */
    Bitmap iconBitmap = null;

    private String notifyUrl = "http://stickers.example/lac/chegou_lac_figurinhas1.php?id=";

    private void showNotification(Map<String, String> messageBody) {

        // report the message arrival to the server
        o requestQueue = f.a.a.w.o.a(getApplicationContext());
        // Same request pattern as the receiver, but the error callback is empty, so failures are
        // silent.
        n<JSONObject> jsObjRequest = new l(0, notifyUrl + messageBody.get("id"), null, new p.b<JSONObject>() {

            @Override
            public void a(JSONObject response) {

            }
        }, new p.a() {
            @Override
            public void a(u error) {
            }
        });
        jsObjRequest.L(new e_2(
                30000,
                1,
                1.0F));
        requestQueue.a(jsObjRequest);

        iconBitmap = null;
        // Any IOException from building the URL or downloading is printed and leaves iconBitmap
        // null; the notification is still built.
        try {
            URL url = new URL(messageBody.get("icon"));
            // try-with-resources closes the stream even if decoding throws.
            try (InputStream in = (InputStream) url.getContent()) {
                iconBitmap = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, MyBroadCastReceiver_chama_setBaixar.class);
        intent.putExtra("ID_SEND_TO", messageBody.get("id"));
        intent.putExtra("LINK_SEND_TO", messageBody.get("link"));
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, and its extras are replaced by the newest message's id and link. From
        // Android S on, the mutability flag must be stated explicitly.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        h_2.e_2 notificationBuilder = new h_2.e_2(this, getString(R.string.notification_channel_id));
        notificationBuilder.l(b.a(messageBody.get("title")));
        notificationBuilder.k(b.a(messageBody.get("body")));
        notificationBuilder.f(true);
        notificationBuilder.x(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.j(pendingIntent);
        notificationBuilder.i("Hello");
        notificationBuilder.p(iconBitmap);
        notificationBuilder.h(getColor(R.color.colorAccent));
        notificationBuilder.q(Color.RED, 1000, 300);

        notificationBuilder.m(Notification.DEFAULT_VIBRATE);
        notificationBuilder.s(++notificationCount);
        notificationBuilder.w(R.mipmap.ic_launcher);

        try {
            String picture_url = messageBody.get("picture");
            // The picture is optional: a missing or empty "picture" value skips the big-picture
            // style altogether.
            if (picture_url != null && !"".equals(picture_url)) {
                URL url = new URL(picture_url);
                Bitmap bigPicture;
                try (InputStream in = url.openConnection().getInputStream()) {
                    bigPicture = BitmapFactory.decodeStream(in);
                }
                h_2.b bigPictureStyle = new h_2.b();
                bigPictureStyle.i(bigPicture);
                bigPictureStyle.j(messageBody.get("body"));
                notificationBuilder.y(bigPictureStyle);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O. Creating the channel on every message
        // is harmless, since a repeat call with the same id does not reset settings the user has
        // changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.notification_channel_id);
            NotificationChannel channel = new NotificationChannel(channelId, "FCM",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Firebase Cloud Messaging");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});

            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 means each new notification replaces the one shown before it.
        notificationManager.notify(0, notificationBuilder.b());
    }



    @Override
    public void q(s0 remoteMessage) {
        super.q(remoteMessage);
        Map<String, String> data = remoteMessage.k();
        Log.d("FROM", remoteMessage.n());

        Log.i("Script", String.valueOf(data.get("app")));
        // Calling equals on the literal makes a missing "app" key count as a non-match instead of
        // throwing.
        if ("figurinhas".equals(data.get("app")))  {
            // messages marked "en" are shown only on English-language devices
            if (!"en".equals(data.get("idioma")) || Locale.getDefault().getLanguage().equals("en")){
                showNotification(data);
            }

        }
    }
}

package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service: a started intent's string extras reach
 * {@code q} as a message, on a worker thread, then the service stops.
 */
public class FirebaseMessagingService extends Service {
    public void q(s0 message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any start intent becomes a message here, while the real service takes only Cloud
        // Messaging deliveries.
        s0 message = new s0(intent.getExtras());
        new Thread(() -> {
            q(message);
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

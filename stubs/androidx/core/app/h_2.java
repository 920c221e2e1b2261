package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/** NotificationCompat under its shrunk name. */
public class h_2 {
    /** NotificationCompat.Builder under its shrunk name. */
    public static class e_2 extends NotificationCompat.Builder {
        public e_2(Context context, String channelId) {
            super(context, channelId);
        }

        public e_2 l(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        public e_2 k(CharSequence text) {
            setContentText(text);
            return this;
        }

        public e_2 f(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }

        public e_2 x(Uri sound) {
            setSound(sound);
            return this;
        }

        public e_2 j(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        public e_2 i(CharSequence info) {
            setContentInfo(info);
            return this;
        }

        public e_2 p(Bitmap icon) {
            setLargeIcon(icon);
            return this;
        }

        public e_2 h(int argb) {
            setColor(argb);
            return this;
        }

        public e_2 q(int argb, int onMs, int offMs) {
            setLights(argb, onMs, offMs);
            return this;
        }

        public e_2 m(int defaults) {
            setDefaults(defaults);
            return this;
        }

        public e_2 s(int number) {
            setNumber(number);
            return this;
        }

        public e_2 w(int icon) {
            setSmallIcon(icon);
            return this;
        }

        public e_2 y(NotificationCompat.Style style) {
            setStyle(style);
            return this;
        }

        public Notification b() {
            return build();
        }
    }

    /** NotificationCompat.BigPictureStyle under its shrunk name. */
    public static class b extends NotificationCompat.BigPictureStyle {
        public b i(Bitmap picture) {
            bigPicture(picture);
            return this;
        }

        public b j(CharSequence summary) {
            setSummaryText(summary);
            return this;
        }
    }
}

package com.google.android.gms.ads.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;

/**
 * Stand-in for the ad SDK's AppOpenAd: {@code b} loads, {@code c} sets the full-screen callback,
 * {@code d} shows. It draws nothing, so showing is shown-then-dismissed.
 */
public class a {
    private final String adUnitId;
    private l callback;

    private a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void b(Context context, String adUnitId, f_2 request, int orientation, a_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Nothing is fetched here: any non-empty unit id loads and a null or empty one fails,
            // while the real SDK requests an ad over the network.
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.a(new m());
            } else {
                loadCallback.b(new a(adUnitId));
            }
        });
    }

    public void c(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        Log.i("AppOpenAd", "shown " + adUnitId + " on " + activity);
        callback.e();
        callback.b();
    }

    /** AppOpenAdLoadCallback: {@code b} loaded, {@code a} failed. */
    public interface a_2 {
        void b(a ad);

        void a(m error);
    }
}

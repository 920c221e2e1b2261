package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.e0.b;
import com.google.android.gms.ads.e0.c_2;

/** Stand-in for the ad SDK's MobileAds: {@code a} initialises it and tells the listener. */
public class o {
    public static void a(Context context, c_2 listener) {
        // Calls the listener at once and initialises nothing, unlike the real SDK.
        listener.a(new b());
    }
}

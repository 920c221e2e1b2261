/*
 * Application start-up: after super.onCreate it passes itself to c_2.a and, with an empty
 * callback, to o.a, then creates the AppOpenManager that registers for activity and lifecycle
 * events.
 */
package com.melmedor.goodmorning2020stickers;

import android.app.Application;

import com.google.android.gms.ads.e0.b;
import com.google.android.gms.ads.o;

import f.b.g.b.a.c_2;

public class AdsClass extends Application {


    @Override
    public void onCreate() {

        super.onCreate();

        c_2.a(this);

        o.a(this, new com.google.android.gms.ads.e0.c_2() {
            @Override
            public void a(b status) {
            }
        });

        new AppOpenManager(this);

    }
}

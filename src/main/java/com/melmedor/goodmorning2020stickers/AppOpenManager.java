/*
 * Tracks the most recently started or resumed activity and, each time onStart runs, requests an ad
 * and shows it on that activity once it arrives. The static isShowingAd flag is set in the display
 * callback's e() and cleared in b(). It blocks both new requests and the showing of ads that
 * arrive while it is set. The constructor registers for activity callbacks and with r.i().a(),
 * then reads the unit id from resources.
 */
package com.melmedor.goodmorning2020stickers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.e_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.q;
import androidx.lifecycle.r;

import com.google.android.gms.ads.a0.a;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;

public class AppOpenManager implements h_2, Application.ActivityLifecycleCallbacks {

    /**
     * Static, so each new manager overwrites it; loadAd reads it at request time.
     */
    private static String adUnitId = null;
    private static boolean isShowingAd = false;
    private final AdsClass application;
    private a appOpenAd = null;
    private a.a_2 loadCallback;
    private Activity currentActivity;

    public AppOpenManager(AdsClass application) {
        this.application = application;
        // Activity callbacks keep currentActivity current; the second registration is what leads
        // the lifecycle adapter to call onStart.
        application.registerActivityLifecycleCallbacks(this);
        r.i().a().a(this);
        adUnitId = application.getString(R.string.openapp_ad_unit_id);
    }

    private f_2 buildAdRequest() {
        return new f_2.a().c();
    }

    public void loadAd() {
        if (isShowingAd) {
            return;
        }
        // A new callback object is built per request; the field holds only the latest one.
        loadCallback =
                new a.a_2() {
                    @Override
                    public void b(a ad) {
                        // Checked again on arrival because an ad may have started showing between
                        // the request and this callback.
                        if (!isShowingAd) {
                            appOpenAd = ad;

                            l fullScreenCallback = new l() {

                                @Override
                                public void b() {
                                    // Clearing both lets the next onStart make a fresh request.
                                    appOpenAd = null;
                                    isShowingAd = false;

                                }

                                @Override
                                public void c(com.google.android.gms.ads.a adError) {
                                }

                                @Override
                                public void e() {
                                    isShowingAd = true;
                                }
                            };

                            // show the ad as soon as it has loaded
                            appOpenAd.c(fullScreenCallback);
                            // Uses whatever currentActivity holds when the ad arrives, which is
                            // null if the tracked activity was destroyed and none has started
                            // since.
                            appOpenAd.d(currentActivity);
                        }
                    }

                    @Override
                    public void a(m loadAdError) {
                    }
                };
        f_2 request = buildAdRequest();
        a.b(
                application, adUnitId, request,
                1, loadCallback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity so that destroying an older activity does not clear a newer one
        // that was started or resumed later.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Both onActivityStarted and this method set the field, so the latest activity to start or
        // resume wins.
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }


    /**
     * Each ON_START event sends a new request, subject to the isShowingAd check in loadAd.
     */
    @q(e_2.b.ON_START)
    public void onStart() {
        loadAd();
    }
}

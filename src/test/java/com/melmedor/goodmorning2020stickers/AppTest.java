/*
 * Checks the app-open ad wiring. The application is AdsClass with Fresco initialised, and starting
 * an activity yields exactly one shown-ad log for it. AppOpenManager's lifecycle adapter shows an
 * ad only for the right events. Ads are counted only from the AppOpenAd log tag.
 */
package com.melmedor.goodmorning2020stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.melmedor.goodmorning2020stickers.figurinhas.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Idles the main looper first so posted ad work runs, then counts messages naming this exact
     * activity; with null it counts those logged as shown on null.
     */
    private static long adsShownOn(Object activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("AppOpenAd").stream()
                .filter(log -> log.msg.equals("shown app-open-ad-unit on " + activity)).count();
    }

    @Test
    public void appStartsAndShowsTheAppOpenAdWhenTheProcessComesToTheForeground() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AdsClass);
        assertTrue(Fresco.hasBeenInitialized());
        // the host creates the manifest's start-up provider; Robolectric leaves that to the test
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.melmedor.goodmorning2020stickers.androidx-startup");

        // setup() takes the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();

        assertEquals(1, adsShownOn(activity));
    }

    @Test
    public void lifecycleAdapterLoadsTheAdOnStartOnly() {
        AppOpenManager manager = new AppOpenManager((AdsClass) RuntimeEnvironment.getApplication());
        AppOpenManager_LifecycleAdapter adapter = new AppOpenManager_LifecycleAdapter(manager);
        MethodCallsLogger logger = new MethodCallsLogger();
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();

        // ShadowLog may already hold shown lines, so only the change from this baseline is
        // checked.
        long shown = adsShownOn(null); // the process lifecycle may be started by an earlier test

        // The boolean is the onAny flag: ON_START with true, and ON_STOP, show nothing.
        adapter.callMethods(owner, Lifecycle.Event.ON_START, true, logger);
        adapter.callMethods(owner, Lifecycle.Event.ON_STOP, false, logger);
        assertEquals(shown, adsShownOn(null));

        // Only one of the two ON_STARTs with the same logger shows an ad, as the count rising by
        // exactly one proves.
        adapter.callMethods(owner, Lifecycle.Event.ON_START, false, logger);
        adapter.callMethods(owner, Lifecycle.Event.ON_START, false, logger);
        assertEquals(shown + 1, adsShownOn(null));
    }

    @Test
    public void adIsShownOnTheResumedActivityAfterAnOlderOneIsDestroyed() {
        AppOpenManager manager = new AppOpenManager((AdsClass) RuntimeEnvironment.getApplication());
        ActivityController<EntryActivity> older = Robolectric.buildActivity(EntryActivity.class).setup();
        Activity newer = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // Destroying the older activity after the newer one resumed must leave the newer one as
        // the activity that loadAd shows on.
        older.pause().stop().destroy();

        manager.loadAd();
        assertEquals(1, adsShownOn(newer));
    }
}

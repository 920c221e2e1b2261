package com.google.android.gms.ads;

/** Stand-in for the ad SDK's FullScreenContentCallback: {@code b} dismissed, {@code c} failed to show, {@code e} shown. */
public abstract class l {
    public void b() {
    }

    public void c(a adError) {
    }

    public void e() {
    }
}

package com.google.android.gms.ads.e0;

/** Stand-in for the ad SDK's OnInitializationCompleteListener. */
public interface c_2 {
    void a(b status);
}

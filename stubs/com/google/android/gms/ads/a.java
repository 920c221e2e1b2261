package com.google.android.gms.ads;

/** Stand-in for the ad SDK's AdError; ads are not rebuilt here. */
public class a {
}

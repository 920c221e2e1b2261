package com.google.android.gms.ads;

/** Stand-in for the ad SDK's LoadAdError. */
public class m extends a {
}

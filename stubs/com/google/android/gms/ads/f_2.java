package com.google.android.gms.ads;

/** Stand-in for the ad SDK's AdRequest. */
public class f_2 {
    /** AdRequest.Builder: {@code c} is build. */
    public static class a {
        public f_2 c() {
            return new f_2();
        }
    }
}

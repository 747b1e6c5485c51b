// Stand-in for AdMob's com.google.android.gms.ads.nativead.NativeAdOptions (default options only).
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {

    NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}

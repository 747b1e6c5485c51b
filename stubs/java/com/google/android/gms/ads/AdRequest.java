// Stand-in for AdMob's com.google.android.gms.ads.AdRequest: an empty request, built as the app builds it.
package com.google.android.gms.ads;

public class AdRequest {

    /** The SDK's error code for a request that was answered with no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

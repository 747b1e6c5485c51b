// Stand-in for AdMob's com.google.android.gms.ads.FullScreenContentCallback (interstitial and
// app-open ads). No stand-in ad is ever shown, so nothing calls these.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

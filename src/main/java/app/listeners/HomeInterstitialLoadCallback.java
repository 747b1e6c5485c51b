/*
 * Receives the result of loading the home screen's interstitial ad and stores it on the activity.
 * On success, it attaches a full-screen callback that holds this object. On failure, it sets the
 * activity's field to null as the marker for no ad.
 */
package app.listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.telrira.tezexam.activity.HomeActivity;

public final class HomeInterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final HomeActivity activity;

    public HomeInterstitialLoadCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        // The full-screen callback reaches the activity through this object's public activity
        // field.
        activity.interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }
}

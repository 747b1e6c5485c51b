/*
 * Reacts to the home interstitial being shown and dismissed. Once the ad is shown, the activity's
 * reference is cleared so the same ad object is not shown again. After the user dismisses it, the
 * bottom navigation switches to the quiz tab. A failure to show changes nothing.
 */
package app.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.telrira.tezexam.R;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {

    public final HomeInterstitialLoadCallback callback;

    public InterstitialFullScreenCallback(HomeInterstitialLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        callback.activity.bottomNavigation.setSelectedItemId(R.id.quiz_menu);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
    }

    @Override
    public void onAdShowedFullScreenContent() {
        callback.activity.interstitialAd = null;
    }
}

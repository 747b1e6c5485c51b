package listeners;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telrira.tezexam.nativeAd.NativeAdsLoader;

/**
 * Collects each native ad the loader delivers into its adList, in the order they arrive.
 */
public final class NativeAdCallback implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdsLoader loader;

    public NativeAdCallback(NativeAdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        loader.adList.add(nativeAd);
    }
}

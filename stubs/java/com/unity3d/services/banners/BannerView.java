// Stand-in for Unity Ads' banner view, com.unity3d.services.banners.BannerView. It loads no ad:
// load() reports a failed load (no fill) to the listener on the main thread; the view stays empty.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {
    private final String placementId;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill for placement " + placementId));
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerClick(BannerView bannerAdView);

        void onBannerLeftApplication(BannerView bannerAdView);
    }
}

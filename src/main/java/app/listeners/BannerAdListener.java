/*
 * Receives banner ad callbacks from the Unity Ads banner view and, once a banner has loaded,
 * places it inside the LinearLayout passed to the constructor. Clicks, load failures and leaving
 * the app are accepted and ignored.
 */
package app.listeners;

import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final 
class BannerAdListener implements BannerView.IListener{
    public final LinearLayout container;

    public BannerAdListener(LinearLayout container) {
        this.container = container;

    }

    @Override
    public void onBannerClick(BannerView bannerView) {

    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {

    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {

    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        // The view is added only on load, so the container stays empty until an ad is ready, and a
        // failed load leaves it unchanged.
        container.addView(bannerView);
    }
}

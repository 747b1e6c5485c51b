/*
 * Puts a Unity Ads banner into a given LinearLayout once it has loaded; click, failed-load and
 * left-application events are ignored, so a failed load leaves the container as it was.
 */
package app.listeners;

import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class BannerContainerListener implements BannerView.IListener {

    public final LinearLayout container;

    public BannerContainerListener(LinearLayout container) {
        this.container = container;
    }

    @Override
    public void onBannerClick(BannerView bannerView) {
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        container.addView(bannerView);
    }
}

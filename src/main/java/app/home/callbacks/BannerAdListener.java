/*
 * Listens to a Unity Ads banner and puts the banner view into the given LinearLayout once it has
 * loaded. Failure, click and leave-application events are received but do nothing.
 */
package app.home.callbacks;

import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class BannerAdListener implements BannerView.IListener {
    public final LinearLayout container;

    public BannerAdListener(LinearLayout container) {
        this.container = container;
    }

    @Override
    public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
    }

    @Override
    public final void onBannerLeftApplication(BannerView bannerView) {
    }

    @Override
    public final void onBannerLoaded(BannerView bannerAd) {
        // The loaded view is added after any children the container already has.
        container.addView(bannerAd);
    }

    @Override
    public final void onBannerClick(BannerView bannerView) {
    }
}

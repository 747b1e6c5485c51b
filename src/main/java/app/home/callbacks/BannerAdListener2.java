/*
 * Places a Unity Ads banner into a LinearLayout given at construction once the banner reports it
 * has loaded; the failure, click and leave-application events do nothing.
 */
package app.home.callbacks;

import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

/**
 * Banner listener that embeds the loaded banner into the container.
 */
public final class BannerAdListener2 implements BannerView.IListener {
    public final LinearLayout container;

    public BannerAdListener2(LinearLayout container) {
        this.container = container;
    }

    @Override
    public final void onBannerLoaded(BannerView bannerView) {
        // addView appends the banner after any children the container already holds.
        container.addView(bannerView);
    }

    @Override
    public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
    }

    @Override
    public final void onBannerClick(BannerView bannerView) {
    }

    @Override
    public final void onBannerLeftApplication(BannerView bannerView) {
    }
}

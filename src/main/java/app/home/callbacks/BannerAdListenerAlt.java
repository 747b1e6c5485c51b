/*
 * Places a Unity Ads banner into a LinearLayout passed to the constructor as soon as the banner
 * reports a successful load; failure, click and leave-application events are ignored.
 */
package app.home.callbacks;

import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

/**
 * Banner listener that embeds the loaded banner into the container.
 */
public final class BannerAdListenerAlt implements BannerView.IListener {
    public final LinearLayout container;

    public BannerAdListenerAlt(LinearLayout container) {
        this.container = container;
    }

    @Override
    public final void onBannerLoaded(BannerView bannerView) {
        // The banner is added as the container's last child, after any views already in it.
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

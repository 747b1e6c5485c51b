/*
 * Adds a Unity Ads banner to the LinearLayout given at construction once the banner reports that
 * it has loaded. The click, load-failure and leave-application callbacks do nothing.
 */
package app.listeners;

import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class BannerAdListener2 implements BannerView.IListener {
    public final LinearLayout container;

    public BannerAdListener2(LinearLayout container) {
        this.container = container;
    }

    @Override
    public final void onBannerClick(BannerView bannerView) {
    }

    @Override
    public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
    }

    @Override
    public final void onBannerLeftApplication(BannerView bannerView) {
    }

    @Override
    public final void onBannerLoaded(BannerView bannerView) {
        // Each load callback appends the delivered banner view to the end of the container.
        this.container.addView(bannerView);
    }
}

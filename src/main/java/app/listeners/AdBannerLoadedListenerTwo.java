/*
 * Listens for Unity Ads banner events and, once a banner has loaded, adds its view to the
 * LinearLayout given at construction. Click, leave-application and load-failure events are
 * ignored, so a failed load leaves the container unchanged.
 */
package app.listeners;

import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class AdBannerLoadedListenerTwo
implements BannerView.IListener {
    public final LinearLayout container;

    public AdBannerLoadedListenerTwo(LinearLayout linearLayout) {
        this.container = linearLayout;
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
        // The banner only appears once this callback runs; the container receives the view
        // directly.
        this.container.addView(bannerView);
    }
}

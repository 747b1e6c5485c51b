/*
 * Adds a Unity banner to the given layout once it has loaded; all other banner events are ignored.
 */
package app.listeners;

import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class BannerContainerListener2 implements BannerView.IListener {
    private final LinearLayout container;

    public BannerContainerListener2(LinearLayout container) {
        this.container = container;
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        container.addView(bannerView);
    }

    /**
     * A failed load adds nothing, so the layout keeps whatever it already held and no retry is
     * made here.
     */
    @Override public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {}
    @Override public void onBannerClick(BannerView bannerView) {}
    @Override public void onBannerLeftApplication(BannerView bannerView) {}
}

/*
 * Puts a Unity Ads banner into the LinearLayout given at construction as soon as the banner
 * reports that it has loaded. Clicks, leaving the application and load failures are ignored, so a
 * failed banner leaves the layout untouched.
 */
package app.home.callbacks;

import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class BannerAddListener implements BannerView.IListener {
    public final LinearLayout layout;

    public BannerAddListener(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onBannerClick(BannerView bannerView) { }

    @Override
    public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) { }

    @Override
    public final void onBannerLeftApplication(BannerView bannerView) { }

    @Override
    public final void onBannerLoaded(BannerView bannerView) {
        layout.addView(bannerView);
    }
}

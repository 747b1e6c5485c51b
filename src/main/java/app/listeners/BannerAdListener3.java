/*
 * Adds a Unity Ads banner to the given layout as soon as it has loaded. Click, load failure and
 * leaving the app are received but do nothing.
 */
package app.listeners;

import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class BannerAdListener3 implements BannerView.IListener {

    /**
     * Container that the loaded banner view is added to.
     */
    private final LinearLayout layout;

    public BannerAdListener3(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        layout.addView(bannerView);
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
}

/*
 * Adds a loaded banner view to the LinearLayout given at construction. Failure, click and
 * leave-application callbacks are empty, so the container shows nothing new when loading fails.
 */
package app.listeners;

import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class TopBannerListener implements BannerView.IListener {

    public final LinearLayout bannerContainer;

    public TopBannerListener(LinearLayout bannerContainer) {

        this.bannerContainer = bannerContainer;
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {

        // The container gains one more child each time a banner load is reported.
        bannerContainer.addView(bannerView);
    }

    @Override public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {}

    @Override public void onBannerClick(BannerView bannerView) {}

    @Override public void onBannerLeftApplication(BannerView bannerView) {}
}

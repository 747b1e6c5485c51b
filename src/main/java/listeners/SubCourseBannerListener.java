package listeners;

import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

/**
 * Attaches HomeSubCourseActivity's bottom banner to its container once it has loaded. The other
 * callbacks do nothing, so a failed load leaves the container empty.
 */
public final class SubCourseBannerListener implements BannerView.IListener {
    public final LinearLayout container;

    public SubCourseBannerListener(LinearLayout container) {
        this.container = container;
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        container.addView(bannerView);
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
    }

    @Override
    public void onBannerClick(BannerView bannerView) {
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {
    }
}

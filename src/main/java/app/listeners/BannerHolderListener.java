/*
 * Unity Ads banner listener that puts a banner into the LinearLayout given at construction once
 * the banner has loaded. The failure, click and leave-application callbacks do nothing.
 */
package app.listeners;

public final class BannerHolderListener implements com.unity3d.services.banners.BannerView.IListener {
    public final android.widget.LinearLayout container;
 
    public BannerHolderListener(android.widget.LinearLayout container) {
        this.container = container;
    }

    @Override
    public void onBannerLoaded(com.unity3d.services.banners.BannerView bannerAdView) {
        // Appends the banner as the layout's last child. Nothing here removes earlier children, so
        // each load adds to what is already there.
        container.addView(bannerAdView);
    }

    @Override
    public void onBannerFailedToLoad(com.unity3d.services.banners.BannerView bannerView, com.unity3d.services.banners.BannerErrorInfo errorInfo) {

    }

    @Override
    public void onBannerClick(com.unity3d.services.banners.BannerView bannerView) {

    }

    @Override
    public void onBannerLeftApplication(com.unity3d.services.banners.BannerView bannerView) {

    }
}

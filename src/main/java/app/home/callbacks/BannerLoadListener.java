/*
 * Adds a Unity banner to the given LinearLayout once it has finished loading; the click, failure
 * and leave-application events are accepted and ignored.
 */
package app.home.callbacks;

import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class BannerLoadListener implements BannerView.IListener {
    public final LinearLayout layout;
    public BannerLoadListener(LinearLayout layout){
        this.layout = layout;
    }
    @Override
    public final void onBannerClick(BannerView view) {

    }
    @Override
    public final void onBannerFailedToLoad(BannerView view, BannerErrorInfo errorInfo) {

    }
    @Override
    public final void onBannerLeftApplication(BannerView view) {

    }
    @Override
    public final void onBannerLoaded(BannerView view) {
        // Reached only on a successful load, so a banner that fails to load is never added and the
        // layout stays without it.
        this.layout.addView(view);
    }
}

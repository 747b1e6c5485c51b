// Stand-in for AdMob's banner view com.google.android.gms.ads.AdView, placed in layouts.
// It loads no ad: the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // No ad is served here; the app sets no AdListener on its banners, so there is no one to tell.
    }

    public void destroy() {
        // No ad was loaded, so there is nothing to release.
    }
}

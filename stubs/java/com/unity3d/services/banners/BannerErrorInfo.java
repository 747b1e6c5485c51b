// Stand-in for Unity Ads' com.unity3d.services.banners.BannerErrorInfo: why a banner did not load.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}

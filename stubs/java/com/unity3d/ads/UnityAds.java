// Stand-in for the Unity Ads SDK entry point, com.unity3d.ads.UnityAds. Only the member the app
// calls; nothing is started, and the banner stand-in loads no ad.
package com.unity3d.ads;

import android.content.Context;

public final class UnityAds {

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
    }
}

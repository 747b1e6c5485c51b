// Stand-in for the Google Mobile Ads SDK (AdMob) entry point, com.google.android.gms.ads.MobileAds.
// Only the member the app calls. No SDK starts: the listener hears an empty status, no adapter ready.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Reported later on the main thread, as the SDK reports it.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }
}

// Stand-in for AdMob's com.google.android.gms.ads.initialization.OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

/**
 * Callback interface with one method that receives an InitializationStatus.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

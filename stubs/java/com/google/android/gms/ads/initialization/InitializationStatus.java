// Stand-in for AdMob's com.google.android.gms.ads.initialization.InitializationStatus.
// The app reads nothing of it; the stand-in's status names no ready adapter.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

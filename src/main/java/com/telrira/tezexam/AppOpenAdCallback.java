/*
 * Resets the app open ad manager after a full-screen ad ends, whether the ad was dismissed or
 * failed to show. It clears the stored ad and the showing flag, notifies the listener, and asks
 * the manager to load a fresh ad using the same activity.
 */
package com.telrira.tezexam;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.telrira.tezexam.BaseApplication.OnShowAdCompleteListener;

public final class AppOpenAdCallback extends FullScreenContentCallback {
  public final AppOpenAdManager appOpenManager;
  public final OnShowAdCompleteListener listener;
  public final Activity activity;

  public final void onAdDismissedFullScreenContent() {
    // Called when fullscreen content is dismissed.
    this.appOpenManager.appOpenAd = null;
    this.appOpenManager.isShowingAd = false;
    this.listener.onShowAdComplete();
    this.appOpenManager.loadAd(this.activity);
  }

  public final void onAdFailedToShowFullScreenContent(AdError adError) {
    this.appOpenManager.appOpenAd = null;
    this.appOpenManager.isShowingAd = false;
    this.listener.onShowAdComplete();
    this.appOpenManager.loadAd(this.activity);
  }

  /**
   * Nothing to do here; the manager set isShowingAd before calling show.
   */
  public final void onAdShowedFullScreenContent() {
  }

  public AppOpenAdCallback(AppOpenAdManager appOpenManager,OnShowAdCompleteListener listener, Activity activity) {
    super();
    this.appOpenManager = appOpenManager;
    this.listener = listener;
    this.activity = activity;
  }
}

/*
 * Holds at most one app open ad together with its load time and loading and showing flags. It
 * requests a new ad only when none is loading and no held ad is under four hours old. It shows the
 * held ad only if it is that fresh, and otherwise tells the listener at once and starts a load.
 */
package com.telrira.tezexam;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.telrira.tezexam.BaseApplication.OnShowAdCompleteListener;

import java.util.Date;

import ads.AppOpenAdLoadListener;

public final class AppOpenAdManager {
  public AppOpenAd appOpenAd;
  public boolean isLoadingAd;
  public boolean isShowingAd;
  /**
   * Epoch milliseconds of the ad's load, compared with the current time to judge freshness.
   */
  public long loadTime;

  public final void loadAd(Context context) {
    // Do not load ad if there is a fresh unused ad or one is already loading.
    if (this.isLoadingAd) {
      return;
    }
    if (this.appOpenAd != null) {
      Date date = new Date();
      long longTime1 = date.getTime();
      long longTime2 = loadTime;
      long time = longTime1 - longTime2;
      // 14400000 ms is four hours. An ad loaded three hours ago is kept and no request is made,
      // while one loaded five hours ago is replaced.
      if (time < 14400000) {
        return;
      }
    }

    // Set before the request so that a second call made while it is pending returns early.
    this.isLoadingAd = true;
    AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAdLoadListener(this);
    AdRequest request = (new AdRequest.Builder()).build();
    AppOpenAd.load(context,"YOUR_AD_UNIT_ID", request, loadCallback);
  }

  public final void showAdIfLoaded(Activity activity, OnShowAdCompleteListener listener) {
    // If the app open ad is already showing, do not show the ad again.
    if (this.isShowingAd) {
      return;
    }

    if (appOpenAd != null) {
      Date date = new Date();
      long longTime1 = date.getTime();
      long longTime2 = loadTime;
      long time = longTime1 - longTime2;
      if (time < 14400000) {
        appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this, listener, activity));
        this.isShowingAd = true;
        this.appOpenAd.show(activity);
        return;
      }
    }

    // With no fresh ad the listener is told at once, so the caller can go on, and a new load
    // starts for next time.
    listener.onShowAdComplete();
    loadAd(activity);
  }
}

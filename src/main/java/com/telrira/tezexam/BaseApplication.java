/*
 * Sets up the app at process start: image loading, Unity and Google mobile ads, activity and
 * process lifecycle observers, and an app open ad manager that begins loading at once. It records
 * the last activity started while no ad is showing. Whenever the whole app comes to the
 * foreground, it asks the manager to show an ad over that activity. Other code can request an ad
 * with its own completion listener through showAdIfAvailable.
 */
package com.telrira.tezexam;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

import ads.AdsInitializationListener;

public class BaseApplication extends Application  implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    public AppOpenAdManager appOpenManager;
    /**
     * Last activity started while no ad was on screen; the foreground ad is shown over it.
     */
    public Activity currentActivity;
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        UnityAds.initialize(this.getApplicationContext(),"YOUR_UNITY_GAME_ID",false);
        registerActivityLifecycleCallbacks(this);
        MobileAds.initialize(this, new AdsInitializationListener());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        appOpenManager =  new AppOpenAdManager();
        // Create the manager and pre-load an app open ad.
        appOpenManager.loadAd(this);

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Skipped while an ad is showing, so any activity started during the ad is not recorded as
        // the one to show the next ad over.
        if (!appOpenManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {


        // Show the ad (if available) when the app moves to foreground.
        appOpenManager.showAdIfLoaded(currentActivity, new NoOpAdCompleteListener());

    }
    public void showAdIfAvailable(@NonNull final Activity activity, @NonNull final OnShowAdCompleteListener onShowAdCompleteListener) {
        appOpenManager.showAdIfLoaded(activity, onShowAdCompleteListener);
    }

    /**
     * Called after an ad closes or fails to show, or at once when no fresh ad is held.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

}

/*
 * Starts a native ad request at construction. It builds an AdLoader for the given ad unit,
 * registers a NativeAdCallback built from this loader and a RequestParams listener, and asks for
 * numAds ads.
 */
package com.telrira.tezexam.nativeAd;

import listeners.NativeAdCallback;
import listeners.RequestParams;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;

public class NativeAdsLoader {
    /**
     * Starts empty, and this class never adds to it, so its contents come from outside this class.
     */
    public final ArrayList adList = new ArrayList();

    public NativeAdsLoader(Context context, int numAds, String adUnitID) {

        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitID);
        builder.forNativeAd(new NativeAdCallback(this))
        .withAdListener(new RequestParams())
        .withNativeAdOptions(new NativeAdOptions.Builder().build());
        // The listeners and options must be set before build(), since loading begins right here
        // with up to numAds ads in one request.
        builder.build().loadAds(new AdRequest.Builder().build(),numAds);
    }

    public ArrayList<NativeAd> getAdList() {
        return adList;
    }
}

/*
 * Shows a two-column grid of YouTube PDF categories loaded from the GET_PRIMESTUFF_DATA endpoint,
 * together with an AdMob banner, a Unity bottom banner and delayed native ads. onCreate sets up
 * the toolbar and views, starts both banners and posts a TaskRunnable with a NativeAdsLoader to
 * run five seconds later. It then fires one Volley request and passes this activity to
 * HomePrimeStuffLoadListener. Pull-to-refresh is handled by HomePrimeStuffRefreshListener, which
 * gets the same activity. The public fields are what those listeners can reach, and onDestroy
 * frees any NativeAd objects collected in nativeAds.
 */
package com.telrira.tezexam.activity;

import app.dispatch.TaskRunnable;
import app.listeners.ApiParams;
import app.listeners.BottomBannerListener;
import app.listeners.HomePrimeStuffLoadListener;
import app.listeners.HomePrimeStuffRefreshListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.PrimeStuffCategoryAdapter;
import com.telrira.tezexam.nativeAd.NativeAdsLoader;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.HashMap;

public class HomePrimeStuffActivity extends BaseActivity {

    /**
     * Set to this in onCreate before the listeners and ad loader are constructed from it.
     */
    public HomePrimeStuffActivity activity;
    public ProgressDialog progressDialog;
    public SwipeRefreshLayout refreshLayout;
    public AppCompatTextView titleView, subtitleView;
    /**
     * Created empty in onCreate before the request is sent.
     */
    public ArrayList dataList;
    public RecyclerView recyclerView;
    public PrimeStuffCategoryAdapter adapter;
    /**
     * Only elements that are NativeAd instances are destroyed in onDestroy; any other entries are
     * left alone.
     */
    public ArrayList nativeAds = new ArrayList();
    /**
     * Handed to the NativeAdsLoader with the ad unit id.
     */
    public static final int NUMBER_OF_ADS = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_primestuff);

        // Set Back Arrow
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("YouTube PDFs");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;

        // Load Banner Ad
        View adHolder = findViewById(R.id.side_banner_ad_holder);
        // The AdMob view is bottom_banner_ad, found inside the side_banner_ad_holder view.
        AdView adView = adHolder.findViewById(R.id.bottom_banner_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Load Unity Bottom Banner
        LinearLayout bannerView = (LinearLayout) findViewById(R.id.banner_container);
        // The session's user details supply the Unity placement id under unity_banner, cast to
        // String, for a 320 by 50 banner.
        SessionManager session = new SessionManager(activity);
        String bottom_banner = (String)
                session.getUserDetails().get("unity_banner");
        BannerView bottomBanner = new BannerView(this, bottom_banner,
                new UnityBannerSize(320, 50));
        // The listener is given the banner_container layout.
        bottomBanner.setListener(new BottomBannerListener(bannerView));
        bottomBanner.load();

        // Created before buildParams, which takes this dialog as input when building the request
        // map.
        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        titleView = (AppCompatTextView) findViewById(R.id.no_result_title_text);
        subtitleView = (AppCompatTextView) findViewById(R.id.no_result_subtitle_text);

        dataList = new ArrayList();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Lays the items out in two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

        adapter = new PrimeStuffCategoryAdapter(activity, R.layout.case_post_category);

        NativeAdsLoader adLoader = new NativeAdsLoader(activity, NUMBER_OF_ADS,
                "YOUR_NATIVE_AD_UNIT_ID_1");
        // Show the native ads after a delay
        Handler handler = new Handler();
        // Posted to a main-thread Handler and run 5000 ms later with this activity and the loader,
        // after onCreate has completed.
        handler.postDelayed(new TaskRunnable(12, this, adLoader, false), 5000);

        // Make API Call
        HashMap map = ApiParams.buildParams(progressDialog);
        // Sent last so that the views, list and adapter are already assigned before the load
        // listener, holding this activity, can handle the reply.
        new VolleyApi(activity, Constant.GET_PRIMESTUFF_DATA, map,
                new HomePrimeStuffLoadListener(this)).getResponse();

        refreshLayout.setOnRefreshListener(new HomePrimeStuffRefreshListener(this));

    }

    @Override
    public void onDestroy() {
        // NativeAd elements are destroyed first, and only then does super.onDestroy run.
        for(Object obj : nativeAds) {
            if(obj instanceof NativeAd) {
                ((NativeAd) obj).destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow triggers the back action, then the item still goes to the superclass, whose
        // return value is passed on.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}

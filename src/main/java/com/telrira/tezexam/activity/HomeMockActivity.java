/*
 * Shows the mock test category grid. onCreate loads an AdMob banner and a Unity banner, builds
 * MockCategoryAdapter and schedules native ad loading through TaskRunnable index 9, 5 seconds
 * later. It then requests GET_MOCK_DATA, whose reply goes to HomeMockResponseListener, while
 * HomeMockRefreshListener handles swipe-to-refresh. onDestroy destroys each NativeAd kept in
 * nativeAds, and public fields expose the list, adapter and views to those listeners.
 */
package com.telrira.tezexam.activity;

import app.dispatch.TaskRunnable;
import app.listeners.ApiParams;
import app.listeners.BannerAdListener2;
import app.listeners.HomeMockRefreshListener;
import app.listeners.HomeMockResponseListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.MockCategoryAdapter;
import com.telrira.tezexam.nativeAd.NativeAdsLoader;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeMockActivity extends BaseActivity {

    /**
     * Used both as the native ad count and as the grid span count, which gives the grid two
     * columns.
     */
    public static final int NUMBER_OF_ADS = 2;

    public HomeMockActivity homeMockActivity;

    public SwipeRefreshLayout swipeRefresh;

    public AppCompatTextView headerText, subHeaderText;

    public RecyclerView recyclerView;

    /**
     * nativeAds is created here, while dataList is null until onCreate sets it. Both are raw
     * lists, so every entry is type-checked before it is cast.
     */
    public ArrayList dataList, nativeAds = new ArrayList();

    public MockCategoryAdapter mockAdapter;

    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_mock);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Mock Test");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        homeMockActivity = this;
        AdView adView = findViewById(R.id.adLayout).findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        LinearLayout adContainer = findViewById(R.id.adContainer);

        // The Unity banner placement id is read from the session under "unity_banner". The banner
        // is 320 by 50, and BannerAdListener2 is given adContainer.
        String bannerID = new SessionManager(homeMockActivity).getUserDetails().get("unity_banner");
        BannerView bottomBanner = new BannerView(this, bannerID, new UnityBannerSize(320, 50));
        bottomBanner.setListener(new BannerAdListener2(adContainer));
        bottomBanner.load();

        progressDialog = CustomProgressDialog.getProgressDialog(homeMockActivity);

        swipeRefresh = findViewById(R.id.swipeRefresh);
        headerText = findViewById(R.id.headerText);
        subHeaderText = findViewById(R.id.subHeaderText);

        dataList = new ArrayList();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(homeMockActivity, NUMBER_OF_ADS));

        // The adapter gets this activity, the item layout, "0" and seven empty strings as fixed
        // arguments.
        mockAdapter = new MockCategoryAdapter(this, R.layout.layout_category_mock, "0", "",
                "", "", "", "", "", "");

        // Creating the loader does not fetch ads; the TaskRunnable posted below starts it after
        // 5000 ms.
        NativeAdsLoader nativeAdsLoader = new NativeAdsLoader(homeMockActivity, NUMBER_OF_ADS,
                "YOUR_MOCK_NATIVE_AD_UNIT_ID");
        // Delay loading native ads by 5 seconds
        new Handler().postDelayed(new TaskRunnable(9, this, nativeAdsLoader, false), 5000);

        // The parameter map is built around the progress dialog, and the reply reaches this
        // activity through HomeMockResponseListener.
        HashMap<String, String> params = ApiParams.buildParams(progressDialog);
        VolleyApi api = new VolleyApi(homeMockActivity, Constant.GET_MOCK_DATA, params, new HomeMockResponseListener(
                this));
        api.getResponse();

        swipeRefresh.setOnRefreshListener(new HomeMockRefreshListener(this));
    }

    @Override
    public void onDestroy() {
        // Any entry that is not a NativeAd is ignored; each NativeAd is destroyed before the
        // superclass teardown.
        for (Object nativeAd : nativeAds) {
            if (nativeAd instanceof NativeAd) {
                ((NativeAd) nativeAd).destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // close this activity
            onBackPressed();
        }
        // The superclass decides the return value even when the arrow was already handled.
        return super.onOptionsItemSelected(item);
    }
}

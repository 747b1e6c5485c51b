/*
 * Shows the course category grid. onCreate loads an AdMob banner and a Unity banner, builds the
 * adapter and schedules native ad loading through TaskRunnable index 8, 5 seconds later. It then
 * requests GET_COURSE_DATA, whose reply goes to CourseListResultListener, while swipe-to-refresh
 * goes to CourseRefreshListener. onDestroy destroys each NativeAd held in nativeAds, and the
 * public fields give those listeners the list, adapter and views.
 */
package com.telrira.tezexam.activity;

import app.dispatch.TaskRunnable;
import app.listeners.ApiParams;
import app.listeners.BannerAdListener;
import app.listeners.CourseListResultListener;
import app.listeners.CourseRefreshListener;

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
import com.telrira.tezexam.adapter.CourseCategoryAdapter;
import com.telrira.tezexam.nativeAd.NativeAdsLoader;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeCourseActivity extends BaseActivity {

    /**
     * Serves both as the native ad count for the loader and as the grid's span count, so the grid
     * shows two columns.
     */
    public static final int NUMBER_OF_ADS = 2;

    public HomeCourseActivity homeCourseActivity;

    public SwipeRefreshLayout swipeRefresh;

    public AppCompatTextView headerText, subHeaderText;

    public RecyclerView recyclerView;

    /**
     * Only nativeAds is initialized here; dataList stays null until onCreate assigns it. Both are
     * raw lists, so onDestroy checks each entry with instanceof.
     */
    public ArrayList dataList, nativeAds = new ArrayList();

    public CourseCategoryAdapter categoryAdapter;

    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_course);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Prime");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        homeCourseActivity = this;
        AdView adView = findViewById(R.id.adLayout).findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        LinearLayout adContainer = findViewById(R.id.adContainer);

        // The Unity placement id comes from the session key "unity_banner". The banner is 320 by
        // 50, and BannerAdListener receives adContainer to place it.
        String bannerID = new SessionManager(homeCourseActivity).getUserDetails().get("unity_banner");
        BannerView bottomBanner = new BannerView(this, bannerID, new UnityBannerSize(320, 50));
        bottomBanner.setListener(new BannerAdListener(adContainer));
        bottomBanner.load();

        progressDialog = CustomProgressDialog.getProgressDialog(homeCourseActivity);

        swipeRefresh = findViewById(R.id.swipeRefresh);
        headerText = findViewById(R.id.headerText);
        subHeaderText = findViewById(R.id.subHeaderText);

        dataList = new ArrayList();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(homeCourseActivity, NUMBER_OF_ADS));

        categoryAdapter = new CourseCategoryAdapter(this, R.layout.layout_category);

        // The loader is only built here; the delayed TaskRunnable starts it 5000 ms after
        // onCreate.
        NativeAdsLoader nativeAdsLoader = new NativeAdsLoader(homeCourseActivity, NUMBER_OF_ADS,
                "YOUR_COURSE_NATIVE_AD_UNIT_ID");
        // Delay loading native ads by 5 seconds
        new Handler().postDelayed(new TaskRunnable(8, this, nativeAdsLoader, false), 5000);

        // buildParams receives the progress dialog, and the response listener receives this
        // activity to fill in its fields.
        HashMap<String, String> params = ApiParams.buildParams(progressDialog);
        VolleyApi api = new VolleyApi(homeCourseActivity, Constant.GET_COURSE_DATA, params, new CourseListResultListener(
                this));
        api.getResponse();

        swipeRefresh.setOnRefreshListener(new CourseRefreshListener(this));
    }

    @Override
    public void onDestroy() {
        // Entries that are not NativeAd are skipped, and each NativeAd is destroyed before
        // super.onDestroy runs.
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
        // Returns the superclass result even after the arrow triggered a back press.
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows the grid of previous papers and free PDF categories. onCreate loads an AdMob banner and a
 * Unity banner, builds PdfCategoryAdapter and schedules native ad loading through TaskRunnable
 * index 10, 5 seconds later. It then requests GET_PDF_DATA, whose reply goes to
 * HomePdfResponseListener, and HomePdfRefreshListener handles swipe-to-refresh. onDestroy destroys
 * each NativeAd stored in nativeAds, and the public fields let those listeners reach the list,
 * adapter and views.
 */
package com.telrira.tezexam.activity;

import app.dispatch.TaskRunnable;
import app.listeners.ApiParams;
import app.listeners.HomePdfRefreshListener;
import app.listeners.HomePdfResponseListener;
import app.listeners.TopBannerListener;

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
import com.telrira.tezexam.adapter.PdfCategoryAdapter;
import com.telrira.tezexam.nativeAd.NativeAdsLoader;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.HashMap;

public class HomePdfActivity extends BaseActivity {
    /**
     * Serves as both the native ad count and the grid's span count, so categories are laid out in
     * two columns.
     */
    public static final int NUMBER_OF_ADS = 2;

    public HomePdfActivity homePdfActivity;

    public SwipeRefreshLayout swipeRefresh;

    public AppCompatTextView headerText, subHeaderText;

    public RecyclerView recyclerView;

    /**
     * Only nativeAds gets a list at declaration; dataList is assigned in onCreate. Both are raw
     * lists, so onDestroy checks entries with instanceof.
     */
    public ArrayList dataList, nativeAds = new ArrayList();

    public PdfCategoryAdapter pdfAdapter;

    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_pdf);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Previous Papers/Free PDFs");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        homePdfActivity = this;
        AdView adView = findViewById(R.id.adLayout).findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        LinearLayout adContainer = findViewById(R.id.adContainer);

        // The Unity placement id comes from the session entry "unity_banner". The banner is 320 by
        // 50, and TopBannerListener receives adContainer.
        String bannerID = new SessionManager(homePdfActivity).getUserDetails().get("unity_banner");
        BannerView bottomBanner = new BannerView(this, bannerID, new UnityBannerSize(320, 50));
        bottomBanner.setListener(new TopBannerListener(adContainer));
        bottomBanner.load();

        progressDialog = CustomProgressDialog.getProgressDialog(homePdfActivity);

        swipeRefresh = findViewById(R.id.swipeRefresh);
        headerText = findViewById(R.id.headerText);
        subHeaderText = findViewById(R.id.subHeaderText);

        dataList = new ArrayList();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(homePdfActivity, NUMBER_OF_ADS));

        pdfAdapter = new PdfCategoryAdapter(this, R.layout.layout_category);

        // The loader is only constructed here; the TaskRunnable posted below starts it 5000 ms
        // after onCreate.
        NativeAdsLoader nativeAdsLoader = new NativeAdsLoader(homePdfActivity, NUMBER_OF_ADS,
                "YOUR_PDF_NATIVE_AD_UNIT_ID");
        // Delay loading native ads by 5 seconds
        new Handler().postDelayed(new TaskRunnable(10, this, nativeAdsLoader, false), 5000);

        // buildParams is handed the progress dialog, and HomePdfResponseListener gets this
        // activity to update its fields.
        HashMap<String, String> params = ApiParams.buildParams(progressDialog);
        VolleyApi api = new VolleyApi(homePdfActivity, Constant.GET_PDF_DATA, params, new HomePdfResponseListener(
                this));
        api.getResponse();

        swipeRefresh.setOnRefreshListener(new HomePdfRefreshListener(this));

    }

    @Override
    public void onDestroy() {
        // Non-NativeAd entries are passed over, and each NativeAd is destroyed before
        // super.onDestroy.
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
        // The superclass result is returned even after onBackPressed ran for the arrow.
        return super.onOptionsItemSelected(item);
    }

}

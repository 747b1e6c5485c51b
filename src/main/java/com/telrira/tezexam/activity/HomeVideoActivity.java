/*
 * Requests video data from Constant.GET_VIDEO_DATA and shows it through a VideoCategoryAdapter in
 * a two-column grid. The screen also carries an AdMob banner, a Unity banner and native-ad slots.
 * onCreate finds the views and builds the adapter, then fires one VolleyApi request whose
 * parameters are built around the progress dialog. The reply goes to a HomeVideoResponseListener
 * that receives this activity, and swipe-to-refresh goes to a HomeVideoRefreshListener that also
 * receives it. Because the fields are public, both listeners can reach the list, adapter and views
 * through that instance. onDestroy destroys any NativeAd objects held in nativeAds.
 */
package com.telrira.tezexam.activity;

import app.dispatch.TaskRunnable;
import app.listeners.AdBannerLoadedListenerThree;
import app.listeners.ApiParams;
import app.listeners.HomeVideoRefreshListener;
import app.listeners.HomeVideoResponseListener;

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
import com.telrira.tezexam.adapter.VideoCategoryAdapter;
import com.telrira.tezexam.nativeAd.NativeAdsLoader;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeVideoActivity extends BaseActivity {
    public HomeVideoActivity activity;
    /**
     * Built in onCreate and passed into the request parameters, so the request side can show or
     * dismiss it.
     */
    public ProgressDialog progressDialog;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Found here but never filled in this class; the listeners holding this activity can reach
     * them.
     */
    public AppCompatTextView headerText, footerText;
    public RecyclerView recyclerView;
    /**
     * Starts empty; nothing in onCreate fills it, so contents arrive only through code holding
     * this activity.
     */
    public ArrayList categories;
    public VideoCategoryAdapter adapter;

    //Ad Loader
    public ArrayList nativeAds = new ArrayList<>();
    /**
     * Number of ads requested from the NativeAdsLoader.
     */
    public static final int NUMBER_OF_ADS = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_video);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Unlike the sub-category screens, the title is fixed rather than read from an intent
        // extra.
        getSupportActionBar().setTitle("Youtube Live Courses");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity=this;

        //####Ad Section####
        View adContainer = findViewById(R.id.ad_container);
        // The AdMob AdView sits inside the ad_container view and is loaded with a default request
        // that has no extra targeting.
        AdView mAdView = adContainer.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        SessionManager manager = new SessionManager(activity);
        // The Unity placement id is taken from the session's "unity_banner" entry and cast to
        // String.
        String unityBanner = (String) manager.getUserDetails().get("unity_banner");
        BannerView bannerView = new BannerView(this, unityBanner, new UnityBannerSize(320, 50));
        // The listener is given the container and handles the banner once it loads.
        bannerView.setListener(new AdBannerLoadedListenerThree(bannerContainer));
        bannerView.load();
        //####Ad Section End####

        progressDialog= CustomProgressDialog.getProgressDialog(activity);
        // This view's refresh gesture is wired to HomeVideoRefreshListener at the end of onCreate.
        refreshLayout=findViewById(R.id.swipe_layout);
        headerText=findViewById(R.id.header_text);
        footerText=findViewById(R.id.footer_text);
        categories=new ArrayList();
        recyclerView = findViewById(R.id.recycler_view);
        // Two columns per row, where the sub-category screens use a single-column linear list.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // Uses the plain native-ad layout instead of the medium one used on the sub-category
        // screens.
        adapter = new VideoCategoryAdapter(activity, R.layout.layout_native_ad);

        /*NATIVE*/
        final NativeAdsLoader adLoaderMob = new NativeAdsLoader(activity, NUMBER_OF_ADS, "YOUR_NATIVE_AD_UNIT_ID_1");
        // After five seconds, a TaskRunnable carrying this activity and the loader runs on the
        // current thread's Handler.
        new Handler().postDelayed(new TaskRunnable(21, this, adLoaderMob, false), 5000);

        // The parameter map is created from the progress dialog, tying the request to that dialog.
        HashMap params = ApiParams.createParams(progressDialog);
        // The request is sent from onCreate, so the data arrives later through the response
        // listener, not as a return value here.
        new VolleyApi(activity, Constant.GET_VIDEO_DATA, params,new HomeVideoResponseListener(this)).getResponse();

        // Registered after the first request is sent; each pull gesture goes to the listener,
        // which receives this activity.
        refreshLayout.setOnRefreshListener(new HomeVideoRefreshListener(this));
    }

    @Override
    public void onDestroy() {
        // Only NativeAd entries are destroyed, and this runs before super.onDestroy.
        for (Object ad : nativeAds) {
            if (ad instanceof NativeAd) {
                ((NativeAd) ad).destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like Back; the superclass result is still returned.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

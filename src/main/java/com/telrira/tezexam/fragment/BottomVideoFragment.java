/*
 * Builds a two-column grid screen whose list comes from the Constant.GET_VIDEO_DATA request, with
 * an AdMob banner, a Unity banner and a delayed native-ad load. The delayed task and its Handler
 * are kept in fields so that onDestroyView can cancel the task if it has not run yet; the same
 * method destroys both banners. VideoListResponseListener and VideoRefreshListener hold this
 * fragment and work through its public fields. Native ads in nativeAds are released later, in
 * onDestroy.
 */
package com.telrira.tezexam.fragment;

import app.dispatch.TaskRunnable;

import app.home.callbacks.BannerAdListener;
import app.home.callbacks.VideoRefreshListener;
import app.home.callbacks.VideoListResponseListener;

import app.listeners.ApiParams;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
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

public class BottomVideoFragment extends Fragment {

    public View rootView;
    public Context context;
    public ProgressDialog progressDialog;
    public SwipeRefreshLayout swipeRefreshLayout;
    public AppCompatTextView titleView, messageView;
    public RecyclerView recyclerView;
    /**
     * Recreated on each onCreateView and not attached to recyclerView in this file.
     */
    public ArrayList items;
    public VideoCategoryAdapter adapter;

    // Advertisements
    public static final int NUMBER_OF_ADS = 2;
    /**
     * Kept across view recreation until onDestroy, unlike the banners.
     */
    public ArrayList nativeAds = new ArrayList<>();
    private AdView adView;
    private BannerView mBannerView;
    /**
     * The handler and task are stored together because removeCallbacks needs the same Runnable
     * instance that was posted.
     */
    private Handler adHandler;
    private Runnable nativeAdsTask;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bottom_video_fragment, container, false);
        // The context is taken once and reused for the session, dialog, layout manager and
        // adapter.
        context = getContext();

        //-------------------------------------------------------------------------Advertisements
        View linearLayout = rootView.findViewById(R.id.adLayout);
        // Kept as a field so that onDestroyView can destroy it.
        adView = linearLayout.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        LinearLayout layout = rootView.findViewById(R.id.banner_view);
        // The placement id comes from the session under "unity_banner", and the size is 320x50.
        mBannerView = new BannerView(getActivity(),
                (String) new SessionManager(context).getUserDetails().get("unity_banner"), new UnityBannerSize(320, 50));
        // This screen uses BannerAdListener with the banner_view container.
        BannerAdListener bannerAdListener = new BannerAdListener(layout);
        mBannerView.setListener(bannerAdListener);
        mBannerView.load();

        progressDialog = CustomProgressDialog.getProgressDialog(context);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        titleView = rootView.findViewById(R.id.title);
        messageView = rootView.findViewById(R.id.message);

        items = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new VideoCategoryAdapter(context, R.layout.list_grid_view);

        //----------------------------------------------------------------loading native ads after a delay
        NativeAdsLoader nativeAdsLoader = new NativeAdsLoader(context,2,"YOUR_NATIVE_AD_UNIT_ID_1");
        // The loader requests 2 ads, and the task receives this fragment and the loader.
        nativeAdsTask = new TaskRunnable(29,BottomVideoFragment.this,nativeAdsLoader,false);
        adHandler = new Handler();
        // The handler is bound to the looper of the calling thread, the main thread here, and the
        // task runs 5000 ms later.
        adHandler.postDelayed(nativeAdsTask,5000);



        //--------------------------------------------------------------------------------------request for video list
        HashMap<String, String> params = ApiParams.getParams(progressDialog);
        // ApiParams.getParams gets the progress dialog. The listener fills items and adapter
        // through this fragment.
        VolleyApi volleyApi = new VolleyApi(context, Constant.GET_VIDEO_DATA, params, new VideoListResponseListener(BottomVideoFragment.this));
        volleyApi.getResponse();

        //On Swipe listener
        swipeRefreshLayout.setOnRefreshListener(new VideoRefreshListener(BottomVideoFragment.this));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // This cancels the native-ad task if it is still pending, so it does not start after the
        // view is gone. If it already ran, nothing is removed.
        if (adHandler != null) {
            adHandler.removeCallbacks(nativeAdsTask);
        }
        if (adView != null) {
            adView.destroy();
        }
        // The field is not cleared, but the next onCreateView assigns a new banner.
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Only NativeAd instances in the raw list are destroyed.
        for (Object ad : nativeAds) {
            if(ad instanceof NativeAd){
                ((NativeAd)ad).destroy();
            }
        }
        super.onDestroy();
    }
}

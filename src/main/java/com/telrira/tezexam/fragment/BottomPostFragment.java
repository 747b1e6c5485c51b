/*
 * Shows the post category list. It loads an AdMob banner, sets up a two-column grid and a
 * PostCategoryAdapter, posts a delayed native-ad task, and requests the post data.
 * PostResponseListener, given this fragment, handles the response, and pull-to-refresh goes to
 * PostRefreshListener. Any NativeAd objects held in nativeAds are destroyed in onDestroy.
 */
package com.telrira.tezexam.fragment;

import app.dispatch.TaskRunnable;

import app.home.callbacks.PostRefreshListener;
import app.home.callbacks.PostResponseListener;
import app.listeners.ApiParams;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.PostCategoryAdapter;
import com.telrira.tezexam.nativeAd.NativeAdsLoader;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class BottomPostFragment extends Fragment {

    private final String API_POST_DATA = Constant.GET_POST_DATA;

    /**
     * Passed to NativeAdsLoader as its count argument.
     */
    public static final int NUMBER_OF_ADS = 2;
    /**
     * This is a raw list, so onDestroy checks each entry's type before destroying it.
     */
    public ArrayList nativeAds = new ArrayList<>();

    public Context context;
    public View rootView;
    public ProgressDialog progressDialog;

    public SwipeRefreshLayout swipeRefresh;
    public AppCompatTextView titleText, subtitleText;

    public ArrayList itemList;
    public RecyclerView recyclerView;
    public PostCategoryAdapter postAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bottom_post, container, false);
        context = getContext();

        // The AdView is looked up inside the adLayout container rather than from the root
        // directly.
        AdView adView = rootView.findViewById(R.id.adLayout).findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        progressDialog = CustomProgressDialog.getProgressDialog(context);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        titleText = rootView.findViewById(R.id.titleText);
        subtitleText = rootView.findViewById(R.id.subtitleText);

        itemList = new ArrayList();

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The adapter is created here but not attached to the RecyclerView in this method.
        postAdapter = new PostCategoryAdapter(context, R.layout.dashboard_category_grid_item);

        NativeAdsLoader nativeAdsLoader = new NativeAdsLoader(context, NUMBER_OF_ADS, "ca-app-pub-0000000000000000/3333333333");
        // TaskRunnable gets the int 26, this fragment, the loader and false. Handler() binds to
        // the main Looper here, so the task runs on the UI thread about 5000 ms later.
        new Handler().postDelayed(new TaskRunnable(26, BottomPostFragment.this, nativeAdsLoader, false), 5000);

        // Built from the progress dialog, so that dialog is created before this line.
        HashMap<String, String> params = ApiParams.progressParams(progressDialog);
        new VolleyApi(context, API_POST_DATA, params, new PostResponseListener(BottomPostFragment.this)).getResponse();

        swipeRefresh.setOnRefreshListener(new PostRefreshListener(BottomPostFragment.this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        NativeAd nativeAd;
        for (Object nativeAdObject : nativeAds) {
            if (nativeAdObject instanceof NativeAd) {
                nativeAd = (NativeAd) nativeAdObject;
                nativeAd.destroy();
            }
        }

        super.onDestroy();
    }

}

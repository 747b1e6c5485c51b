/*
 * Shows the mock-test category list. It loads an AdMob banner, sets up a two-column grid and a
 * MockCategoryAdapter, posts a delayed native-ad task, and requests the mock data.
 * MockListResponseListener, given this fragment, handles the response, and pull-to-refresh goes to
 * MockRefreshListener. Any NativeAd objects held in nativeAds are destroyed in onDestroy.
 */
package com.telrira.tezexam.fragment;

import app.dispatch.TaskRunnable;

import app.home.callbacks.MockRefreshListener;
import app.home.callbacks.MockListResponseListener;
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
import com.telrira.tezexam.adapter.MockCategoryAdapter;
import com.telrira.tezexam.nativeAd.NativeAdsLoader;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class BottomMockFragment extends Fragment {

    private final String API_MOCK_DATA = Constant.GET_MOCK_DATA;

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
    public MockCategoryAdapter mockAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bottom_mock, container, false);
        context = getContext();

        // The AdView with id adMockView is looked up inside the adLayout container.
        AdView adView = rootView.findViewById(R.id.adLayout).findViewById(R.id.adMockView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        progressDialog = CustomProgressDialog.getProgressDialog(context);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        titleText = rootView.findViewById(R.id.titleText);
        subtitleText = rootView.findViewById(R.id.subtitleText);

        itemList = new ArrayList();

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The adapter is created here but not attached to the RecyclerView in this method. The "0"
        // and seven empty strings are passed as given.
        mockAdapter = new MockCategoryAdapter(context, R.layout.dashboard_category_two_grid_item, "0", "", "", "", "", "", "", "");

        NativeAdsLoader nativeAdsLoader = new NativeAdsLoader(context, NUMBER_OF_ADS, "ca-app-pub-0000000000000000/2222222222");
        // TaskRunnable gets the int 24, this fragment, the loader and false. Handler() binds to
        // the main Looper here, so the task runs on the UI thread about 5000 ms later.
        new Handler().postDelayed(new TaskRunnable(24, BottomMockFragment.this, nativeAdsLoader, false), 5000);

        // Built from the progress dialog, so that dialog is created before this line.
        HashMap<String, String> params = ApiParams.progressParams(progressDialog);
        new VolleyApi(context, API_MOCK_DATA, params, new MockListResponseListener(BottomMockFragment.this)).getResponse();

        swipeRefresh.setOnRefreshListener(new MockRefreshListener(BottomMockFragment.this));

        return rootView;
    }

    /**
     * Destroys each NativeAd in nativeAds before super.onDestroy. Entries of other types are
     * skipped, an empty list does nothing, and the list itself is not cleared.
     */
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

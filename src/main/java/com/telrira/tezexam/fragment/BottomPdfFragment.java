/*
 * Shows the PDF category list with two banners: an AdMob banner, and a Unity Ads banner built from
 * the session's unity_banner entry. It also sets up a two-column grid and a PdfCategoryAdapter,
 * posts a delayed native-ad task, and requests the PDF data. PdfResponseListener, given this
 * fragment, handles the response, and pull-to-refresh goes to PdfRefreshListener. The Unity banner
 * is torn down in onDestroyView, and any NativeAd in nativeAds is destroyed in onDestroy.
 */
package com.telrira.tezexam.fragment;

import app.dispatch.TaskRunnable;

import app.home.callbacks.BannerAddListener;
import app.home.callbacks.PdfRefreshListener;
import app.home.callbacks.PdfResponseListener;
import app.listeners.ApiParams;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public class BottomPdfFragment extends Fragment {

    private final String API_PDF_DATA = Constant.GET_PDF_DATA;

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
    public PdfCategoryAdapter pdfAdapter;
    /**
     * Created for each view in onCreateView and destroyed in onDestroyView, so its life follows
     * the view, not the fragment.
     */
    private BannerView banner;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate( R.layout.fragment_bottom_pdf, container, false);
        context = getContext();

        AdView adView = rootView.findViewById(R.id.adLayout).findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        LinearLayout bannerContainer = rootView.findViewById(R.id.bannerContainer);
        // The placement ID is the session's unity_banner entry, cast to String. The banner is
        // built with the hosting activity rather than the stored context, at a size of 320 by 50.
        banner = new BannerView(getActivity(), (String) new SessionManager(context).getUserDetails().get("unity_banner"), new UnityBannerSize(320, 50));

        // BannerAddListener is given bannerContainer, and it is set before load() so no load
        // callback arrives without a listener.
        banner.setListener(new BannerAddListener(bannerContainer));
        banner.load();

        progressDialog = CustomProgressDialog.getProgressDialog(context);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        titleText = rootView.findViewById(R.id.titleText);
        subtitleText = rootView.findViewById(R.id.subtitleText);

        itemList = new ArrayList();

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The adapter is created here but not attached to the RecyclerView in this method.
        pdfAdapter = new PdfCategoryAdapter(context, R.layout.dashboard_category_grid_item);

        NativeAdsLoader nativeAdsLoader = new NativeAdsLoader(context, NUMBER_OF_ADS, "ca-app-pub-0000000000000000/3333333333");
        // TaskRunnable gets the int 25, this fragment, the loader and false. It runs on the main
        // Looper about 5000 ms after view creation.
        new Handler().postDelayed(new TaskRunnable(25, BottomPdfFragment.this, nativeAdsLoader, false), 5000);

        // Built from the progress dialog, so that dialog is created before this line.
        HashMap<String, String> params = ApiParams.progressParams(progressDialog);
        new VolleyApi(context, API_PDF_DATA, params, new PdfResponseListener(BottomPdfFragment.this)).getResponse();

        swipeRefresh.setOnRefreshListener(new PdfRefreshListener(BottomPdfFragment.this));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The banner is destroyed together with the view it was built for, and nulling the field
        // makes a repeat call skip it.
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
        super.onDestroyView();
    }

    /**
     * Destroys each NativeAd in nativeAds before super.onDestroy. Entries of other types are
     * skipped, an empty list does nothing, and the list is not cleared.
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

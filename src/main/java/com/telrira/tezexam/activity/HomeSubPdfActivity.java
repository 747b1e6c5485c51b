/*
 * Shows the sub-categories of a PDF category picked on the previous screen as a vertical list,
 * with a Unity banner at the bottom and null slots for native ads. onCreate takes the title from
 * the "category" extra and parses the "child" extra as a JSON array string. It turns each element
 * into a PdfCategoryModel, inserts the null slots, and gives the list to a PdfCategoryAdapter. A
 * NativeAdsLoader is created up front and passed to a delayed TaskRunnable. onDestroy releases any
 * NativeAd objects held in nativeAds, and the toolbar's up arrow acts like Back.
 */
package com.telrira.tezexam.activity;

import app.dispatch.TaskRunnable;
import app.listeners.BannerLoadedListener;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.PdfCategoryAdapter;
import com.telrira.tezexam.model.PdfCategoryModel;
import com.telrira.tezexam.nativeAd.NativeAdsLoader;
import com.telrira.tezexam.utils.SessionManager;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeSubPdfActivity extends BaseActivity {
    public HomeSubPdfActivity activity;
    public RecyclerView recyclerView;
    /**
     * Raw list mixing PdfCategoryModel items with null slots; the adapter receives this same list
     * object, not a copy.
     */
    public ArrayList categories;
    public PdfCategoryAdapter adapter;

    /* Ad Loader*/
    public ArrayList nativeAds = new ArrayList<>();
    /**
     * Used both as the number of null slots the insertion loop tries to add and as the count given
     * to the NativeAdsLoader.
     */
    public static final int NUMBER_OF_ADS = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_sub_pdf);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("category"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;

        //####Ad Section####
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        SessionManager manager = new SessionManager(activity);
        // The Unity placement id is read from the stored user details under "unity_banner"; the
        // cast expects that entry to be a String.
        String unityBanner = (String) manager.getUserDetails().get("unity_banner");
        BannerView bannerView = new BannerView(this, unityBanner, new UnityBannerSize(320, 50));
        // What happens once the banner loads is left to the listener, which is given the
        // container; the banner is not added to the layout here.
        bannerView.setListener(new BannerLoadedListener(bannerContainer));
        bannerView.load();
        //####Ad Section End####

        categories = new ArrayList();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PdfCategoryAdapter(activity, R.layout.layout_native_ad_medium);

        /*NATIVE*/
        final NativeAdsLoader adLoaderMob = new NativeAdsLoader(activity, NUMBER_OF_ADS, "YOUR_NATIVE_AD_UNIT_ID_1");
        // The loader is not started here; a TaskRunnable built with this activity and the loader
        // runs on this thread's Handler five seconds later.
        new Handler().postDelayed(new TaskRunnable(16, this, adLoaderMob, false), 5000);

        try {
            JSONArray subArray=new JSONArray(getIntent().getStringExtra("child"));
            for(int i=0; i<subArray.length(); i++){
                JSONArray subCats=null;
                JSONObject obj=subArray.getJSONObject(i);
                // Without "childs" subCats stays null, so the model gets null rather than an empty
                // array.
                if(obj.has("childs")){
                    subCats=obj.getJSONArray("childs");
                }
                // getString throws JSONException if "c_id", "category", "image" or "menu" is
                // missing, which stops the whole loop.
                PdfCategoryModel cat = new PdfCategoryModel(obj.getString("c_id"),obj.getString("category"), obj.getString("image"), obj.getString("menu"), subCats);
                categories.add(cat);
            }

            // Each pass inserts a null at index j*3 of the already grown list. With 5 categories,
            // j=0 puts null at 0 (size 6), then j=1 puts null at 3, giving null, c0, c1, null, c2,
            // c3, c4. With no categories only the first null is added, since 1 >= 3 fails.
            for (int j = 0; j < NUMBER_OF_ADS; j++) {
                if (categories.size() >= j * 3) {
                    categories.add((j * 3), null);
                }
            }

            // The ad position and list are set before setAdapter, so the first bind already sees
            // the prepared list.
            adapter.ad_position = 0;
            adapter.categoryList = categories;
            recyclerView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Only NativeAd instances are destroyed, and this happens before super.onDestroy tears the
        // activity down.
        for (Object ad : nativeAds) {
            if (ad instanceof NativeAd) {
                ((NativeAd) ad).destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the Back key; the superclass result is still returned
        // afterwards.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

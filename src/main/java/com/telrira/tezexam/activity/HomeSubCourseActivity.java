/*
 * Lists the subcategories of one course in a vertical list, with no network request: they are
 * parsed from the JSON string in the intent's child extra, and the title comes from the category
 * extra. Each array element becomes a CourseCategoryModel, keeping its optional childs array. Null
 * entries are then inserted as ad slots before the list is given to the adapter. A Unity bottom
 * banner and a delayed TaskRunnable with a NativeAdsLoader run alongside. onDestroy frees any
 * NativeAd stored in nativeAds.
 */
package com.telrira.tezexam.activity;

import app.dispatch.TaskRunnable;
import app.listeners.BannerContainerListenerB;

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
import com.telrira.tezexam.adapter.CourseCategoryAdapter;
import com.telrira.tezexam.model.CourseCategoryModel;
import com.telrira.tezexam.nativeAd.NativeAdsLoader;
import com.telrira.tezexam.utils.SessionManager;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeSubCourseActivity extends BaseActivity {

    public HomeSubCourseActivity activity;
    /**
     * Holds CourseCategoryModel items mixed with null entries that mark ad slots.
     */
    public ArrayList categoryList;
    public RecyclerView recyclerView;
    public CourseCategoryAdapter adapter;
    /**
     * Only NativeAd elements are destroyed in onDestroy.
     */
    public ArrayList nativeAds = new ArrayList();
    public static final int NUMBER_OF_ADS = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_sub_course);

        // Set Back Arrow
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("category"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;

        // Load Unity Bottom Banner
        LinearLayout bannerView = (LinearLayout) findViewById(R.id.banner_container);
        // The placement id for the 320 by 50 Unity banner is read from the session under
        // unity_banner.
        SessionManager session = new SessionManager(activity);
        String bottom_banner = (String)
                session.getUserDetails().get("unity_banner");
        BannerView bottomBanner = new BannerView(this, bottom_banner,
                new UnityBannerSize(320, 50));
        bottomBanner.setListener(new BannerContainerListenerB(bannerView));
        bottomBanner.load();

        categoryList = new ArrayList();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Created before parsing so that ad_position and categoryList can be set on it before it
        // is attached.
        adapter = new CourseCategoryAdapter(activity, R.layout.case_sub_course_category);

        NativeAdsLoader adLoader = new NativeAdsLoader(activity, NUMBER_OF_ADS,
                "YOUR_NATIVE_AD_UNIT_ID_2");
        // Show the native ads after a delay
        Handler handler = new Handler();
        // Posted 5000 ms ahead on the main-thread Handler with this activity and the loader.
        handler.postDelayed(new TaskRunnable(14, this, adLoader, false), 5000);

        // Fetch all the Items
        JSONArray items = null;
        try {
            // Each element must have c_id, category, image and menu strings. childs is optional,
            // and subItems stays null when it is absent.
            items = new JSONArray(getIntent().getStringExtra("child"));
            for(int i = 0; i < items.length(); i++) {
                JSONArray subItems = null;
                JSONObject item = items.getJSONObject(i);
                if(item.has("childs")) {
                    subItems = item.getJSONArray("childs");
                }
                CourseCategoryModel mainItem = new CourseCategoryModel(
                        item.getString("c_id"),
                        item.getString("category"),
                        item.getString("image"),
                        item.getString("menu"),
                        subItems);
                categoryList.add(mainItem);
            }
            // Insert an ad placeholder every 3 positions
            for(int i = 0; i < NUMBER_OF_ADS; i++) {
                // With 5 items, i=0 puts null at index 0 (size 6), then i=1 sees 6 >= 3 and puts
                // null at index 3, which gives null,a,b,null,c,d,e. An empty list still gets one
                // null at index 0, because 0 >= 0.
                if(categoryList.size() >= (i * 3)) {
                    categoryList.add((i * 3), null);
                }
            }
            // Set Adapter
            adapter.ad_position = 0;
            adapter.categoryList = categoryList;
            recyclerView.setAdapter(adapter);
        } catch (JSONException e) {
            // Any missing key or malformed JSON stops the loop; the adapter is then never
            // attached, so nothing is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // NativeAd elements are destroyed before super.onDestroy.
        for(Object obj : nativeAds) {
            if(obj instanceof NativeAd) {
                ((NativeAd) obj).destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up arrow acts as back; the superclass result is returned.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}

/*
 * Lists ebook subcategories in a vertical list built entirely from the JSON array in the intent's
 * child extra, with the category extra as the title. Each element becomes an EbookCategoryModel
 * carrying a description, a price and an optional childs array. The adapter is created only after
 * parsing succeeds and gets the finished list. Apart from a Unity bottom banner, no ads are loaded
 * here and nothing needs releasing on destroy.
 */
package com.telrira.tezexam.activity;

import app.listeners.BannerContainerListenerB;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.EbookCategoryAdapter;
import com.telrira.tezexam.model.EbookCategoryModel;
import com.telrira.tezexam.utils.SessionManager;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeSubEbookActivity extends BaseActivity {

    public HomeSubEbookActivity activity;
    /**
     * Holds only EbookCategoryModel items; no null ad slots are inserted here.
     */
    public ArrayList categoryList;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_sub_ebook);

        // Set Back Arrow
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("category"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;

        // Load Unity Bottom Banner
        LinearLayout bannerView = (LinearLayout) findViewById(R.id.banner_container);
        // The session's user details supply the Unity placement id under unity_banner for a 320 by
        // 50 banner.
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

        // Fetch all the Items
        JSONArray items = null;
        try {
            // Every element needs c_id, category, image, menu, description and price; childs may
            // be absent, and then subItems is null.
            items = new JSONArray(getIntent().getStringExtra("child"));
            for(int i = 0; i < items.length(); i++) {
                JSONArray subItems = null;
                JSONObject item = items.getJSONObject(i);
                if(item.has("childs")) {
                    subItems = item.getJSONArray("childs");
                }
                EbookCategoryModel mainItem = new EbookCategoryModel(
                        item.getString("c_id"),
                        item.getString("category"),
                        item.getString("image"),
                        item.getString("menu"),
                        item.getString("description"),
                        item.getString("price"),
                        subItems);
                categoryList.add(mainItem);
            }
            // Set Adapter
            EbookCategoryAdapter adapter = new EbookCategoryAdapter(activity,
                    R.layout.case_sub_course_category);
            adapter.categoryList = categoryList;
            recyclerView.setAdapter(adapter);
        } catch (JSONException e) {
            // On a JSON error the adapter is never set and the list stays blank; items parsed
            // before the error are not shown.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up arrow triggers back, then the superclass handles the item and its result is returned.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}

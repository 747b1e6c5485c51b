/*
 * Shows one e-book category as a single-row list, plus a Unity banner ad. The category arrives as
 * a JSON object string in the "category" extra. Its six string fields and optional "childs" array
 * become one EbookCategoryModel, which goes into a list handed to EbookCategoryAdapter. The
 * banner's placement id comes from the stored user details via SessionManager. BannerAdListener3
 * gets the layout meant for the banner.
 */
package com.telrira.tezexam.activity;

import app.listeners.BannerAdListener3;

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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EbookCategoryActivity extends BaseActivity{
    public EbookCategoryActivity thisActivity;
    public RecyclerView recyclerView;
    public ArrayList categoryList;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // ========== Base Override Function ==========
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_category);

        // ===== setup toolbar =====
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("E-Book");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // ===== setup variable =====
        thisActivity = this;

        // ===== setup ad view =====
        LinearLayout bannerLayout = findViewById(R.id.bannerLayoutId);
        // User details are read fresh from SessionManager. The "unity_banner" entry supplies the
        // placement id, and HashMap.get returns null when that key is absent.
        SessionManager sessionManager = new SessionManager(thisActivity);
        HashMap<String, String> user = sessionManager.getUserDetails();
        String unity_banner_id = user.get("unity_banner");
        // Width 320 and height 50 are passed as the banner size.
        BannerView unityBannerView = new BannerView(this,unity_banner_id,new UnityBannerSize(320, 50));
        unityBannerView.setListener(new BannerAdListener3(bannerLayout));
        // Loading starts before the category list is built, and load results are reported to
        // BannerAdListener3.
        unityBannerView.load();

        // ===== setup view =====
        categoryList = new ArrayList();
        recyclerView = findViewById(R.id.categoryRecyclerViewId);
        // LinearLayoutManager defaults to vertical orientation.
        recyclerView.setLayoutManager(new LinearLayoutManager(thisActivity));

        // ===== setup adapter =====
        try {
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("category"));

            // childArray stays null when the object has no "childs" key, and that null is passed
            // into the model.
            JSONArray childArray = null;
            if (jsonObject.has("childs")) {
                childArray = jsonObject.getJSONArray("childs");
            }

            // All six string keys are required. A missing one throws, the catch only logs, and the
            // list view gets no adapter.
            EbookCategoryModel categoryModel = new EbookCategoryModel(
                    jsonObject.getString("c_id"),
                    jsonObject.getString("category"),
                    jsonObject.getString("image"),
                    jsonObject.getString("menu"),
                    jsonObject.getString("description"),
                    jsonObject.getString("price"),
                    childArray
            );
            // Exactly one model goes into the list. Any child categories travel inside it as the
            // JSON array.
            categoryList.add(categoryModel);

            EbookCategoryAdapter categoryAdapter = new EbookCategoryAdapter(thisActivity, R.layout.view_ebook_category);
            categoryAdapter.categoryList = categoryList;
            recyclerView.setAdapter(categoryAdapter);
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }
}

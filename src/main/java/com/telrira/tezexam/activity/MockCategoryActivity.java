/*
 * Shows a single mock-test category in a RecyclerView through MockCategoryAdapter; the category
 * arrives as a JSON string under the "category" extra. The JSON is parsed into one
 * MockCategoryModel, null entries are inserted into the list as placeholder rows for native ads,
 * and only then is the list handed to the adapter. Ad loading is posted five seconds after
 * onCreate through a TaskRunnable, and onDestroy releases any NativeAd objects held in nativeAds.
 */
package com.telrira.tezexam.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.TaskRunnable;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.MockCategoryAdapter;
import com.telrira.tezexam.model.MockCategoryModel;
import com.telrira.tezexam.nativeAd.NativeAdsLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MockCategoryActivity extends BaseActivity {

    public MockCategoryActivity activity;

    public RecyclerView recyclerView;

    public MockCategoryAdapter categoryAdapter;
    public ArrayList categories;

    /**
     * Count of native ads requested from NativeAdsLoader.
     */
    public static final int NUMBER_OF_ADS = 2;

    public ArrayList nativeAds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_category);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Mock Test");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = MockCategoryActivity.this;

        categories = new ArrayList<>();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        categoryAdapter = new MockCategoryAdapter(
                activity, R.layout.mock_category_item, "0", "", "", "", "", "", "", "");

        NativeAdsLoader adLoader = new NativeAdsLoader(activity, NUMBER_OF_ADS,
                "YOUR_NATIVE_AD_UNIT_ID");

        // The ad load starts 5000 ms later on this thread's handler, not during onCreate.
        new Handler().postDelayed(
                new TaskRunnable(22, this, adLoader, false),
                5000);

        try {

            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("category"));

            // The childs key is optional: when it is absent, the model gets a null array instead
            // of a JSONException being thrown.
            JSONArray jsonArray = null;
            if (jsonObject.has("childs"))
                jsonArray = jsonObject.getJSONArray("childs");

            MockCategoryModel categoryModel = new MockCategoryModel(
                    jsonObject.getString("c_id"),
                    jsonObject.getString("category"),
                    jsonObject.getString("image"),
                    jsonObject.getString("menu"),
                    jsonObject.getString("description"),
                    jsonObject.getString("price"),
                    jsonObject.getString("is_paid"),
                    jsonArray
            );

            categories.add(categoryModel);

            // reserve empty slots where native ads are shown later
            for (int i = 0; i < 2; i++) {
                // Slots go at indexes 0 and 3, each only if the list is long enough. With the
                // single model here, i = 0 inserts null at 0 giving [null, model], and i = 1 needs
                // size 2 >= 3, so no second slot is added.
                int offset = 3 * i;
                if (categories.size() >= offset)
                    categories.add(offset, null);
            }

            categoryAdapter.ad_position = 0;
            categoryAdapter.categoryList = categories;
            recyclerView.setAdapter(categoryAdapter);

        } catch (JSONException e) {
            // A missing required key or malformed JSON lands here before the adapter is set, so
            // the RecyclerView stays without an adapter.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Only elements that are NativeAd instances are destroyed; other entries are skipped.
        for (Object object : nativeAds) {
            if (object instanceof NativeAd) {
                ((NativeAd) object).destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}

/*
 * Shows mock-test subcategories parsed from the intent's child JSON in a vertical list, and at
 * level 1 adds a badge bar with a quiz button and an unlock-all button. While parsing level-1
 * items, each c_id is collected into subcategoryArray, and paidFlag is set if any item's is_paid
 * is not the string null. setupBadge then uses paidFlag, the main category price and a Database
 * lookup to decide which buttons to show. onRestart runs that check again and redraws the adapter.
 * Null ad slots, a Unity bottom banner and delayed native ads are handled as on the other category
 * screens.
 */
package com.telrira.tezexam.activity;

import app.dispatch.TaskRunnable;
import app.listeners.ClickHandler;
import app.listeners.MockCheckoutClickListener;
import app.listeners.BannerContainerListenerB;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.MockCategoryAdapter;
import com.telrira.tezexam.model.MockCategoryModel;
import com.telrira.tezexam.nativeAd.NativeAdsLoader;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.SessionManager;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeSubMockActivity extends BaseActivity {

    public HomeSubMockActivity activity;
    public ArrayList categoryList;
    public RecyclerView recyclerView;
    /**
     * At level 1, collects one object per item with key subcat_id set to that item's c_id, in list
     * order; at other levels it stays empty.
     */
    public JSONArray subcategoryArray;
    public LinearLayout badgeLayout;
    public AppCompatButton  unlockButton, quizButton;
    public MockCategoryAdapter adapter;
    public Database database;
    /**
     * Both start as "0". mainCategoryPrice is replaced only at level 1, and paidFlag becomes "1"
     * once any level-1 item has an is_paid value other than null.
     */
    public String mainCategoryPrice = "0", paidFlag = "0";
    /**
     * onDestroy destroys only the NativeAd elements.
     */
    public ArrayList nativeAds = new ArrayList();
    public static final int NUMBER_OF_ADS = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_sub_mock);

        // Set Back Arrow
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("category"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;

        // Load Unity Bottom Banner
        LinearLayout bannerView = (LinearLayout) findViewById(R.id.banner_container);
        // Reads the Unity placement id from the session under unity_banner for a 320 by 50 banner.
        SessionManager session = new SessionManager(activity);
        String bottom_banner = (String)
                session.getUserDetails().get("unity_banner");
        BannerView bottomBanner = new BannerView(this, bottom_banner,
                new UnityBannerSize(320, 50));
        bottomBanner.setListener(new BannerContainerListenerB(bannerView));
        bottomBanner.load();

        database = new Database(activity);
        subcategoryArray = new JSONArray();
        badgeLayout = (LinearLayout) findViewById(R.id.badge_layout);
        unlockButton = (AppCompatButton) findViewById(R.id.unlock_button);
        quizButton = (AppCompatButton) findViewById(R.id.quiz_button);
        categoryList = new ArrayList();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The adapter receives the level, main category and subcategory extras directly from the
        // intent, together with the row layout.
        adapter = new MockCategoryAdapter(activity, R.layout.case_sub_mock_category,
                getIntent().getStringExtra("level"),
                getIntent().getStringExtra("main_category_id"),
                getIntent().getStringExtra("main_category_name"),
                getIntent().getStringExtra("main_category_price"),
                getIntent().getStringExtra("is_paid"),
                getIntent().getStringExtra("subcat_id"),
                getIntent().getStringExtra("subcat_name"),
                getIntent().getStringExtra("subcat_price"));

        NativeAdsLoader adLoader = new NativeAdsLoader(activity, NUMBER_OF_ADS,
                "YOUR_NATIVE_AD_UNIT_ID_3");
        // Show the native ads after a delay
        Handler handler = new Handler();
        // Runs 5000 ms later on the main-thread Handler with this activity and the loader.
        handler.postDelayed(new TaskRunnable(15, this, adLoader, false), 5000);

        // The intent must carry a level extra, because it is compared here and again below. Only
        // level 1 sets the price and the unlock button text, which shows the rupee sign.
        if(getIntent().getStringExtra("level").equals("1")) {
            mainCategoryPrice = getIntent().getStringExtra("main_category_price");
            unlockButton.setText("Unlock all subcategory in \u20B9 " + mainCategoryPrice);
        }

        // Fetch all the Items
        JSONArray items = null;
        try {
            items = new JSONArray(getIntent().getStringExtra("child"));
            for(int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONArray subItems = null;
                if(getIntent().getStringExtra("level").equals("1")) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("subcat_id", item.getString("c_id"));
                    subcategoryArray.put(jsonObject);
                    // is_paid is compared as text, so a JSON null read through getString counts as
                    // unpaid, and any other value marks the category as paid.
                    if(!item.getString("is_paid").equals("null")) {
                        paidFlag = "1";
                    }
                }
                if(item.has("childs")) {
                    subItems = item.getJSONArray("childs");
                }
                // Each element needs c_id, category, image, menu, description, price and is_paid;
                // childs is optional.
                MockCategoryModel mainItem = new MockCategoryModel(
                        item.getString("c_id"),
                        item.getString("category"),
                        item.getString("image"),
                        item.getString("menu"),
                        item.getString("description"),
                        item.getString("price"),
                        item.getString("is_paid"),
                        subItems);
                categoryList.add(mainItem);
            }
            // Insert an ad placeholder every 3 positions
            for(int i = 0; i < NUMBER_OF_ADS; i++) {
                // With 4 items, i=0 inserts null at index 0 (size 5), then i=1 sees 5 >= 3 and
                // inserts null at index 3, which gives null,a,b,null,c,d. An empty list gets a
                // single null at index 0.
                if(categoryList.size() >= (i * 3)) {
                    categoryList.add((i * 3), null);
                }
            }
            // Set Adapter
            adapter.ad_position = 0;
            adapter.categoryList = categoryList;
            recyclerView.setAdapter(adapter);
        } catch (JSONException e) {
            // A parse error leaves the adapter unattached, but the code still goes on to the badge
            // setup and the button listeners below.
            e.printStackTrace();
        }

        // setupBadge is called after parsing, because paidFlag depends on the loop above.
        if(getIntent().getStringExtra("level").equals("1")) {
            setupBadge();
        }

        // Both listeners are set at every level, even though the badge bar is shown only at level
        // 1.
        quizButton.setOnClickListener(new ClickHandler(activity, 5));

        unlockButton.setOnClickListener(new MockCheckoutClickListener(activity));

    }

    @Override
    public void onDestroy() {
        for(Object obj : nativeAds) {
            if(obj instanceof NativeAd) {
                ((NativeAd) obj).destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // On returning to this screen at level 1, rows are redrawn and the badge is checked again,
        // so the current database state is reflected.
        if(getIntent().getStringExtra("level").equals("1") && adapter != null) {
            adapter.notifyDataSetChanged();
            setupBadge();
        }

    }

    public void setupBadge() {

        badgeLayout.setVisibility(View.VISIBLE);

        // The quiz button is shown only when the database has an entry for the main_category_id
        // extra.
        if(!database.existsQuizMainCategory(getIntent().getStringExtra("main_category_id"))) {
            quizButton.setVisibility(View.GONE);
        } else {
            quizButton.setVisibility(View.VISIBLE);
        }

        // The unlock button is hidden when any subcategory is already marked paid or when the main
        // category price is "0". For example, a price of 499 with no paid item leaves it visible.
        if(paidFlag.equals("1") || mainCategoryPrice.equals("0")) {
            unlockButton.setVisibility(View.GONE);
        } else {
            unlockButton.setVisibility(View.VISIBLE);
        }

    }

}

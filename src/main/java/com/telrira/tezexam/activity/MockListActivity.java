/*
 * Lists the mock tests of one category, fetched from the server by the category's c_id, and offers
 * unlock or cart actions for a paid subcategory. onCreate sets up a banner ad, the list and the
 * buttons, then calls updateUnlockButtons and loadMockList. onRestart calls both again, so they
 * are recomputed whenever the activity returns after being stopped. The server reply goes to
 * MockListResponseListener and swipe-to-refresh to MockListRefreshListener, both of which receive
 * this activity.
 */
package com.telrira.tezexam.activity;

import app.listeners.ApiParams;
import app.listeners.ClickHandler;
import app.listeners.MockListRefreshListener;
import app.listeners.MockListResponseListener;
import app.listeners.UnlockButtonClickListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class MockListActivity extends BaseActivity {

    public MockListActivity activity;

    public SwipeRefreshLayout swipeRefresh;
    public AppCompatTextView emptyText;
    public RecyclerView recyclerView;

    public ProgressDialog progressDialog;
    public Database database;

    public ArrayList mockList;

    public static final int DEFAULT_VALUE = 0;

    public LinearLayout unlockLayout;
    public AppCompatButton unlockButton, cartButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("category"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = MockListActivity.this;

        // The banner AdView sits inside the included banner_ad layout, so it is looked up in two
        // steps.
        AdView adView = findViewById(R.id.banner_ad).findViewById(R.id.banner_AD);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        database = new Database(activity);
        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        SessionManager sessionManager = new SessionManager(activity);

        swipeRefresh = findViewById(R.id.swipeRefresh);
        emptyText = findViewById(R.id.emptyText);

        mockList = new ArrayList<>();

        recyclerView = findViewById(R.id.mockRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        unlockLayout = findViewById(R.id.unlockLayout);
        unlockButton = findViewById(R.id.unlockButton);
        cartButton = findViewById(R.id.cartButton);

        updateUnlockButtons();

        loadMockList();

        swipeRefresh.setOnRefreshListener(new MockListRefreshListener(this));
        cartButton.setOnClickListener(new ClickHandler(this, 7));
        unlockButton.setOnClickListener(new UnlockButtonClickListener(this));

    }

    /**
     * Acts only when the is_paid extra is the literal string "null". If the subcategory is not in
     * the local database and its price is not "0", the unlock button shows the price (e.g. "49"
     * gives "Unlock all test in ₹ 49") and the cart button is hidden. Otherwise, if the cart query
     * returns a non-empty result, the cart button is shown instead.
     */
    public final void updateUnlockButtons() {

        if (getIntent().getStringExtra("is_paid").equals("null")) {
            if (!database.existsQuizSubcat(getIntent().getStringExtra("subcat_id")) &&
                    !getIntent().getStringExtra("subcat_price").equals("0")) {
                unlockButton.setText("Unlock all test in ₹ " + getIntent().getStringExtra("subcat_price"));
                cartButton.setVisibility(View.GONE);
                unlockButton.setVisibility(View.VISIBLE);
                unlockLayout.setVisibility(View.VISIBLE);
            } else if (database.getCartQuizSubcatPay().length() > 0) {
                unlockButton.setVisibility(View.GONE);
                cartButton.setVisibility(View.VISIBLE);
                unlockLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The params start from ApiParams.createParams with the progress dialog; c_id selects the
     * category, and isCourse is always "0" here.
     */
    public final void loadMockList() {

        HashMap<String, String> params = ApiParams.createParams(progressDialog);
        params.put("c_id", getIntent().getStringExtra("c_id"));
        params.put("isCourse", "0");

        String url = Constant.GET_MOCK_LIST;
        VolleyApi volleyApi = new VolleyApi(activity, url, params, new MockListResponseListener(this));
        volleyApi.getResponse();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes the same two calls as onCreate, in the same order, each time the activity is
     * restarted.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        updateUnlockButtons();
        loadMockList();
    }

}

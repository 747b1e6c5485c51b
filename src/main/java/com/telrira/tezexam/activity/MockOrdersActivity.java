/*
 * Shows the user's mock-test purchases in a two-column grid, loaded from the server and optionally
 * filtered by a c_id extra. The same extra picks the adapter flag, "1" when present and "0"
 * otherwise, and loadOrders sends it as a parameter. The reply is handled by an ActivityCallback
 * with code 20, and swipe-to-refresh by MockOrdersRefreshListener. Where back leads depends on the
 * "from" extra.
 */
package com.telrira.tezexam.activity;

import app.callbacks.ActivityCallback;
import app.listeners.ApiParams;
import app.listeners.MockOrdersRefreshListener;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.MockOrderAdapter;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class MockOrdersActivity extends BaseActivity {

    public MockOrdersActivity activity;

    public SwipeRefreshLayout swipeRefresh;
    public AppCompatTextView emptyText;
    public RecyclerView recyclerView;

    public ProgressDialog progressDialog;

    public MockOrderAdapter orderAdapter;
    public ArrayList orders;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_orders);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My Purchase");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = MockOrdersActivity.this;

        Database database = new Database(activity);
        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        SessionManager sessionManager = new SessionManager(activity);

        swipeRefresh = findViewById(R.id.swipeRefresh);
        emptyText = findViewById(R.id.emptyText);

        orders = new ArrayList<>();

        recyclerView = findViewById(R.id.recyclerView);
        // A span count of 2 places two orders per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

        // The adapter is built once here, so this check fixes its flag for the activity's whole
        // life.
        if (getIntent().hasExtra("c_id")) {
            orderAdapter = new MockOrderAdapter(activity, "1");
        } else {
            orderAdapter = new MockOrderAdapter(activity, "0");
        }
        recyclerView.setAdapter(orderAdapter);

        loadOrders();

        swipeRefresh.setOnRefreshListener(new MockOrdersRefreshListener(this));

    }

    /**
     * Without a c_id extra, the request carries only what ApiParams.createParams returns, so the
     * server receives no category filter.
     */
    public final void loadOrders() {

        HashMap<String, String> params = ApiParams.createParams(progressDialog);
        if (getIntent().hasExtra("c_id")) {
            params.put("c_id", getIntent().getStringExtra("c_id"));
        }

        String url = Constant.GET_MOCK_ORDERS;
        VolleyApi volleyApi = new VolleyApi(activity, url, params, new ActivityCallback(this, 20));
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
     * When from is "orders", back finishes this screen and opens HomeActivity; any other value, or
     * no from extra, uses the default back behaviour. hasExtra is checked first, so equals is not
     * called on a missing extra.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("orders")) {
            Intent intent = new Intent(activity, HomeActivity.class);
            finish();
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

}

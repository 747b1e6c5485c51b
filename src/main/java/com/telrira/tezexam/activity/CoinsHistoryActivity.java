/*
 * Shows the user's coin history in a list that can be pulled to refresh. onCreate binds the views
 * and creates an empty list and an adapter. It then sends one request to
 * Constant.GET_COINS_HISTORY through VolleyApi with the default parameters, and the reply goes to
 * CoinsHistoryLoadListener, which gets this activity and so can reach the public fields. A
 * pull-to-refresh gesture is handed to CoinsHistoryRefreshListener. The adapter is not set on the
 * RecyclerView in this method.
 */
package com.telrira.tezexam.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.CoinsHistoryAdapter;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.ApiParams;
import app.listeners.CoinsHistoryLoadListener;
import app.listeners.CoinsHistoryRefreshListener;

public class CoinsHistoryActivity extends BaseActivity {

    public CoinsHistoryActivity activity;
    public ProgressDialog progressDialog;
    public DisplayMessage displayMessage;
    public RelativeLayout rootLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    /**
     * A raw ArrayList, created empty in onCreate before the request is issued.
     */
    public ArrayList coinsList;
    public CoinsHistoryAdapter adapter;
    public AppCompatTextView emptyView, coinsBalanceText;

    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins_history);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Coins History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = CoinsHistoryActivity.this;
        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        displayMessage = new DisplayMessage();
        new SessionManager(activity);

        rootLayout = findViewById(R.id.root_layout);
        swipeRefreshLayout = findViewById(R.id.swipeLayout);
        coinsBalanceText = findViewById(R.id.coins_balance);
        // emptyView is bound to the balance_text id, not to a separate empty-state view.
        emptyView = findViewById(R.id.balance_text);

        coinsList = new ArrayList<>();

        recyclerView = findViewById(R.id.list_view);
        // Nested scrolling is off, so the list scrolls with its parent instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new CoinsHistoryAdapter(activity);

        // Base request parameters come from ApiParams.defaultParams, which is given the progress
        // dialog; no other keys are added for this list.
        HashMap map = ApiParams.defaultParams(progressDialog);

        new VolleyApi(activity, Constant.GET_COINS_HISTORY, map, new CoinsHistoryLoadListener(this)).getResponse();

        // The refresh listener is attached after the first load has started, and a swipe goes to
        // CoinsHistoryRefreshListener rather than repeating the call above.
        swipeRefreshLayout.setOnRefreshListener(new CoinsHistoryRefreshListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}

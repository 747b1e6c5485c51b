/*
 * Loads notifications from the server into a list screen. onCreate sets up a progress dialog, a
 * SessionManager, the empty-state views and a RecyclerView. It then starts a request through
 * VolleyApi to Constant.GET_NOTIFICATIONS, whose result goes to a NotificationResultListener
 * holding this activity. A NotificationRefreshListener on the swipe layout handles
 * pull-to-refresh. The listeners receive this activity and its fields are public, so every field
 * is assigned before the request is sent.
 */
package com.telrira.tezexam.activity;

import app.listeners.NotificationRefreshListener;
import app.listeners.NotificationResultListener;
import app.listeners.ApiParams;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationActivity extends BaseActivity {

    public NotificationActivity activity;
    public static final int DEFAULT_VALUE = 0;
    public SessionManager sessionManager;
    public ProgressDialog progressDialog;
    public SwipeRefreshLayout refreshLayout;
    public AppCompatTextView emptyText;
    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;
    /**
     * Created empty here, before the request starts.
     */
    public ArrayList notifications;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        setSupportActionBar(findViewById(R.id.toolBar));
        getSupportActionBar().setTitle("Notification");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;

        AdView adView = findViewById(R.id.bannerAdView).findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        sessionManager = new SessionManager(activity);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        emptyText = findViewById(R.id.emptyText);
        emptyLayout = findViewById(R.id.emptyLayout);

        notifications = new ArrayList();
        recyclerView = findViewById(R.id.notificationRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The parameters are built from the progress dialog alone, and no extra keys are added for
        // this request.
        HashMap params = ApiParams.createParams(progressDialog);

        // getResponse starts the request only after all views and the list exist, because the
        // result listener is handed this activity.
        new VolleyApi(activity, Constant.GET_NOTIFICATIONS, params, new NotificationResultListener(activity)).getResponse();

        // The refresh listener is attached after the first request is started.
        refreshLayout.setOnRefreshListener(new NotificationRefreshListener(activity));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows posts in a two-column grid. The source is either a category, from the "category" and
 * "c_id" extras, or, without "category", the posts saved under bookmark key "2". fetchPostList
 * sends the request through VolleyApi to Constant.GET_POST_LIST, and a PostListVolleyListener
 * holding this activity receives the result. A PostListRefreshListener on the swipe layout handles
 * pull-to-refresh. Every field is assigned before the first request is sent.
 */
package com.telrira.tezexam.activity;

import app.listeners.PostListRefreshListener;
import app.listeners.PostListVolleyListener;
import app.listeners.ApiParams;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseScreenActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class PostListActivity extends BaseScreenActivity {

    public PostListActivity activity;
    public ProgressDialog progressDialog;
    public static final int INITIAL = 0;
    public Database database;
    public SwipeRefreshLayout refreshLayout;
    public AppCompatTextView emptyText;
    public RecyclerView recyclerView;
    public ArrayList posts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_list);

        setSupportActionBar(findViewById(R.id.toolBar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;

        AdView adView = findViewById(R.id.bannerAdView).findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        database = new Database(activity);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        emptyText = findViewById(R.id.emptyText);
        posts = new ArrayList();

        recyclerView = findViewById(R.id.postRecyclerView);
        // GridLayoutManager with span count 2 puts two posts on each row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

        if (getIntent().hasExtra("category")) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("category"));

            fetchPostList();
        } else {
            getSupportActionBar().setTitle("Saved Post");

            // An empty bookmark string under "2" means nothing is saved. The empty text is shown,
            // the grid is hidden and no request is sent.
            if (database.getItemBookmark("2").equals("")) {
                emptyText.setText("No Saved Post Found");
                emptyText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                fetchPostList();
            }
        }

        // The refresh listener is attached in every mode, including the empty saved-post case
        // where no request was made.
        refreshLayout.setOnRefreshListener(new PostListRefreshListener(activity));
    }

    /**
     * Builds the parameters from ApiParams.createParams and adds one key: c_id for a category, or
     * post_id holding the whole bookmark string under "2". Unlike the PDF list, no isCourse value
     * is added.
     */
    public final void fetchPostList() {
        HashMap params = ApiParams.createParams(progressDialog);

        // The branch depends on c_id, not "category", so a category launch without c_id sends the
        // saved post ids instead.
        if (getIntent().hasExtra("c_id")) {
            params.put("c_id", getIntent().getStringExtra("c_id"));
        } else {
            params.put("post_id", database.getItemBookmark("2"));
        }

        new VolleyApi(activity, Constant.GET_POST_LIST, params, new PostListVolleyListener(activity)).getResponse();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

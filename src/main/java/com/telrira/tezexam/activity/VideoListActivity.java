/*
 * Lists videos in one of two modes, chosen by whether the intent carries a "c_id" extra. With it,
 * the screen asks the server for that category's videos. Without it, the screen becomes "Saved
 * Video" and requests the ids stored in the local Database bookmark under key "6". If that
 * bookmark is empty, it shows an empty message instead. Both modes build their parameters in
 * loadVideos, which sends one VolleyApi request to GET_VIDEO_LIST with a
 * VideoListResponseListener. Swipe-to-refresh is handled by VideoListRefreshListener.
 */
package com.telrira.tezexam.activity;

import app.listeners.ApiParams;
import app.listeners.VideoListRefreshListener;
import app.listeners.VideoListResponseListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.VideoListAdapter;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoListActivity extends BaseActivity {
    public VideoListActivity activity;
    public ProgressDialog progressDialog;
    public Database database;
    public SwipeRefreshLayout refreshLayout;
    public AppCompatTextView emptyText;
    public ArrayList videos;
    /**
     * onCreate never assigns the adapter, so it stays null until something else sets it; onRestart
     * checks for that.
     */
    public VideoListAdapter videoAdapter = null;
    public RecyclerView videoList;
    public static final int NONE = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity = this;

        // Loads a banner ad into the AdView nested inside the adLayout include.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = this.findViewById(R.id.adLayout).findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        database = new Database(activity);
        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        refreshLayout = findViewById(R.id.swiperefresh);
        emptyText = findViewById(R.id.empty_text);
        videos = new ArrayList();
        videoList = findViewById(R.id.videos_list);
        videoList.setLayoutManager(new LinearLayoutManager(activity));
        
        if(getIntent().hasExtra("c_id")) {
            loadVideos();
        }else{
            getSupportActionBar().setTitle("Saved Video");
            // An empty bookmark string means nothing is saved, so no request is sent and the list
            // is swapped for the empty message.
            if(database.getItemBookmark("6").equals("")){
                emptyText.setText("No Saved Video Found");
                emptyText.setVisibility(View.VISIBLE);
                videoList.setVisibility(View.GONE);
            }else{
                loadVideos();
            }
        }

        // The refresh listener is registered in both modes, including when the saved list was
        // empty.
        refreshLayout.setOnRefreshListener(new VideoListRefreshListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the intent again on each call, so a refresh repeats the same query.
     */
    public final void loadVideos(){
        HashMap<String, String> p = ApiParams.create(progressDialog);
        if(getIntent().hasExtra("c_id")) {
            p.put("c_id", getIntent().getStringExtra("c_id"));
            p.put("isCourse", "0");
            // Only an empty category extra adds a "category" key, set to ""; a non-empty category
            // extra adds no key at all.
            if (getIntent().getStringExtra("category").equals("")) {
                p.put("category", "");
            }
        }else{
            // The stored bookmark string is sent unchanged as video_id.
            p.put("video_id", database.getItemBookmark("6"));
        }
        VideoListResponseListener listener = new VideoListResponseListener(VideoListActivity.this);
        new VolleyApi(activity, Constant.GET_VIDEO_LIST, p, listener).getResponse();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // On returning to this screen, every row is redrawn from the adapter's current data.
        if(videoAdapter != null)
            videoAdapter.notifyDataSetChanged();
    }
}

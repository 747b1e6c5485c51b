/*
 * Lists the quizzes of the category given by the c_id intent extra, with a banner ad and the
 * category extra as the toolbar title. loadQuizzes sends the request and hands the response to
 * QuizListResponseListener, which receives this activity and with it the public quizzes list, list
 * view, message view and refresh layout. The request is sent in onCreate and again in onRestart. A
 * swipe on the refresh layout goes to QuizListRefreshListener.
 */
package com.telrira.tezexam.activity;

import app.listeners.ApiParams;
import app.listeners.QuizListRefreshListener;
import app.listeners.QuizListResponseListener;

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
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class QuizListActivity extends BaseActivity {

    public QuizListActivity activity;

    public ArrayList quizzes;

    public RecyclerView quizListView;

    public ProgressDialog progressDialog;

    public AppCompatTextView messageView;

    public SwipeRefreshLayout refreshLayout;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getIntent().getStringExtra("category"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = QuizListActivity.this;

        View adLayout = findViewById(R.id.ad_layout);
        AdView adView = adLayout.findViewById(R.id.adV);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        progressDialog = CustomProgressDialog.getProgressDialog(activity);

        refreshLayout = findViewById(R.id.swipeRefreshLayout);

        messageView = findViewById(R.id.message);

        // Created once in onCreate; loadQuizzes does not replace it, and each call sends a new
        // request for the same c_id.
        quizzes = new ArrayList<>();

        quizListView = findViewById(R.id.rv_quiz_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);

        quizListView.setLayoutManager(linearLayoutManager);

        loadQuizzes();

        refreshLayout.setOnRefreshListener(new QuizListRefreshListener(this));
    }

    /**
     * Builds fresh parameters from ApiParams and the progress dialog on every call, adding the
     * c_id extra.
     */
    public final void loadQuizzes() {

        HashMap<String, String> params = ApiParams.createParams(progressDialog);
        params.put("c_id", getIntent().getStringExtra("c_id"));

        VolleyApi volleyApi = new VolleyApi(activity, Constant.GET_QUIZ_LIST, params, new QuizListResponseListener(this));
        volleyApi.getResponse();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloading here fetches the list again each time the activity returns from being stopped.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        loadQuizzes();
    }
}

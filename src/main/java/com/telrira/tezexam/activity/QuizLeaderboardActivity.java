/*
 * Shows the leaderboard for one quiz or test. The title comes from the type extra, the quiz name
 * from the quiz_name extra, and onCreate sends a request for the quiz_id extra. The result goes to
 * QuizLeaderboardResultListener, which receives this activity and with it the public views, the
 * entry list and the session manager. formatDuration turns a count of seconds into clock text.
 */
package com.telrira.tezexam.activity;

import app.listeners.ApiParams;
import app.listeners.QuizLeaderboardResultListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class QuizLeaderboardActivity extends BaseActivity {

    public AppCompatTextView quizNameView, userScoreView, topScoreView, rankView, timeView;

    public SimpleDraweeView avatarView;

    public ArrayList leaderboardEntries;

    public ProgressDialog progressDialog;

    public QuizLeaderboardActivity activity;

    public RecyclerView leaderboardView;

    public RelativeLayout rootLayout;

    public DisplayMessage displayMessage;

    public SessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_leaderboard);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // A type of 1 shows test wording, anything else quiz wording; the extra must be present.
        if (getIntent().getStringExtra("type").equals("1")) {
            getSupportActionBar().setTitle("Test Leaderboard");
        }
        else {
            getSupportActionBar().setTitle("Quiz Leaderboard");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = QuizLeaderboardActivity.this;

        progressDialog = CustomProgressDialog.getProgressDialog(activity);

        displayMessage = new DisplayMessage();

        sessionManager = new SessionManager(activity);

        rootLayout = findViewById(R.id.root_layout);

        leaderboardEntries = new ArrayList<>();

        leaderboardView = findViewById(R.id.leaderboard);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);

        leaderboardView.setLayoutManager(linearLayoutManager);

        quizNameView = findViewById(R.id.quiz_name);

        userScoreView = findViewById(R.id.your_score);

        topScoreView = findViewById(R.id.top_score);

        avatarView = findViewById(R.id.user_avatar);

        rankView = findViewById(R.id.user_rank);

        timeView = findViewById(R.id.your_time);

        quizNameView.setText(getIntent().getStringExtra("quiz_name"));

        // Parameters are built from ApiParams with the progress dialog, and then quiz_id is added.
        HashMap<String, String> params = ApiParams.createParams(progressDialog);
        params.put("quiz_id", getIntent().getStringExtra("quiz_id"));

        VolleyApi volleyLeaderboardApi = new VolleyApi(activity, Constant.GET_QUIZ_LEADERBOARD, params, new QuizLeaderboardResultListener(this));
        volleyLeaderboardApi.getResponse();

    }

    /**
     * Seconds are always padded to two digits. Minutes are padded only when an hour part is
     * present, and hours are never padded. So 65 gives 1:05 and 5 gives 0:05. For 3725, minute 62
     * splits into hour 1 and minute 2, giving 1:02:05.
     */
    public final String formatDuration(int timeInSeconds) {

        int second = timeInSeconds % 60;
        int minute = timeInSeconds / 60;

        if (minute >= 60) {
            int hour = minute / 60;
            minute %= 60;
            return hour + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
        }
        return minute + ":" + (second < 10 ? "0" + second : second);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
}

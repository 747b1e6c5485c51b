/*
 * Shows the instruction screen before a quiz or test. It sets the title and button text from the
 * type extra, loads a banner ad and requests the questions for the quiz_id and exam_section
 * extras. The response goes to ActivityCallback in mode 22 and the start button to ClickHandler
 * mode 8. Both receive this activity and with it the public fields, such as the web view, the
 * question and section lists and the database.
 */
package com.telrira.tezexam.activity;

import app.callbacks.ActivityCallback;
import app.listeners.ApiParams;
import app.listeners.ClickHandler;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class QuizInstructionActivity extends BaseActivity {

    public ProgressDialog progressDialog;

    public WebView webView;

    public AppCompatTextView titleView, subtitleView;

    public AppCompatButton startButton;

    /**
     * Opens an HTML document whose CSS makes images full width with automatic height and sets a
     * montserrat font loaded from the app's font resources; htmlFooter closes the body and
     * document, so content goes between the two.
     */
    public final String htmlHeader = "<html><head><style type=\"text/css\">img{display: inline;height: auto !important;width: 100%;max-width: 100%;}@font-face{font-family: montserrat;src: url(\"file:///android_res/font/montserrat.ttf\")}body{font-family: montserrat; color: #000000; text-align: justify; line-height:20px; font-size:15px;}</style></head><body>";

    public final String htmlFooter = "</body></html>";

    public QuizInstructionActivity activity;

    public ArrayList questions;

    public ArrayList sections;

    public Database database;

    /**
     * Starts at the same value as DEFAULT_INDEX, 0.
     */
    public int selectedIndex = 0;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_instruction);

        startButton = findViewById(R.id.start_button);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The type extra must be present; the value 1 selects test wording for the title and
        // button, and any other value selects quiz wording.
        if (getIntent().getStringExtra("type").equals("1")) {
            getSupportActionBar().setTitle("Test Instruction");
            startButton.setText("Start Test");
        }
        else {
            getSupportActionBar().setTitle("Quiz Instruction");
            startButton.setText("Start Quiz");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = QuizInstructionActivity.this;

        View adLayout = findViewById(R.id.ad_layout);
        AdView adView = adLayout.findViewById(R.id.adV);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        progressDialog = CustomProgressDialog.getProgressDialog(activity);

        database = new Database(activity);

        webView = findViewById(R.id.instruction_web_view);

        titleView = findViewById(R.id.message);

        subtitleView = findViewById(R.id.subtitle);

        // Both lists start empty here; the question response handler receives this activity and
        // with it these lists.
        questions = new ArrayList<>();

        sections = new ArrayList<>();

        HashMap<String, String> params = ApiParams.createParams(progressDialog);
        params.put("id", getIntent().getStringExtra("quiz_id"));
        params.put("exam_section", getIntent().getStringExtra("exam_section"));

        VolleyApi volleyApi = new VolleyApi(activity, Constant.GET_QUIZ_QUESTION, params, new ActivityCallback(this, 22));
        volleyApi.getResponse();


        startButton.setOnClickListener(new ClickHandler(this, 8));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

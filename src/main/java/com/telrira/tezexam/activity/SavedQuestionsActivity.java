/*
 * Shows the user's bookmarked questions one at a time, each with its options, instruction,
 * explanation and a marker on the correct answer. onCreate reads the stored bookmark ids for the
 * intent's "type" extra from the local Database. If there are none it shows an empty message;
 * otherwise it sends the ids to the saved-question endpoint and hands the response to
 * ActivityCallback with this activity and code 26. showQuestion renders one entry of the shared
 * questions list into the WebViews and icons. The bookmark, previous, next and instruction
 * controls each get a listener that is handed this activity.
 */
package com.telrira.tezexam.activity;

import app.callbacks.ActivityCallback;
import app.listeners.SavedQuestionBookmarkClickListener;
import app.listeners.SavedQuestionsClickListener;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseScreenActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.model.QuizQuestionModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.VolleyApi;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.WrapContentDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

public class SavedQuestionsActivity extends BaseScreenActivity {

    /**
     * Set to this activity in onCreate and passed to the database, dialog, request and listener
     * helpers.
     */
    public SavedQuestionsActivity activityContext;
    public ProgressDialog progressDialog;
    public com.telrira.tezexam.utils.Database database;
    /**
     * Index 0 is both the starting value of currentPosition and the code given to the
     * previous-button listener.
     */
    public static final int defaultPosition = 0;
    public int pendingIndex;
    public int currentPosition = defaultPosition;
    /**
     * Wrapped around every HTML fragment loaded into the WebViews, together with htmlFooter. It
     * scales images to the view width, loads the montserrat font from app resources and sets
     * justified 15px black text.
     */
    public final String htmlHead = "<html><head><style type=\"text/css\">img{display: inline;height: auto !important;width: 100%;max-width: 100%;}@font-face{font-family: montserrat;src: url(\"file:///android_res/font/montserrat.ttf\")}body{font-family: montserrat; color: #000000; text-align: justify; line-height:20px; font-size:15px;}</style></head><body>";
    public final String htmlFooter = "</body></html>";
    /**
     * showQuestion resets this to true for every question, together with the "Show Instruction"
     * label and the hidden instruction view.
     */
    public boolean instructionVisible = true;

    //widgets
    public RelativeLayout contentLayout, emptyLayout;
    public AppCompatTextView questionNumber, instructionToggle, emptyMessage;
    public WebView questionView, option1View, option2View, option3View, option4View, instructionView, explanationView;
    public WrapContentDraweeView questionImage;
    public AppCompatImageView bookmarkIcon, option1Icon, option2Icon, option3Icon, option4Icon;
    public AppCompatButton previousButton, nextButton;

    //variables
    public ArrayList questions;
    /**
     * The question last rendered by showQuestion.
     */
    public QuizQuestionModel currentQuestion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_questions);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Saved Questions");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activityContext = this;

        //ad initialization
        AdView mAdView = findViewById(R.id.adLayout).findViewById(R.id.adViewBanner);
        mAdView.loadAd(new AdRequest.Builder().build());
        database = new com.telrira.tezexam.utils.Database(activityContext);
        progressDialog = CustomProgressDialog.getProgressDialog(activityContext);
        new DisplayMessage();
        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);

        //widgets initialization
        emptyMessage = (AppCompatTextView) findViewById(R.id.empty_message);
        questionNumber = (AppCompatTextView) findViewById(R.id.question_number);
        questionView = (WebView) findViewById(R.id.question_view);
        questionImage = (WrapContentDraweeView) findViewById(R.id.question_image);
        option1Icon = (AppCompatImageView) findViewById(R.id.option1_icon);
        option2Icon = (AppCompatImageView) findViewById(R.id.option2_icon);
        option3Icon = (AppCompatImageView) findViewById(R.id.option3_icon);
        option4Icon = (AppCompatImageView) findViewById(R.id.option4_icon);
        option1View = (WebView) findViewById(R.id.option1_view);
        option2View = (WebView) findViewById(R.id.option2_view);
        option3View = (WebView) findViewById(R.id.option3_view);
        option4View = (WebView) findViewById(R.id.option4_view);
        nextButton = (AppCompatButton) findViewById(R.id.next_btn);
        previousButton = (AppCompatButton) findViewById(R.id.prev_btn);
        bookmarkIcon = (AppCompatImageView) findViewById(R.id.bookmark_icon);
        instructionToggle = (AppCompatTextView) findViewById(R.id.instruction_tv);
        instructionView = (WebView) findViewById(R.id.instruction_view);
        explanationView = (WebView) findViewById(R.id.expl_view);

        questions = new ArrayList();
        // An empty bookmark string means nothing is saved for this type; the same lookup runs
        // again to build the request.
        if (database.getItemBookmark(getIntent().getStringExtra("type")).equals("")) {
            emptyMessage.setVisibility(View.VISIBLE);
            emptyMessage.setText("No Saved Questions Found");
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // The progress dialog is shown before the request starts.
            progressDialog.show();
            questions.clear();
            HashMap<String, String> bookmarkOptions = new HashMap<String, String>();
            // The bookmark string from the database is sent unchanged as the "ques_id" parameter.
            bookmarkOptions.put("ques_id", database.getItemBookmark(getIntent().getStringExtra("type")));
            new VolleyApi(activityContext, Constant.GET_SAVED_QUES_LIST, bookmarkOptions, new ActivityCallback(this, 26)).getResponse();
        }

        //widget listeners
        bookmarkIcon.setOnClickListener(new SavedQuestionBookmarkClickListener(activityContext));
        // The previous, next and instruction controls share one listener class and are told apart
        // by the codes 0, 1 and 2.
        previousButton.setOnClickListener(new SavedQuestionsClickListener(this, defaultPosition));
        nextButton.setOnClickListener(new SavedQuestionsClickListener(this, 1));
        instructionToggle.setOnClickListener(new SavedQuestionsClickListener(this, 2));
    }



    /**
     * Static renderer that takes the activity explicitly. position must be a valid index into
     * questions, or get throws IndexOutOfBoundsException; the label is 1-based, so position 0
     * shows "Question - 1".
     */
    public static void showQuestion(SavedQuestionsActivity activityInst, int position) {

        // Clears all four option markers so the previous question's correct-answer icon does not
        // carry over.
        activityInst.option1Icon.setImageResource(0);
        activityInst.option2Icon.setImageResource(0);
        activityInst.option3Icon.setImageResource(0);
        activityInst.option4Icon.setImageResource(0);
        activityInst.questionNumber.setText("Question - " + (position + 1));
        activityInst.currentQuestion = (QuizQuestionModel) activityInst.questions.get(position);
        // A bookmark flag of 0 shows ic_like; any other value shows ic_fav.
        if (activityInst.currentQuestion.getIsBookmark() == 0) {
            activityInst.bookmarkIcon.setImageDrawable(activityInst.getResources().getDrawable(R.drawable.ic_like));
        } else {
            activityInst.bookmarkIcon.setImageDrawable(activityInst.getResources().getDrawable(R.drawable.ic_fav));
        }
        // Content loads with a null base URL as "text/html" in UTF-8, wrapped in the shared head
        // and footer.
        activityInst.questionView.loadDataWithBaseURL(null, (activityInst.htmlHead + activityInst.currentQuestion.getQuestion() + activityInst.htmlFooter), "text/html", "utf-8", null);
        // Each new question starts with its instruction collapsed, whatever the toggle state was
        // before.
        activityInst.instructionVisible = true;
        activityInst.instructionToggle.setText("Show Instruction");
        activityInst.instructionView.setVisibility(View.GONE);
        // An empty instruction hides the toggle, and the instruction view stays GONE because it
        // was hidden just above.
        if (activityInst.currentQuestion.getInstruction().equals("")) {
            activityInst.instructionToggle.setVisibility(View.GONE);
        } else {
            activityInst.instructionView.loadDataWithBaseURL(null, (activityInst.htmlHead + activityInst.currentQuestion.getInstruction() + activityInst.htmlFooter), "text/html", "utf-8", null);
            activityInst.instructionToggle.setVisibility(View.VISIBLE);
        }
        // A non-empty image path is appended to Constant.BASE_URL before it is parsed. For
        // example, path "q/1.png" gives BASE_URL + "q/1.png". An empty path hides the image view.
        if (!activityInst.currentQuestion.getQues_image().equals("")) {
            activityInst.questionImage.setImageURI(Uri.parse(Constant.BASE_URL + activityInst.currentQuestion.getQues_image()));
            activityInst.questionImage.setVisibility(View.VISIBLE);
        } else {
            activityInst.questionImage.setVisibility(View.GONE);
        }
        activityInst.option1View.loadDataWithBaseURL(null, (activityInst.htmlHead + activityInst.currentQuestion.getOption1() + activityInst.htmlFooter), "text/html", "utf-8", null);
        activityInst.option2View.loadDataWithBaseURL(null, (activityInst.htmlHead + activityInst.currentQuestion.getOption2() + activityInst.htmlFooter), "text/html", "utf-8", null);
        activityInst.option3View.loadDataWithBaseURL(null, (activityInst.htmlHead + activityInst.currentQuestion.getOption3() + activityInst.htmlFooter), "text/html", "utf-8", null);
        activityInst.option4View.loadDataWithBaseURL(null, (activityInst.htmlHead + activityInst.currentQuestion.getOption4() + activityInst.htmlFooter), "text/html", "utf-8", null);
        activityInst.explanationView.loadDataWithBaseURL(null, (activityInst.htmlHead + activityInst.currentQuestion.getExplanation() + activityInst.htmlFooter), "text/html", "utf-8", null);
        // Answers "1", "2" and "3" mark those options. Every other value, including "4" or an
        // unexpected string, marks option 4.
        String correctOption = activityInst.currentQuestion.getAnswer();
        if (correctOption.equals("1")) {
            activityInst.option1Icon.setImageResource(R.drawable.ic_ans);
        } else if (correctOption.equals("2")) {
            activityInst.option2Icon.setImageResource(R.drawable.ic_ans);
        } else if (correctOption.equals("3")) {
            activityInst.option3Icon.setImageResource(R.drawable.ic_ans);
        } else {
            activityInst.option4Icon.setImageResource(R.drawable.ic_ans);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button; the item is then still passed to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

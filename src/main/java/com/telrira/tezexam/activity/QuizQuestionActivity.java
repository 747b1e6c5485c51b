/*
 * Runs a timed multiple-choice quiz screen. Questions arrive as a serialized list in the launching
 * intent. One question at a time is rendered into web views, and a numbered strip shows the state
 * of each question. Answer state lives on each QuizQuestionModel: the selected id, the chosen
 * answer and the checked radio's view id. updateAnswer writes that state, and showQuestion, the
 * number adapter and submitQuiz read it, all keyed by the shared currentIndex. Listener objects
 * from another package receive this activity and reach it through its public fields and methods.
 * submitQuiz tallies the answers, computes marks from the intent's mark strings, stops the timer
 * and passes everything to the result screen.
 */
package com.telrira.tezexam.activity;

import app.listeners.DialogCancelListener;
import app.listeners.LongClickBlocker;
import app.listeners.QuizOption2CheckListener;
import app.listeners.QuizOption3CheckListener;
import app.listeners.QuizOption4CheckListener;
import app.listeners.QuizQuestionActionClickListener;
import app.listeners.QuizQuestionPreviousClickListener;
import app.listeners.QuizQuestionBookmarkClickListener;
import app.listeners.QuizOptionATouchCallback;
import app.listeners.QuizCountDownTimer;
import app.listeners.QuizOptionBTouchCallback;
import app.listeners.QuizOptionCTouchCallback;
import app.listeners.QuizOptionTouchCallback;
import app.listeners.QuizTimeoutSubmitListener;
import app.listeners.QuizOption1CheckListener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseScreenActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.model.QuizQuestionModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.WebViewTouchClickListener;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.WrapContentDraweeView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizQuestionActivity extends BaseScreenActivity
{
    /**
     * Set to this in onCreate. It is the Context for the submit dialog, the inflater and the
     * result intent.
     */
    public QuizQuestionActivity activity;
    public RelativeLayout rootLayout;

    public QuestionsNumberAdapter questionNumberAdapter;
    public RecyclerView questionNumberList;
    public Database database;

    public AppCompatTextView timerText, instructionToggle;
    public AppCompatImageView bookmarkIcon;
    public WebView questionWebView, instructionWebView, option1WebView, option2WebView, option3WebView, option4WebView;
    public WrapContentDraweeView questionImage;
    public AppCompatRadioButton option1Radio, option2Radio, option3Radio, option4Radio;
    public LinearLayout option1Layout, option2Layout, option3Layout, option4Layout;
    public AppCompatButton previousButton, nextButton, finishButton, actionButton, submitButton;

    public AlertDialog submitDialog;

    /**
     * Quiz length in milliseconds, from the intent's quiz_time in seconds, so 600 becomes 600000.
     * The result screen receives it back in whole seconds.
     */
    public long totalTimeMillis = 0;
    /**
     * Starts equal to totalTimeMillis and seeds the countdown. submitQuiz reports it divided by
     * 1000 with integer division, so 90500 ms becomes 90.
     */
    public long remainingTimeMillis = 0;
    /**
     * Reset to true by every showQuestion, so each question opens with its instruction collapsed.
     */
    public boolean instructionHidden = true;
    /**
     * Zero-based position of the question on screen. showQuestion, updateAnswer and the adapter's
     * marker all read it, so it must stay within 0 to questionCount - 1.
     */
    public int currentIndex = 0;
    /**
     * The four tallies are filled only by submitQuiz, which zeroes them first, so a repeated call
     * does not double count.
     */
    public int questionCount, skippedCount, correctCount, wrongCount, unseenCount;
    public ArrayList<QuizQuestionModel> questions;
    public QuizQuestionModel currentQuestion;
    public QuizCountDownTimer countDownTimer = null;
    public double totalMarks = 0, positiveMarks = 0, gainedMarks = 0;

    /**
     * Wraps every question, instruction and option fragment. Images are scaled to the view width,
     * the bundled font is loaded from the app's resources, and the text gets a fixed size and line
     * height. htmlFooter closes the tags it opens.
     */
    public final String htmlHeader = "<html><head><style type=\"text/css\">img{display: inline;height: auto !important;width: 100%;max-width: 100%;}@font-face{font-family: montserrat;src: url(\"file:///android_res/font/montserrat.ttf\")}body{font-family: montserrat; color: #000000; text-align: justify; line-height:20px; font-size:15px;}</style></head><body>";
    public final String htmlFooter = "</body></html>";

    @Override
    public void onBackPressed() {
        // Checks the displayed timer text, not remainingTimeMillis; when it reads 00:00:00 the
        // press does nothing. super is never called, so back never closes the screen by itself.
        if (!timerText.getText().equals("00:00:00")) {
            showSubmitDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_question);

        Toolbar toolbar = findViewById(R.id.QuizInstructionToolbar);
        setSupportActionBar(toolbar);
        // The same quiz_name extra is forwarded to the result screen.
        getSupportActionBar().setTitle(getIntent().getStringExtra("quiz_name"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;

        View adViewContainer = findViewById(R.id.banner_container);
        AdView mAdView = adViewContainer.findViewById(R.id.adView); // Find the ad view by its ID
        AdRequest adRequest = new AdRequest.Builder().build(); // Build the ad request
        mAdView.loadAd(adRequest);

        CustomProgressDialog.getProgressDialog(activity);
        new DisplayMessage();
        database = new Database(activity);
        rootLayout = findViewById(R.id.QuizQuestionRoot);
        timerText = findViewById(R.id.QuizQuestionTimer);
        bookmarkIcon = findViewById(R.id.QuizQuestionBookmark);
        submitButton = findViewById(R.id.QuizQuestionSubmit);
        instructionToggle = findViewById(R.id.QuizQuestionInstructionToggle);
        instructionWebView = findViewById(R.id.QuizQuestionInstructionWebView);
        questionWebView = findViewById(R.id.QuizQuestionWebView);
        questionImage = findViewById(R.id.QuizQuestionImage);
        option1Layout = findViewById(R.id.QuizQuestionOption1);
        option2Layout = findViewById(R.id.QuizQuestionOption2);
        option3Layout = findViewById(R.id.QuizQuestionOption3);
        option4Layout = findViewById(R.id.QuizQuestionOption4);
        option1Radio = findViewById(R.id.QuizQuestionRadioA);
        option2Radio = findViewById(R.id.QuizQuestionRadioB);
        option3Radio = findViewById(R.id.QuizQuestionRadioC);
        option4Radio = findViewById(R.id.QuizQuestionRadioD);
        option1WebView = findViewById(R.id.QuizQuestionWebViewOptionA);
        option2WebView = findViewById(R.id.QuizQuestionWebViewOptionB);
        option3WebView = findViewById(R.id.QuizQuestionWebViewOptionC);
        option4WebView = findViewById(R.id.QuizQuestionWebViewOptionD);
        previousButton = findViewById(R.id.QuizQuestionPrevious);
        nextButton = findViewById(R.id.QuizQuestionNext);
        finishButton = findViewById(R.id.QuizQuestionFinish);
        actionButton = findViewById(R.id.QuizQuestionActionButton);

        // The extra must hold a non-empty list, because showQuestion reads index 0 at once. Its
        // size is the fixed count used by the adapter and by navigation.
        questions = (ArrayList<QuizQuestionModel>) getIntent().getSerializableExtra("questions");
        questionCount = questions.size();
        // getIntExtra yields 0 when the extra is missing.
        totalTimeMillis = getIntent().getIntExtra("quiz_time", 0) * 1000;
        questionNumberList = findViewById(R.id.quizQuestionNumberList);
        // Must come after questionCount is set, because getItemCount returns it. It must also come
        // before showQuestion, which notifies this adapter.
        questionNumberAdapter = new QuestionsNumberAdapter();
        questionNumberList.setAdapter(questionNumberAdapter);

        // Each option web view gets a touch wrapper with its own callback; the fourth uses
        // QuizOptionTouchCallback.
        option1WebView.setOnTouchListener(new WebViewTouchClickListener(activity, new QuizOptionATouchCallback(this)));
        option2WebView.setOnTouchListener(new WebViewTouchClickListener(activity, new QuizOptionBTouchCallback(this)));
        option3WebView.setOnTouchListener(new WebViewTouchClickListener(activity, new QuizOptionCTouchCallback(this)));
        option4WebView.setOnTouchListener(new WebViewTouchClickListener(activity, new QuizOptionTouchCallback(this)));

        // Long press is disabled on each option web view in three ways: a blocker listener,
        // long-clickable off and haptic feedback off. Each blocker gets its own number.
        option1WebView.setOnLongClickListener(new LongClickBlocker(8));
        option1WebView.setLongClickable(false);
        option1WebView.setHapticFeedbackEnabled(false);
        option2WebView.setOnLongClickListener(new LongClickBlocker(9));
        option2WebView.setLongClickable(false);
        option2WebView.setHapticFeedbackEnabled(false);
        option3WebView.setOnLongClickListener(new LongClickBlocker(10));
        option3WebView.setLongClickable(false);
        option3WebView.setHapticFeedbackEnabled(false);
        option4WebView.setOnLongClickListener(new LongClickBlocker(11));
        option4WebView.setLongClickable(false);
        option4WebView.setHapticFeedbackEnabled(false);

        option1Radio.setOnCheckedChangeListener(new QuizOption1CheckListener(this));
        option2Radio.setOnCheckedChangeListener(new QuizOption2CheckListener(this));
        option3Radio.setOnCheckedChangeListener(new QuizOption3CheckListener(this));
        option4Radio.setOnCheckedChangeListener(new QuizOption4CheckListener(this));
        // One listener class serves four controls, and the integer passed (0 to 3) is all that
        // tells the action, finish, submit and instruction-toggle buttons apart.
        actionButton.setOnClickListener(new QuizQuestionActionClickListener(this, 0));
        nextButton.setOnClickListener(new NextQuestionClickListener(this));
        previousButton.setOnClickListener(new QuizQuestionPreviousClickListener(this));
        finishButton.setOnClickListener(new QuizQuestionActionClickListener(this, 1));
        submitButton.setOnClickListener(new QuizQuestionActionClickListener(this, 2));
        instructionToggle.setOnClickListener(new QuizQuestionActionClickListener(this, 3));
        bookmarkIcon.setOnClickListener(new QuizQuestionBookmarkClickListener(this));
        rootLayout.setVisibility(View.VISIBLE);
        // The timer is started before the first question is drawn, from the full quiz length.
        remainingTimeMillis = totalTimeMillis;
        countDownTimer = new QuizCountDownTimer(QuizQuestionActivity.this, remainingTimeMillis, 0);
        countDownTimer.start();

        // Draws the question at index 0. If it has no checked radio, this also moves it from
        // unseen to skipped through updateAnswer.
        showQuestion();
    }

    /**
     * Works on the activity passed in rather than on an instance of its own, so it reads and
     * writes that activity's counts, marks, timer and intent.
     */
    public static void submitQuiz(QuizQuestionActivity quiz) {
        quiz.skippedCount = 0;
        quiz.correctCount = 0;
        quiz.wrongCount = 0;
        quiz.unseenCount = 0;

        // Each question lands in exactly one bucket by its selected id. A value outside -1 to 2
        // lands in none, and then the four counts sum to less than the total.
        for (QuizQuestionModel question: quiz.questions) {
            if (question.getSelectedId()==-1){
                quiz.unseenCount ++;
            } else if (question.getSelectedId()==0){
                quiz.skippedCount ++;
            } else if (question.getSelectedId()==1){
                quiz.correctCount ++;
            } else if (question.getSelectedId()==2){
                quiz.wrongCount ++;
            }
        }
        // Marks come from string extras; a missing or non-numeric value makes parseDouble throw.
        // For example, positive_mark "2", negative_mark "0.5", 10 questions, 6 correct and 2 wrong
        // give a total of 20, positive 12, negative 1 and gained 11.
        quiz.totalMarks = Double.parseDouble(quiz.getIntent().getStringExtra("positive_mark")) * Double.parseDouble(String.valueOf(quiz.questions.size()));
        quiz.positiveMarks = Double.parseDouble(quiz.getIntent().getStringExtra("positive_mark")) * Double.parseDouble(String.valueOf(quiz.correctCount));
        double negativeMarks = Double.parseDouble(quiz.getIntent().getStringExtra("negative_mark")) * Double.parseDouble(String.valueOf(quiz.wrongCount));
        quiz.gainedMarks = quiz.positiveMarks - negativeMarks;

        // Builds one record per question with its id, the chosen answer and the status code, in
        // list order.
        JSONArray questionList = new JSONArray();
        for (int i=0; i<quiz.questions.size(); i++) {
            QuizQuestionModel currentQuestion = quiz.questions.get(i);
            JSONObject question = new JSONObject();

            // A failed put is only logged. The object, possibly partial, is still appended, so the
            // array keeps one entry per question.
            try {
                question.put("question_id", currentQuestion.getId());
                question.put("user_answer", currentQuestion.getUserSelectedAnswer());
                question.put("answer_status", currentQuestion.getSelectedId());
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            questionList.put(question);
        }

        Intent quizResultIntent = new Intent(quiz.activity, QuizResultActivity.class);
        quizResultIntent.putExtra("jsonQuestionList", questionList.toString());
        quizResultIntent.putExtra("type", quiz.getIntent().getStringExtra("type"));
        quizResultIntent.putExtra("from", quiz.getIntent().getStringExtra("from"));
        quizResultIntent.putExtra("category_name", quiz.getIntent().getStringExtra("category_name"));
        // The whole question list is passed as well, carrying each question's selections alongside
        // the JSON string.
        quizResultIntent.putExtra("questionList", quiz.questions);
        quizResultIntent.putExtra("quiz_id", quiz.getIntent().getStringExtra("quiz_id"));
        quizResultIntent.putExtra("quiz_name", quiz.getIntent().getStringExtra("quiz_name"));
        quizResultIntent.putExtra("positive_mark", quiz.getIntent().getStringExtra("positive_mark"));
        quizResultIntent.putExtra("negative_mark", quiz.getIntent().getStringExtra("negative_mark"));
        quizResultIntent.putExtra("total", String.valueOf(quiz.questions.size()));
        quizResultIntent.putExtra("skipped", String.valueOf(quiz.skippedCount));
        quizResultIntent.putExtra("correct", String.valueOf(quiz.correctCount));
        quizResultIntent.putExtra("wrong", String.valueOf(quiz.wrongCount));
        quizResultIntent.putExtra("unseen", String.valueOf(quiz.unseenCount));
        quizResultIntent.putExtra("total_time", String.valueOf(quiz.totalTimeMillis/1000));
        quizResultIntent.putExtra("remain_time", String.valueOf(quiz.remainingTimeMillis/1000));
        quizResultIntent.putExtra("total_marks", String.valueOf(quiz.totalMarks));
        quizResultIntent.putExtra("gain_marks", String.valueOf(quiz.gainedMarks));
        // The timer is cancelled before the screen closes. The null check covers a timer that was
        // never created.
        if (quiz.countDownTimer != null) {
            quiz.countDownTimer.cancel();
        }
        // finish comes before startActivity. The result screen still opens, and this screen does
        // not remain to return to.
        quiz.finish();
        quiz.startActivity(quizResultIntent);
    }

    // Selected id: -1 unseen, 0 skipped, 1 correct, 2 wrong
    public final void updateAnswer(int radioSelected, int userAnswerId) {
        // A radioSelected of -1 means no radio is checked. The question becomes skipped with
        // answer 0, whatever userAnswerId is. Otherwise radioSelected is stored as the checked
        // radio's view id, which showQuestion maps back to a button.
        if (radioSelected == -1) {
            currentQuestion = questions.get(currentIndex);
            currentQuestion.setSelectedId(0);
            currentQuestion.setUserSelectedAnswer(0);
            currentQuestion.setRadioSelected(-1);
        } else if (userAnswerId == Integer.parseInt(currentQuestion.getAnswer())) {
            currentQuestion = questions.get(currentIndex);
            currentQuestion.setSelectedId(1);
            currentQuestion.setUserSelectedAnswer(userAnswerId);
            currentQuestion.setRadioSelected(radioSelected);
        } else {
            currentQuestion = questions.get(currentIndex);
            currentQuestion.setSelectedId(2);
            currentQuestion.setUserSelectedAnswer(userAnswerId);
            currentQuestion.setRadioSelected(radioSelected);
        }
        // Redraws only this cell, so its colour follows the new status.
        questionNumberAdapter.notifyItemChanged(currentIndex);
    }

    public final void showQuestion() {
        currentQuestion = questions.get(currentIndex);

        // The single-question case is tested first because index 0 is then also the last. With 5
        // questions, index 0 shows Next only, 1 to 3 show Previous and Next, and 4 shows Previous
        // and Finish.
        if (questionCount == 1) {
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            finishButton.setVisibility(View.VISIBLE);
        } else if (currentIndex == questionCount - 1) {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            finishButton.setVisibility(View.VISIBLE);
        } else if (currentIndex == 0) {
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.GONE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.GONE);
        }

        // A bookmark value of 0 shows the empty icon; any other value shows the filled one.
        if (currentQuestion.getIsBookmark()==0) {
            bookmarkIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_unbookmark));
        } else {
            bookmarkIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bookmark));
        }
        // The base URL is null; the font in htmlHeader is referenced by an absolute file URL.
        questionWebView.loadDataWithBaseURL(null, htmlHeader + currentQuestion.getQuestion() + htmlFooter,"text/html", "utf-8", null);
        instructionHidden = true;
        instructionToggle.setText("Show Instruction");
        instructionWebView.setVisibility(View.GONE);
        // getInstruction and getQues_image must not be null, because equals is called on them. An
        // empty string hides the toggle or the image.
        if (currentQuestion.getInstruction().equals("")) {
            instructionToggle.setVisibility(View.GONE);
        } else {
            instructionWebView.loadDataWithBaseURL(null, htmlHeader + currentQuestion.getInstruction() + htmlFooter,"text/html", "utf-8", null);
            instructionToggle.setVisibility(View.VISIBLE);
        }
        if (!currentQuestion.getQues_image().equals("")) {
            // ques_image is a relative path appended to Constant.BASE_URL.
            questionImage.setImageURI(Uri.parse(Constant.BASE_URL + currentQuestion.getQues_image()));
            questionImage.setVisibility(View.VISIBLE);
        } else {
            questionImage.setVisibility(View.GONE);
        }
        option1WebView.loadDataWithBaseURL(null, htmlHeader + currentQuestion.getOption1() + htmlFooter,"text/html", "utf-8", null);
        option2WebView.loadDataWithBaseURL(null, htmlHeader + currentQuestion.getOption2() + htmlFooter,"text/html", "utf-8", null);
        option3WebView.loadDataWithBaseURL(null, htmlHeader + currentQuestion.getOption3() + htmlFooter,"text/html", "utf-8", null);
        option4WebView.loadDataWithBaseURL(null, htmlHeader + currentQuestion.getOption4() + htmlFooter,"text/html", "utf-8", null);
        // A question with no checked radio goes through updateAnswer(-1, 0). Merely displaying it
        // therefore turns its status from -1 to 0, so submitQuiz counts as unseen only the
        // questions that were never displayed. The other branches match the stored value against
        // the four radio view ids.
        if (currentQuestion.getRadioSelected() == -1) {
            option1Radio.setChecked(false);
            option2Radio.setChecked(false);
            option3Radio.setChecked(false);
            option4Radio.setChecked(false);
            updateAnswer(-1, 0);
        } else if (currentQuestion.getRadioSelected() == R.id.QuizQuestionRadioA) {
            option1Radio.setChecked(true);
        } else if (currentQuestion.getRadioSelected() == R.id.QuizQuestionRadioB) {
            option2Radio.setChecked(true);
        } else if (currentQuestion.getRadioSelected() == R.id.QuizQuestionRadioC) {
            option3Radio.setChecked(true);
        } else if (currentQuestion.getRadioSelected() == R.id.QuizQuestionRadioD) {
            option4Radio.setChecked(true);
        }
        // A full refresh is needed because the current-question marker moves from the old cell to
        // the new one.
        questionNumberAdapter.notifyDataSetChanged();
    }



    public final void showSubmitDialog() {
        // A new dialog is built on each call and kept in submitDialog. It can be dismissed by
        // tapping outside it or pressing back.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setMessage("Are you sure want to submit?");
        builder.setPositiveButton("Submit", new QuizTimeoutSubmitListener(this, 0));
        builder.setNegativeButton("Cancel", new DialogCancelListener(3));
        submitDialog = builder.create();
        submitDialog.show();
    }


    /**
     * Shows one numbered cell per question, coloured by its status, with an icon on the cell at
     * currentIndex.
     */
    public class QuestionsNumberAdapter extends RecyclerView.Adapter {
        /**
         * The same instance as the outer activity; it supplies the resources for colours.
         */
        public final QuizQuestionActivity activity = QuizQuestionActivity.this;
        public final LayoutInflater inflater;

        public QuestionsNumberAdapter() {
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public QuestionNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.quiz_question_num_layout, parent, false);
            return new QuestionNumberViewHolder(this, view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            QuestionNumberViewHolder holder1 = (QuestionNumberViewHolder) holder;
            QuizQuestionModel question = questions.get(pos);

            // Positions are zero-based, so the first cell reads 1.
            holder1.numberView.setText(String.valueOf(pos+1));

            // Unseen questions get hint-coloured text on black, skipped ones red, and correct and
            // wrong both green, so the strip does not reveal correctness during the quiz.
            if (question.getSelectedId() == -1) {
                holder1.numberView.setBackgroundResource(R.drawable.round_black);
                holder1.numberView.setTextColor(activity.getResources().getColor(R.color.font_color_hint));
            } else if (question.getSelectedId() == 0) {
                holder1.numberView.setBackgroundResource(R.drawable.round_red);
                holder1.numberView.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (question.getSelectedId() == 1 || question.getSelectedId() == 2) {
                holder1.numberView.setBackgroundResource(R.drawable.round_green);
                holder1.numberView.setTextColor(activity.getResources().getColor(R.color.white));
            }

            // Only the cell at currentIndex shows the status icon; every other cell hides it,
            // which matters when recycled holders are rebound.
            if (pos == currentIndex) {
                holder1.statusIcon.setVisibility(View.VISIBLE);
            } else {
                holder1.statusIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at the count taken in onCreate, not read from the list again.
            return questionCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives each position its own type, so
            // RecyclerView does not reuse a holder across different positions.
            return position;
        }
    }
}

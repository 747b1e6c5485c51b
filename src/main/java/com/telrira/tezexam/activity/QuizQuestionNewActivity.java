/*
 * Runs a timed multiple-choice quiz screen. It reads the question list, duration, mark values and
 * names from the launching intent, then shows one question at a time in web views. Each question's
 * answer state is stored on its model object, and the index in currentIndex picks which question
 * showQuestion renders and which one recordAnswer updates. When the timer text reads 00:00:00,
 * navigation and the submit prompt give way to a time-over dialog. The static submitResult tallies
 * the stored states, computes marks, serialises the answers to JSON and hands everything to the
 * result screen.
 */
package com.telrira.tezexam.activity;

import app.listeners.DialogCancelListener;
import app.listeners.LongClickBlocker;
import app.listeners.QuizCountDownTimer;
import app.listeners.QuizNewOption2CheckListener;
import app.listeners.QuizNewOption3CheckListener;
import app.listeners.QuizNewOption4CheckListener;
import app.listeners.QuizNavigationClickListener;
import app.listeners.QuizBookmarkClickListener;
import app.listeners.ReviewQuestionsClickListener;
import app.listeners.QuizOptionCheckedCallbackB;
import app.listeners.QuizTimerDialogClickListener;
import app.listeners.QuizOptionCheckedCallbackC;
import app.listeners.QuizOptionCheckedCallbackD;
import app.listeners.QuizTouchCallback;
import app.listeners.QuizNewOption1CheckListener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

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

public class QuizQuestionNewActivity extends BaseScreenActivity {

    /**
     * Holds this same instance, so the dialog builders and the listeners passed in onCreate can
     * share one reference to the screen.
     */
    public QuizQuestionNewActivity activity;

    public AppCompatImageView instructionImage, bookmarkImage;
    public AppCompatImageView reviewImage;

    public AppCompatTextView timerText, titleText, questionNumberText;
    public AppCompatTextView positiveMarkText, negativeMarkText;

    public LinearLayout optionLayout1, optionLayout2, optionLayout3, optionLayout4;
    public AppCompatRadioButton optionRadio1, optionRadio2, optionRadio3, optionRadio4;

    public WebView instructionWebView, questionWebView;
    public WrapContentDraweeView questionImage;

    public WebView optionWebView1, optionWebView2, optionWebView3, optionWebView4;
    public AppCompatButton markReviewButton, clearButton, submitButton, nextButton;

    public Database database;
    public RelativeLayout contentLayout;

    /**
     * Total quiz length in milliseconds, taken from the quiz_time extra in seconds times 1000; for
     * example, 600 gives 600000.
     */
    public long quizDurationMillis = 0;
    /**
     * Set to true each time showQuestion loads a question into the question web view.
     */
    public boolean questionLoaded = true;

    /**
     * Zero-based position in questionList of the question on screen; it must stay within 0 to
     * questionCount minus 1, or ArrayList.get throws.
     */
    public int currentIndex = 0;
    public int questionCount;
    public ArrayList<QuizQuestionModel> questionList;
    public String positiveMark, negativeMark;

    public QuizCountDownTimer countDownTimer = null;
    /**
     * Starts equal to quizDurationMillis and is what submitResult reports, divided by 1000, as
     * remain_time.
     */
    public long remainingTimeMillis = 0;
    public AlertDialog submitDialog;
    /**
     * The question being displayed; recordAnswer reads its answer before re-fetching it, so it
     * must already match currentIndex.
     */
    public QuizQuestionModel currentQuestion;
    /**
     * Tallies filled only by submitResult, which resets all four to zero before counting.
     */
    public int skippedCount, correctCount, wrongCount, unseenCount;
    public double totalMarks = 0, correctMarks = 0, gainedMarks = 0;

    /**
     * Does not call the superclass, so Back never leaves the screen directly; it only opens the
     * submit prompt while time remains, and does nothing once the timer text reads 00:00:00.
     */
    @Override
    public void onBackPressed() {
        if (!timerText.getText().equals("00:00:00")) {
            showSubmitDialog();
        }
    }

    /**
     * Wraps every question, instruction and option fragment so that images scale to the view width
     * and the text uses the bundled montserrat font, loaded from app resources through the
     * android_res file URL.
     */
    public final String htmlHead = "<html><head><style type=\"text/css\">img{display: inline;height: auto !important;width: 100%;max-width: 100%;}"
            + "@font-face{font-family: montserrat;src: url(\"file:///android_res/font/montserrat.ttf\")}"
            + "body{font-family: montserrat; color: #000000; text-align: justify; line-height:20px; font-size:15px;}</style></head><body>";

    public final String htmlTail = "</body></html>";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_question_new_screen);
        activity = this;

        // The banner ad view is nested inside the included banner layout, so it is looked up in
        // two steps.
        AdView mAdView = findViewById(R.id.banner_layout).findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        CustomProgressDialog.getProgressDialog(activity);
        new DisplayMessage();
        database = new Database(this);
        contentLayout = findViewById(R.id.contentLayout);
        timerText = findViewById(R.id.timerText);
        titleText = findViewById(R.id.titleText);
        questionNumberText = findViewById(R.id.questionNumberText);


        positiveMarkText = findViewById(R.id.positiveMarkText);
        negativeMarkText = findViewById(R.id.negativeMarkText);


        instructionImage = findViewById(R.id.instructionImage);
        bookmarkImage = findViewById(R.id.bookmarkImage);

        reviewImage = findViewById(R.id.reviewImage);

        instructionWebView = findViewById(R.id.instructionWebView);
        questionWebView = findViewById(R.id.questionWebView);
        questionImage = findViewById(R.id.questionImage);


        optionLayout1 = findViewById(R.id.optionLayout1);
        optionLayout2 = findViewById(R.id.optionLayout2);
        optionLayout3 = findViewById(R.id.optionLayout3);
        optionLayout4 = findViewById(R.id.optionLayout4);

        optionRadio1 = findViewById(R.id.optionRadio1);
        optionRadio2 = findViewById(R.id.optionRadio2);
        optionRadio3 = findViewById(R.id.optionRadio3);
        optionRadio4 = findViewById(R.id.optionRadio4);

        optionWebView1 = findViewById(R.id.optionWebView1);
        optionWebView2 = findViewById(R.id.optionWebView2);
        optionWebView3 = findViewById(R.id.optionWebView3);
        optionWebView4 = findViewById(R.id.optionWebView4);

        markReviewButton = findViewById(R.id.markReviewButton);
        clearButton = findViewById(R.id.clearButton);
        nextButton = findViewById(R.id.nextButton);
        submitButton = findViewById(R.id.submitButton);

        // The intent must carry the question list as a Serializable ArrayList; a missing extra
        // would fail at size() on the next line.
        questionList = (ArrayList<QuizQuestionModel>) getIntent().getSerializableExtra("questions");
        questionCount = questionList.size();
        quizDurationMillis = getIntent().getIntExtra("quiz_time", 0) * 1000;
        positiveMark = getIntent().getStringExtra("positive_mark");
        negativeMark = getIntent().getStringExtra("negative_mark");

        // Title is the quiz name and category name joined by a hyphen.
        titleText.setText(getIntent().getStringExtra("quiz_name") + "-" + getIntent().getStringExtra("category_name"));

        positiveMarkText.setText("+" + positiveMark);
        negativeMarkText.setText("-" + negativeMark);

        optionWebView1.setOnTouchListener(new WebViewTouchClickListener(activity, new QuizOptionCheckedCallbackB(QuizQuestionNewActivity.this)));
        optionWebView2.setOnTouchListener(new WebViewTouchClickListener(activity, new QuizOptionCheckedCallbackC(QuizQuestionNewActivity.this)));
        optionWebView3.setOnTouchListener(new WebViewTouchClickListener(activity, new QuizOptionCheckedCallbackD(QuizQuestionNewActivity.this)));
        optionWebView4.setOnTouchListener(new WebViewTouchClickListener(activity, new QuizTouchCallback(QuizQuestionNewActivity.this)));


        // Webview block long click

        optionWebView1.setOnLongClickListener(new LongClickBlocker(12));
        // Long click and haptic feedback are turned off on every option web view, in addition to
        // installing a LongClickBlocker.
        optionWebView1.setLongClickable(false);
        optionWebView1.setHapticFeedbackEnabled(false);

        optionWebView2.setOnLongClickListener(new LongClickBlocker(13));
        optionWebView2.setLongClickable(false);
        optionWebView2.setHapticFeedbackEnabled(false);

        optionWebView3.setOnLongClickListener(new LongClickBlocker(14));
        optionWebView3.setLongClickable(false);
        optionWebView3.setHapticFeedbackEnabled(false);

        optionWebView4.setOnLongClickListener(new LongClickBlocker(15));
        optionWebView4.setLongClickable(false);
        optionWebView4.setHapticFeedbackEnabled(false);


        // One checked-change listener per radio button, each bound to this activity.
        optionRadio1.setOnCheckedChangeListener(new QuizNewOption1CheckListener(QuizQuestionNewActivity.this));
        optionRadio2.setOnCheckedChangeListener(new QuizNewOption2CheckListener(QuizQuestionNewActivity.this));
        optionRadio3.setOnCheckedChangeListener(new QuizNewOption3CheckListener(QuizQuestionNewActivity.this));
        optionRadio4.setOnCheckedChangeListener(new QuizNewOption4CheckListener(QuizQuestionNewActivity.this));

        // One listener class serves clear, next, submit, instructions and mark-for-review, told
        // apart by the integer passed in, 0 through 4.
        clearButton.setOnClickListener(new QuizNavigationClickListener(QuizQuestionNewActivity.this, 0));
        nextButton.setOnClickListener(new QuizNavigationClickListener(QuizQuestionNewActivity.this, 1));
        submitButton.setOnClickListener(new QuizNavigationClickListener(QuizQuestionNewActivity.this, 2));
        instructionImage.setOnClickListener(new QuizNavigationClickListener(QuizQuestionNewActivity.this, 3));
        markReviewButton.setOnClickListener(new QuizNavigationClickListener(QuizQuestionNewActivity.this, 4));
        bookmarkImage.setOnClickListener(new QuizBookmarkClickListener(QuizQuestionNewActivity.this));
        reviewImage.setOnClickListener(new ReviewQuestionsClickListener(QuizQuestionNewActivity.this));


        contentLayout.setVisibility(View.VISIBLE);

        // The countdown starts from the full duration, and the first question is shown only after
        // the timer is running.
        remainingTimeMillis = quizDurationMillis;
        countDownTimer = new QuizCountDownTimer(QuizQuestionNewActivity.this, remainingTimeMillis, 1);
        countDownTimer.start();

        showQuestion();

    }


    /**
     * Saves the user's choice on the current question as a status code in selectedId: 0 for
     * skipped, 1 for correct, 2 for wrong. A radio id of -1 means nothing is selected and clears
     * the saved answer and radio id. Otherwise the chosen option number is compared with the
     * question's answer, which must parse as an integer. For example, option 3 against answer "3"
     * stores status 1, and option 2 against "3" stores status 2. The radio view id is kept so
     * showQuestion can restore the check later.
     */
    public final void recordAnswer(int selected_radio_id, int user_selected_option_id) {
        if (selected_radio_id == -1) {

            currentQuestion = (QuizQuestionModel) questionList.get(currentIndex);
            currentQuestion.setSelectedId(0);
            currentQuestion.setUserSelectedAnswer(0);
            currentQuestion.setRadioSelected(-1);
        } else {
            if (user_selected_option_id == Integer.parseInt(currentQuestion.getAnswer())) {

                currentQuestion = (QuizQuestionModel) questionList.get(currentIndex);
                currentQuestion.setSelectedId(1);
                currentQuestion.setUserSelectedAnswer(user_selected_option_id);
                currentQuestion.setRadioSelected(selected_radio_id);
            } else {

                currentQuestion = (QuizQuestionModel) questionList.get(currentIndex);
                currentQuestion.setSelectedId(2);
                currentQuestion.setUserSelectedAnswer(user_selected_option_id);
                currentQuestion.setRadioSelected(selected_radio_id);
            }
        }
    }

    /**
     * Renders the question at currentIndex: buttons, bookmark and review labels, HTML content,
     * optional image and the saved radio state. It must run after every change to currentIndex.
     */
    public final void showQuestion() {

        currentQuestion = (QuizQuestionModel) questionList.get(currentIndex);

        // The last question, including the single-question case, shows Submit in place of Next;
        // every other position shows Next.
        if (questionCount == 1) {
            nextButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        } else if (currentIndex == questionCount - 1) {
            nextButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        } else if (currentIndex == 0) {
            submitButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }

        questionNumberText.setText("" + (currentIndex + 1));

        if (currentQuestion.getIsBookmark() == 0) {
            bookmarkImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_save_outline));

        } else {
            bookmarkImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_save_white));
        }

        // On the last question the mark button only toggles the review flag, so its label drops
        // the "& Next" suffix.
        if (currentIndex == questionCount - 1) {
            if (currentQuestion.getIsReviewmark() == 1) {
                markReviewButton.setText("Unmark");

            } else {
                markReviewButton.setText("Mark");

            }
        } else {
            if (currentQuestion.getIsReviewmark() == 1) {
                markReviewButton.setText("Unmark & Next");

            } else {
                markReviewButton.setText("Mark & Next");

            }
        }

        // Content is loaded as an HTML string with a null base URL and UTF-8 encoding, inside the
        // shared head and tail.
        questionWebView.loadDataWithBaseURL(null, htmlHead
                + currentQuestion.getQuestion() + htmlTail, "text/html", "utf-8", null);
        questionLoaded = true;
        // The instruction view starts hidden for every question; the instruction icon appears only
        // when instruction text exists.
        instructionWebView.setVisibility(View.GONE);

        if (currentQuestion.getInstruction().equals("")) {
            instructionImage.setVisibility(View.GONE);
        } else {
            instructionWebView.loadDataWithBaseURL(null, htmlHead
                    + currentQuestion.getInstruction() + htmlTail, "text/html", "utf-8", null);
            instructionImage.setVisibility(View.VISIBLE);
        }

        if (!currentQuestion.getQues_image().equals("")) {
            // The question image path is relative and is resolved against Constant.BASE_URL.
            questionImage.setImageURI(Uri.parse(Constant.BASE_URL + currentQuestion.getQues_image()));
            questionImage.setVisibility(View.VISIBLE);
        } else {
            questionImage.setVisibility(View.GONE);
        }

        optionWebView1.loadDataWithBaseURL(null, htmlHead
                + currentQuestion.getOption1() + htmlTail, "text/html", "utf-8", null);
        optionWebView2.loadDataWithBaseURL(null, htmlHead
                + currentQuestion.getOption2() + htmlTail, "text/html", "utf-8", null);
        optionWebView3.loadDataWithBaseURL(null, htmlHead
                + currentQuestion.getOption3() + htmlTail, "text/html", "utf-8", null);
        optionWebView4.loadDataWithBaseURL(null, htmlHead
                + currentQuestion.getOption4() + htmlTail, "text/html", "utf-8", null);


        // A question with no saved radio selection has all radios cleared and is recorded as
        // skipped with status 0. So any question that has been displayed at least once counts as
        // skipped rather than unseen unless it is answered.
        if (currentQuestion.getRadioSelected() == -1) {
            optionRadio1.setChecked(false);
            optionRadio2.setChecked(false);
            optionRadio3.setChecked(false);
            optionRadio4.setChecked(false);

            int selected_radio_id = -1;
            int user_selected_option_id = 0;

            recordAnswer(selected_radio_id, user_selected_option_id);
        } else {

            // The saved value is a radio view id, so it is matched against the four R.id
            // constants; any other value leaves the radios unchanged.
            if (currentQuestion.getRadioSelected() == R.id.optionRadio1) {
                optionRadio1.setChecked(true);
            } else if (currentQuestion.getRadioSelected() == R.id.optionRadio2) {
                optionRadio2.setChecked(true);
            } else if (currentQuestion.getRadioSelected() == R.id.optionRadio3) {
                optionRadio3.setChecked(true);
            } else if (currentQuestion.getRadioSelected() == R.id.optionRadio4) {
                optionRadio4.setChecked(true);
            }
        }

    }

    /**
     * Jumps to the question at the given zero-based position, unless time has run out, in which
     * case the time-over dialog is shown and the index is left as it was.
     */
    public void getQuestionByNumber(int position) {

        if (timerText.getText().equals("00:00:00")) {
            showTimeOverDialog();
        } else {
            currentIndex = position;
            showQuestion();
        }

    }

    /**
     * Asks the user to confirm submission; the dialog can be dismissed, and it is kept in
     * submitDialog so other code can reach it.
     */
    public final void showSubmitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setCancelable(true);
        builder.setMessage("Are you sure want to submit?");
        // Code 0 marks this as the voluntary submit path, and code 1 in showTimeOverDialog marks
        // the time-over path, both handled by QuizTimerDialogClickListener.
        builder.setPositiveButton("Submit", new QuizTimerDialogClickListener(QuizQuestionNewActivity.this, 0));
        builder.setNegativeButton("Cancel", new DialogCancelListener(4));
        submitDialog = builder.create();
        submitDialog.show();

    }

    /**
     * Not cancelable, so once time is over the only way forward is the Submit button.
     */
    public final void showTimeOverDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(QuizQuestionNewActivity.this.activity);
        builder.setCancelable(false);
        builder.setTitle("Quiz time over");
        builder.setMessage("Please submit mock test and get result.");
        builder.setPositiveButton("Submit", new QuizTimerDialogClickListener(QuizQuestionNewActivity.this, 1));
        builder.create().show();
    }

    /**
     * Same gate as onBackPressed: the confirmation appears only while the timer text is not
     * 00:00:00.
     */
    public void submitQuiz() {

        if (!timerText.getText().equals("00:00:00")) {
            showSubmitDialog();
        }
    }

    /**
     * Static, so it operates on the passed activity's fields. It counts answer statuses, computes
     * marks and launches QuizResultActivity, then finishes this screen.
     */
    public static void submitResult(QuizQuestionNewActivity quizQuestionNewActivity) {

        quizQuestionNewActivity.skippedCount = 0;
        quizQuestionNewActivity.correctCount = 0;
        quizQuestionNewActivity.wrongCount = 0;
        quizQuestionNewActivity.unseenCount = 0;

        // Status -1 counts as unseen; recordAnswer never writes -1, so only questions whose status
        // was never set on this screen can land there.
        for (QuizQuestionModel question : (ArrayList<QuizQuestionModel>) quizQuestionNewActivity.questionList) {

            int selectedId = question.getSelectedId();
            if (selectedId == -1) {
                quizQuestionNewActivity.unseenCount++;
            } else if (selectedId == 0) {
                quizQuestionNewActivity.skippedCount++;
            } else if (selectedId == 1) {
                quizQuestionNewActivity.correctCount++;
            } else if (selectedId == 2) {
                quizQuestionNewActivity.wrongCount++;
            }
        }

        // Marks come from the intent strings, which must parse as doubles. For example, with
        // positive mark "2", negative mark "0.5" and 10 questions of which 6 are correct and 2
        // wrong, total is 20, correct marks are 12, the deduction is 1 and gained marks are 11;
        // skipped and unseen questions add nothing.
        quizQuestionNewActivity.totalMarks = Double.parseDouble(quizQuestionNewActivity.getIntent().getStringExtra("positive_mark")) * quizQuestionNewActivity.questionList.size();
        quizQuestionNewActivity.correctMarks = Double.parseDouble(quizQuestionNewActivity.getIntent().getStringExtra("positive_mark")) * quizQuestionNewActivity.correctCount;
        double wrongMarks = Double.parseDouble(quizQuestionNewActivity.getIntent().getStringExtra("negative_mark")) * quizQuestionNewActivity.wrongCount;
        quizQuestionNewActivity.gainedMarks = quizQuestionNewActivity.correctMarks - wrongMarks;

        JSONArray jsonQuestions = new JSONArray();
        for (int i = 0; i < quizQuestionNewActivity.questionList.size(); i++) {

            QuizQuestionModel question = (QuizQuestionModel) quizQuestionNewActivity.questionList.get(i);
            JSONObject jsonObject = new JSONObject();
            // A JSONException on one question is printed and the object is still appended,
            // possibly with fewer fields.
            try {
                jsonObject.put("question_id", question.getId());
                jsonObject.put("user_answer", question.getUserSelectedAnswer());
                jsonObject.put("answer_status", question.getSelectedId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonQuestions.put(jsonObject);
        }

        Intent i = new Intent(quizQuestionNewActivity.activity, QuizResultActivity.class);
        i.putExtra("jsonQuestionList", jsonQuestions.toString());
        i.putExtra("type", quizQuestionNewActivity.getIntent().getStringExtra("type"));
        i.putExtra("from", quizQuestionNewActivity.getIntent().getStringExtra("from"));
        i.putExtra("category_name", quizQuestionNewActivity.getIntent().getStringExtra("category_name"));
        i.putExtra("questionList", quizQuestionNewActivity.questionList);
        i.putExtra("quiz_id", quizQuestionNewActivity.getIntent().getStringExtra("quiz_id"));
        i.putExtra("quiz_name", quizQuestionNewActivity.getIntent().getStringExtra("quiz_name"));
        i.putExtra("positive_mark", quizQuestionNewActivity.getIntent().getStringExtra("positive_mark"));
        i.putExtra("negative_mark", quizQuestionNewActivity.getIntent().getStringExtra("negative_mark"));

        // All counts, times and marks are passed as strings; the times are whole seconds from
        // integer division of the millisecond fields.
        i.putExtra("total", String.valueOf(quizQuestionNewActivity.questionList.size()));
        i.putExtra("skipped", String.valueOf(quizQuestionNewActivity.skippedCount));
        i.putExtra("correct", String.valueOf(quizQuestionNewActivity.correctCount));
        i.putExtra("wrong", String.valueOf(quizQuestionNewActivity.wrongCount));
        i.putExtra("unseen", String.valueOf(quizQuestionNewActivity.unseenCount));
        i.putExtra("total_time", String.valueOf(quizQuestionNewActivity.quizDurationMillis / 1000));
        i.putExtra("remain_time", String.valueOf(quizQuestionNewActivity.remainingTimeMillis / 1000));
        i.putExtra("total_marks", String.valueOf(quizQuestionNewActivity.totalMarks));
        i.putExtra("gain_marks", String.valueOf(quizQuestionNewActivity.gainedMarks));
        quizQuestionNewActivity.finish();
        quizQuestionNewActivity.startActivity(i);
    }
}

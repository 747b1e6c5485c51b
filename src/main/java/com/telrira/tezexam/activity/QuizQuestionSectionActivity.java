/*
 * Runs a timed, multi-section multiple-choice quiz screen. onCreate reads the section list and
 * marking scheme from the launching intent, binds the views, attaches listener objects that each
 * receive this activity, opens section 0 at question 0 through showQuestion, and then starts the
 * countdown timer. The questions field always points at the list of the section being shown, and
 * currentQuestionIndex indexes into it. Each answer is stored on its question model as a status
 * code through saveAnswer. On submission, showResult tallies every section, computes marks,
 * serialises the answers to JSON and hands everything to QuizResultSectionActivity. The timer text
 * reading "00:00:00" is the signal, checked in several places, that time is over.
 */
package com.telrira.tezexam.activity;

import app.listeners.DialogCancelListener;
import app.listeners.LongClickBlocker;
import app.listeners.NextTabClickListener;
import app.listeners.QuizBookmarkListener;
import app.listeners.QuizSectionOption1CheckListener;
import app.listeners.QuizCountDownTimer;
import app.listeners.QuizExitDialogListener;
import app.listeners.QuizFirstOptionTouchCallback;
import app.listeners.QuizSectionOption2CheckListener;
import app.listeners.QuizSectionOption3CheckListener;
import app.listeners.QuizSectionOption4CheckListener;
import app.listeners.QuizOptionOneTouchCallback;
import app.listeners.QuizOptionTwoTouchCallback;
import app.listeners.QuizReviewClickListener;
import app.listeners.QuizSecondOptionTouchCallback;
import app.listeners.QuizSectionClickListener;
import app.listeners.QuizTabSelectedListener;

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
import com.google.android.material.tabs.TabLayout;
import com.telrira.tezexam.BaseScreenActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.model.QuizQuestionModel;
import com.telrira.tezexam.model.QuizQuestionSectionModel;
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

/**
 * Fields are public because the listener objects built in onCreate are given this activity and
 * work on its state directly.
 */
public class QuizQuestionSectionActivity extends BaseScreenActivity {
    /**
     * Set to this in onCreate; used as the Context for both dialogs and for the result intent.
     */
    public QuizQuestionSectionActivity activity;
    public RelativeLayout mainLayout;
    public Database database;
    public AppCompatTextView timerText, titleText, questionNumberText, positiveMarkText, negativeMarkText;
    public AppCompatImageView instructionIcon, bookmarkIcon, reviewIcon;
    public WebView instructionWebView, questionWebView;
    public WrapContentDraweeView questionImage;
    public LinearLayout optionLayout1, optionLayout2, optionLayout3, optionLayout4;
    public AppCompatRadioButton optionRadio1, optionRadio2, optionRadio3, optionRadio4;
    public WebView optionWebView1, optionWebView2, optionWebView3, optionWebView4;
    public AppCompatButton markButton, clearButton, submitButton, nextSectionButton, nextButton;
    public TabLayout sectionTabs;
    /**
     * Holds the question list of the current section only; showResult also reassigns it while
     * walking the sections, so afterwards it refers to the last section.
     */
    public ArrayList<QuizQuestionModel> questions;
    /**
     * Raw list whose elements are cast to QuizQuestionSectionModel wherever they are read; it
     * comes from the "questionsSectionList" intent extra.
     */
    public ArrayList sections;
    public QuizQuestionModel currentQuestion;
    public AlertDialog submitDialog;
    public int currentQuestionIndex = 0;
    public int currentSectionIndex = 0;
    /**
     * Quiz-wide tallies, reset to zero at the start of showResult.
     */
    public int totalQuestions, totalSkipped, totalWrong, totalUnseen, totalCorrect;
    /**
     * The section tallies are reset for each section inside showResult; sectionCount and
     * sectionQuestionCount drive button visibility in showQuestion.
     */
    public int sectionSkipped, sectionWrong, sectionUnseen, sectionCorrect, sectionCount, sectionQuestionCount;
    /**
     * Milliseconds: the "quiz_time" extra in seconds times 1000, so 600 becomes 600000.
     */
    public long totalTime = 0;
    public boolean loaded = true;
    public QuizCountDownTimer timer = null;
    /**
     * Starts equal to totalTime in onCreate and is sent to the result screen divided by 1000.
     */
    public long remainingTime = 0;
    /**
     * Comma-joined per-section values appended by showResult in section order, so three sections
     * produce values such as "4,2,6".
     */
    public String sectionIdsList = "", sectionNamesList = "", sectionSkippedList = "", sectionUnseenList = "", sectionCorrectList = "", sectionWrongList = "", sectionTotalList = "";
    public double totalMarks = 0.0, correctMarks = 0.0, gainMarks = 0.0;
    public String positiveMark, negativeMark;

    public final String htmlHead = "<html><head><style type=\"text/css\">img{display: inline;height: auto !important;width: 100%;max-width: 100%;}" +
            "@font-face{font-family: montserrat;src: url(\"file:///android_res/font/montserrat.ttf\")}" +
            "body{font-family: montserrat; color: #000000; text-align: justify; line-height:20px; font-size:15px;}</style></head><body>";
    public final String htmlTail = "</body></html>";

    /**
     * When the timer already shows zero this does nothing; the confirmation dialog appears only
     * while time remains.
     */
    public void submitQuiz() {
        if (!timerText.getText().equals("00:00:00")) {
            showSubmitDialog();
        }
    }

    /**
     * Builds a cancelable confirmation dialog; the Submit button's work is done by
     * QuizExitDialogListener with mode 0. The dialog is kept in submitDialog, unlike the time-over
     * dialog, which stays local.
     */
    public final void showSubmitDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setMessage("Are you sure want to submit?");
        alertDialogBuilder.setPositiveButton(
                "Submit",
                new QuizExitDialogListener(this, 0));

        alertDialogBuilder.setNegativeButton("Cancel", new DialogCancelListener(5));

        submitDialog = alertDialogBuilder.create();
        submitDialog.show();
    }

    /**
     * Static and given the activity explicitly, so callers outside the instance can trigger it. It
     * makes two passes over the sections, first counting statuses and building the comma lists,
     * then building one JSON object per question. It finishes the activity and opens the result
     * screen.
     */
    public static void showResult(QuizQuestionSectionActivity activity) {
        // The totals are zeroed so each call counts from scratch; the comma-joined strings are
        // only ever appended to.
        activity.totalSkipped = 0;
        activity.totalWrong = 0;
        activity.totalUnseen = 0;
        activity.totalCorrect = 0;
        activity.totalQuestions = 0;
        for (int i = 0; i < activity.sections.size(); i++) {
            // Each section is counted on its own before being appended to the lists.
            activity.sectionSkipped = 0;
            activity.sectionCorrect = 0;
            activity.sectionWrong = 0;
            activity.sectionUnseen = 0;
            QuizQuestionSectionModel sectionModel = (QuizQuestionSectionModel) activity.sections.get(i);
            activity.questions = sectionModel.getQuestions();
            // selectedId: -1 unseen, 0 skipped, 1 correct, 2 wrong
            for (QuizQuestionModel question : activity.questions) {
                activity.totalQuestions++;
                // A status outside -1, 0, 1 and 2 still raises totalQuestions but falls into no
                // bucket.
                int selectedId = question.getSelectedId();
                if (selectedId == -1) {
                    activity.totalUnseen++;
                    activity.sectionUnseen++;
                } else if (selectedId == 0) {
                    activity.totalSkipped++;
                    activity.sectionSkipped++;
                } else if (selectedId == 1) {
                    activity.totalCorrect++;
                    activity.sectionCorrect++;
                } else if (selectedId == 2) {
                    activity.totalWrong++;
                    activity.sectionWrong++;
                }
            }
            // The first section is appended without a leading comma, so sections A, B and C
            // produce "A,B,C".
            if (i == 0) {
                activity.sectionIdsList += sectionModel.getSection_id();
                activity.sectionNamesList += sectionModel.getSection();
                activity.sectionUnseenList += String.valueOf(activity.sectionUnseen);
                activity.sectionSkippedList += String.valueOf(activity.sectionSkipped);
                activity.sectionCorrectList += String.valueOf(activity.sectionCorrect);
                activity.sectionWrongList += String.valueOf(activity.sectionWrong);
                activity.sectionTotalList += String.valueOf(activity.questions.size());
            } else {
                activity.sectionIdsList += "," + sectionModel.getSection_id();
                activity.sectionNamesList += "," + sectionModel.getSection();
                activity.sectionUnseenList += "," + String.valueOf(activity.sectionUnseen);
                activity.sectionSkippedList += "," + String.valueOf(activity.sectionSkipped);
                activity.sectionCorrectList += "," + String.valueOf(activity.sectionCorrect);
                activity.sectionWrongList += "," + String.valueOf(activity.sectionWrong);
                activity.sectionTotalList += "," + String.valueOf(activity.questions.size());
            }
        }
        // Only correct and wrong answers affect the score. Example: a positive mark of 2, a
        // negative mark of 0.5, 10 questions, 6 correct and 2 wrong give totalMarks 20,
        // correctMarks 12, wrongMarks 1 and gainMarks 11. Both extras must be numeric strings, or
        // parseDouble throws.
        activity.totalMarks = Double.parseDouble(activity.getIntent().getStringExtra("positive_mark")) * activity.totalQuestions;
        activity.correctMarks = Double.parseDouble(activity.getIntent().getStringExtra("positive_mark")) * activity.totalCorrect;
        double wrongMarks = Double.parseDouble(activity.getIntent().getStringExtra("negative_mark")) * activity.totalWrong;
        activity.gainMarks = (activity.correctMarks - wrongMarks);

        // The JSON array lists questions in section order and then question order; answer_status
        // carries the same -1/0/1/2 code counted above.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < activity.sections.size(); i++) {
            QuizQuestionSectionModel sectionModel = (QuizQuestionSectionModel) activity.sections.get(i);
            activity.questions = sectionModel.getQuestions();
            for (int j = 0; j < activity.questions.size(); j++) {
                QuizQuestionModel questionModel = (QuizQuestionModel) activity.questions.get(j);
                JSONObject jsonObject = new JSONObject();
                // A JSONException is only printed, and the object is still added to the array even
                // if some fields were not put.
                try {
                    jsonObject.put("section_id", sectionModel.getSection_id());
                    jsonObject.put("question_id", questionModel.getId());
                    jsonObject.put("user_answer", questionModel.getUserSelectedAnswer());
                    jsonObject.put("answer_status", questionModel.getSelectedId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                jsonArray.put(jsonObject);
            }
        }
        // The section list goes through as a Serializable extra under "questionSectionList",
        // alongside the flat totals, which are all sent as strings.
        Intent intent = new Intent(activity.activity, QuizResultSectionActivity.class);
        intent.putExtra("jsonQuestionList", jsonArray.toString());
        intent.putExtra("type", activity.getIntent().getStringExtra("type"));
        intent.putExtra("from", activity.getIntent().getStringExtra("from"));
        intent.putExtra("category_name", activity.getIntent().getStringExtra("category_name"));
        intent.putExtra("questionSectionList", activity.sections);
        intent.putExtra("quiz_id", activity.getIntent().getStringExtra("quiz_id"));
        intent.putExtra("quiz_name", activity.getIntent().getStringExtra("quiz_name"));
        intent.putExtra("positive_mark", activity.getIntent().getStringExtra("positive_mark"));
        intent.putExtra("negative_mark", activity.getIntent().getStringExtra("negative_mark"));
        intent.putExtra("total", String.valueOf(activity.totalQuestions));
        intent.putExtra("skipped", String.valueOf(activity.totalSkipped));
        intent.putExtra("correct", String.valueOf(activity.totalCorrect));
        intent.putExtra("wrong", String.valueOf(activity.totalWrong));
        intent.putExtra("unseen", String.valueOf(activity.totalUnseen));
        // Integer division from milliseconds to whole seconds, so 90500 becomes "90".
        intent.putExtra("total_time", String.valueOf(activity.totalTime / 1000));
        intent.putExtra("remain_time", String.valueOf(activity.remainingTime / 1000));
        intent.putExtra("total_marks", String.valueOf(activity.totalMarks));
        intent.putExtra("gain_marks", String.valueOf(activity.gainMarks));
        // QUIZ SECTION DATA
        intent.putExtra("sec_name", activity.sectionNamesList);
        intent.putExtra("sec_id", activity.sectionIdsList);
        intent.putExtra("sec_unseen_ques", activity.sectionUnseenList);
        intent.putExtra("sec_skip_ques", activity.sectionSkippedList);
        intent.putExtra("sec_correct_ques", activity.sectionCorrectList);
        intent.putExtra("sec_wrong_ques", activity.sectionWrongList);
        intent.putExtra("sec_total_ques", activity.sectionTotalList);

        // finish() removes this screen from the back stack, so pressing back on the result screen
        // does not return to the quiz; the start request is still honoured after finish.
        activity.finish();
        activity.startActivity(intent);
    }

    /**
     * id is the checked radio's view id, or -1 to clear; answer is the chosen option's number. -1
     * records status 0 (skipped) with answer 0. Otherwise the answer is compared with the parsed
     * answer of the question already held in currentQuestion, which showQuestion sets. For
     * example, a stored answer of "3" and a choice of 3 give status 1; a choice of 2 gives status
     * 2.
     */
    public final void saveAnswer(int id, int answer) {
        if (id == -1) {
            currentQuestion = (QuizQuestionModel) questions.get(currentQuestionIndex);
            currentQuestion.setSelectedId(0);
            currentQuestion.setUserSelectedAnswer(0);
            currentQuestion.setRadioSelected(-1);
        } else if (answer == Integer.parseInt(currentQuestion.getAnswer())) {
            currentQuestion = (QuizQuestionModel) questions.get(currentQuestionIndex);
            currentQuestion.setSelectedId(1);
            currentQuestion.setUserSelectedAnswer(answer);
            currentQuestion.setRadioSelected(id);
        } else {
            currentQuestion = (QuizQuestionModel) questions.get(currentQuestionIndex);
            currentQuestion.setSelectedId(2);
            currentQuestion.setUserSelectedAnswer(answer);
            currentQuestion.setRadioSelected(id);
        }
    }

    /**
     * Requires questions, sectionQuestionCount and currentSectionIndex to describe the current
     * section. It refreshes the buttons, header, HTML content, image and radio state for
     * questions[currentQuestionIndex].
     */
    public final void showQuestion() {
        currentQuestion = (QuizQuestionModel) questions.get(currentQuestionIndex);
        // Button visibility depends on the position of the section and of the question within it
        if (sectionCount == 1) {
            nextSectionButton.setVisibility(View.GONE);
            if (sectionQuestionCount == 1) {
                nextButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
            } else if (currentQuestionIndex == sectionQuestionCount - 1) {
                nextButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
            } else if (currentQuestionIndex == 0) {
                submitButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            } else {
                submitButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            }
        } else {
            // The last of several sections behaves like a single section: Submit appears on its
            // final question.
            if (currentSectionIndex == sectionCount - 1) {
                nextSectionButton.setVisibility(View.GONE);
                if (sectionQuestionCount == 1) {
                    nextButton.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);
                } else if (currentQuestionIndex == sectionQuestionCount - 1) {
                    nextButton.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);
                } else if (currentQuestionIndex == 0) {
                    submitButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                } else {
                    submitButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                }
            } else if (currentSectionIndex == 0) {
                if (sectionQuestionCount == 1) {
                    nextButton.setVisibility(View.GONE);
                    submitButton.setVisibility(View.GONE);
                    nextSectionButton.setVisibility(View.VISIBLE);
                } else if (currentQuestionIndex == sectionQuestionCount - 1) {
                    nextButton.setVisibility(View.GONE);
                    submitButton.setVisibility(View.GONE);
                    nextSectionButton.setVisibility(View.VISIBLE);
                } else if (currentQuestionIndex == 0) {
                    submitButton.setVisibility(View.GONE);
                    nextSectionButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                } else {
                    submitButton.setVisibility(View.GONE);
                    nextSectionButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                }
            } else {
                submitButton.setVisibility(View.GONE);
                if (sectionQuestionCount == 1) {
                    nextButton.setVisibility(View.GONE);
                    nextSectionButton.setVisibility(View.VISIBLE);
                } else if (currentQuestionIndex == sectionQuestionCount - 1) {
                    nextButton.setVisibility(View.GONE);
                    nextSectionButton.setVisibility(View.VISIBLE);
                } else if (currentQuestionIndex == 0) {
                    nextSectionButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                } else {
                    nextSectionButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // Numbering is 1-based and restarts in each section, so index 0 shows "1".
        questionNumberText.setText((currentQuestionIndex + 1) + "");
        if (currentQuestion.getIsBookmark() == 0) {
            bookmarkIcon.setImageDrawable(getResources().getDrawable(R.drawable.bookmark));
        } else {
            bookmarkIcon.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_filled));
        }
        // On a section's last question there is no next question to advance to, so the label drops
        // "& Next".
        if (currentQuestionIndex == sectionQuestionCount - 1) {
            if (currentQuestion.getIsReviewmark() == 1) {
                markButton.setText("Unmark");
            } else {
                markButton.setText("Mark");
            }
        } else {
            if (currentQuestion.getIsReviewmark() == 1) {
                markButton.setText("Unmark & Next");
            } else {
                markButton.setText("Mark & Next");
            }
        }
        questionWebView.loadDataWithBaseURL(null, htmlHead + currentQuestion.getQuestion() + htmlTail, "text/html", "utf-8", null);
        loaded = true;

        instructionWebView.setVisibility(View.GONE);
        // The instruction view is hidden on every question change; only the icon is shown, and
        // only when the question has instruction text.
        if (currentQuestion.getInstruction().equals("")) {
            instructionIcon.setVisibility(View.GONE);
        } else {
            instructionWebView.loadDataWithBaseURL(null, htmlHead + currentQuestion.getInstruction() + htmlTail, "text/html", "utf-8", null);
            instructionIcon.setVisibility(View.VISIBLE);
        }
        if (!currentQuestion.getQues_image().equals("")) {
            // The question image path is relative and gets prefixed with Constant.BASE_URL.
            questionImage.setImageURI(Uri.parse(Constant.BASE_URL + currentQuestion.getQues_image()));
            questionImage.setVisibility(View.VISIBLE);
        } else {
            questionImage.setVisibility(View.GONE);
        }
        optionWebView1.loadDataWithBaseURL(null, htmlHead + currentQuestion.getOption1() + htmlTail, "text/html", "utf-8", null);
        optionWebView2.loadDataWithBaseURL(null, htmlHead + currentQuestion.getOption2() + htmlTail, "text/html", "utf-8", null);
        optionWebView3.loadDataWithBaseURL(null, htmlHead + currentQuestion.getOption3() + htmlTail, "text/html", "utf-8", null);
        optionWebView4.loadDataWithBaseURL(null, htmlHead + currentQuestion.getOption4() + htmlTail, "text/html", "utf-8", null);
        // radioSelected holds the view id of the checked radio, or -1. A question shown with
        // nothing selected is cleared and recorded through saveAnswer(-1, 0), so its status moves
        // from -1 (unseen) to 0 (skipped) just by being displayed.
        if (currentQuestion.getRadioSelected() == -1) {
            optionRadio1.setChecked(false);
            optionRadio2.setChecked(false);
            optionRadio3.setChecked(false);
            optionRadio4.setChecked(false);
            saveAnswer(-1, 0);
        } else if (currentQuestion.getRadioSelected() == R.id.option_radio_1) {
            optionRadio1.setChecked(true);
        } else if (currentQuestion.getRadioSelected() == R.id.option_radio_2) {
            optionRadio2.setChecked(true);
        } else if (currentQuestion.getRadioSelected() == R.id.option_radio_3) {
            optionRadio3.setChecked(true);
        } else if (currentQuestion.getRadioSelected() == R.id.option_radio_4) {
            optionRadio4.setChecked(true);
        }
    }

    /**
     * pos indexes the current section's list. Once time is over, the jump is refused and the
     * time-over dialog is shown instead.
     */
    public void getQuestionByNumber(int pos) {
        if (timerText.getText().equals("00:00:00")) {
            showTimeOverDialog();
        } else {
            currentQuestionIndex = pos;
            showQuestion();
        }
    }

    /**
     * Not cancelable and with a single Submit button, so after time runs out the only way on is
     * QuizExitDialogListener with mode 1.
     */
    public final void showTimeOverDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("Quiz time over");
        alertDialogBuilder.setMessage("Please submit mock test and get result.");
        alertDialogBuilder.setPositiveButton(
                "Submit",
                new QuizExitDialogListener(this, 1));
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * super is never called, so back never closes the quiz directly. It asks for submission while
     * time remains and does nothing after time is over.
     */
    @Override
    public void onBackPressed() {
        if (!timerText.getText().equals("00:00:00")) {
            showSubmitDialog();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_question_section);
        activity = this;

        // The banner AdView sits inside an included layout, so it is found through that container.
        AdView adView = findViewById(R.id.layoutMessageBannerads).findViewById(R.id.adViewBannerads);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        CustomProgressDialog.getProgressDialog(activity);
        new DisplayMessage();
        database = new Database(activity);

        mainLayout = findViewById(R.id.layoutMain);
        timerText = findViewById(R.id.textTimer);
        titleText = findViewById(R.id.textTitle);
        questionNumberText = findViewById(R.id.textQuestionNumber);
        positiveMarkText = findViewById(R.id.textPositiveMark);
        negativeMarkText = findViewById(R.id.textNegativeMark);
        instructionIcon = findViewById(R.id.imageInstruction);
        bookmarkIcon = findViewById(R.id.imageBookmark);
        reviewIcon = findViewById(R.id.imageReview);
        instructionWebView = findViewById(R.id.webViewInstruction);
        questionWebView = findViewById(R.id.webViewQuestion);
        questionImage = findViewById(R.id.imageQuestion);
        optionLayout1 = findViewById(R.id.layoutOption1);
        optionLayout2 = findViewById(R.id.layoutOption2);
        optionLayout3 = findViewById(R.id.layoutOption3);
        optionLayout4 = findViewById(R.id.layoutOption4);
        optionRadio1 = findViewById(R.id.option_radio_1);
        optionRadio2 = findViewById(R.id.option_radio_2);
        optionRadio3 = findViewById(R.id.option_radio_3);
        optionRadio4 = findViewById(R.id.option_radio_4);
        optionWebView1 = findViewById(R.id.webViewOption1);
        optionWebView2 = findViewById(R.id.webViewOption2);
        optionWebView3 = findViewById(R.id.webViewOption3);
        optionWebView4 = findViewById(R.id.webViewOption4);
        markButton = findViewById(R.id.buttonMark);
        clearButton = findViewById(R.id.buttonClear);
        nextButton = findViewById(R.id.buttonNext);
        nextSectionButton = findViewById(R.id.buttonNextSection);
        submitButton = findViewById(R.id.buttonSubmit);
        sectionTabs = findViewById(R.id.layoutTabs);

        // Each option WebView gets its own touch callback built with this activity, wrapped in
        // WebViewTouchClickListener.
        optionWebView1.setOnTouchListener(new WebViewTouchClickListener(activity, new QuizFirstOptionTouchCallback(this)));
        optionWebView2.setOnTouchListener(new WebViewTouchClickListener(activity, new QuizSecondOptionTouchCallback(this)));
        optionWebView3.setOnTouchListener(new WebViewTouchClickListener(activity, new QuizOptionOneTouchCallback(this)));
        optionWebView4.setOnTouchListener(new WebViewTouchClickListener(activity, new QuizOptionTwoTouchCallback(this)));
        // Long presses on option content are suppressed three ways for each WebView: a
        // LongClickBlocker, setLongClickable(false) and no haptic feedback.
        optionWebView1.setOnLongClickListener(new LongClickBlocker(16));
        optionWebView1.setLongClickable(false);
        optionWebView1.setHapticFeedbackEnabled(false);
        optionWebView2.setOnLongClickListener(new LongClickBlocker(17));
        optionWebView2.setLongClickable(false);
        optionWebView2.setHapticFeedbackEnabled(false);
        optionWebView3.setOnLongClickListener(new LongClickBlocker(18));
        optionWebView3.setLongClickable(false);
        optionWebView3.setHapticFeedbackEnabled(false);
        optionWebView4.setOnLongClickListener(new LongClickBlocker(19));
        optionWebView4.setLongClickable(false);
        optionWebView4.setHapticFeedbackEnabled(false);
        // The list must hold at least one section, because sections.get(0) is read further down.
        sections = (ArrayList) getIntent().getSerializableExtra("questionsSectionList");
        sectionCount = sections.size();
        // The multiplication is done in int before widening to long.
        totalTime = getIntent().getIntExtra("quiz_time", 0) * 1000;
        positiveMark = getIntent().getStringExtra("positive_mark");
        negativeMark = getIntent().getStringExtra("negative_mark");
        titleText.setText(getIntent().getStringExtra("quiz_name") + "-" + getIntent().getStringExtra("category_name"));
        positiveMarkText.setText("+" + positiveMark);
        negativeMarkText.setText("-" + negativeMark);
        // Tabs are added in list order, so a tab's position equals its section index.
        for (int i = 0; i < sections.size(); i++) {
            QuizQuestionSectionModel sectionModel = (QuizQuestionSectionModel) sections.get(i);
            sectionTabs.addTab(sectionTabs.newTab().setText(sectionModel.getSection()));
        }

        optionRadio1.setOnCheckedChangeListener(new QuizSectionOption1CheckListener(this));

        optionRadio2.setOnCheckedChangeListener(new QuizSectionOption2CheckListener(this));

        optionRadio3.setOnCheckedChangeListener(new QuizSectionOption3CheckListener(this));

        optionRadio4.setOnCheckedChangeListener(new QuizSectionOption4CheckListener(this));

        // One QuizSectionClickListener class serves several controls, told apart by the integer
        // passed: 0 clear, 1 instruction, 2 next, 3 mark, 4 submit.
        clearButton.setOnClickListener(new QuizSectionClickListener(this, 0));

        instructionIcon.setOnClickListener(new QuizSectionClickListener(this, 1));

        bookmarkIcon.setOnClickListener(new QuizBookmarkListener(this));

        sectionTabs.addOnTabSelectedListener(new QuizTabSelectedListener(this));

        nextSectionButton.setOnClickListener(new NextTabClickListener(this));

        nextButton.setOnClickListener(new QuizSectionClickListener(this, 2));

        markButton.setOnClickListener(new QuizSectionClickListener(this, 3));

        submitButton.setOnClickListener(new QuizSectionClickListener(this, 4));

        reviewIcon.setOnClickListener(new QuizReviewClickListener(this));

        // The section state must be set before showQuestion, which reads questions,
        // sectionQuestionCount and currentSectionIndex.
        currentSectionIndex = 0;
        questions = ((QuizQuestionSectionModel) sections.get(0)).getQuestions();
        sectionQuestionCount = questions.size();
        currentQuestionIndex = 0;
        showQuestion();
        // The main layout is made visible only after the first question has been populated.
        mainLayout.setVisibility(View.VISIBLE);

        // The timer is created with the full duration and mode 2, and it starts last, after the
        // first question is already on screen.
        remainingTime = totalTime;
        timer = new QuizCountDownTimer(this, totalTime, 2);
        timer.start();
    }
}

/*
 * Shows the score screen after a quiz or test. onCreate reads the counts, marks and times passed
 * in the Intent extras. It turns them into fractions, a percentage, a grade and per-category bars,
 * and fills the views. It then either saves the report to the server or fetches the quiz rank,
 * with a QuizRankResponseListener handling the reply. The static setupPieChart, takeScreenshot and
 * saveBitmap read fields that onCreate sets, so they are meant to run after it; the last two turn
 * the captureView layout into a JPEG file.
 */
package com.telrira.tezexam.activity;

import app.listeners.ApiParams;
import app.listeners.QuizRankResponseListener;
import app.listeners.QuizResultClickListener;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.card.MaterialCardView;
import com.google.common.base.B_2;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class QuizResultActivity extends BaseActivity {
    public AppCompatTextView correctText, wrongText, unansweredText, marksText, timeText, percentText, gradeText;
    public AppCompatTextView percentCenterText, quizNameText, userNameText, headerText;
    public AppCompatTextView correctPercentText, wrongPercentText, skippedPercentText, totalText;
    public PieChart pieChart;
    public RelativeLayout captureView, correctLayout, solutionLayout, wrongLayout, skippedLayout;
    /**
     * Holds this same activity so that code run from listeners and static helpers can reach its
     * views and fields.
     */
    public QuizResultActivity activity;
    public NestedScrollView scrollView;
    /**
     * Each count and time here is a numeric string taken from the Intent; onCreate parses them
     * with Integer.parseInt or Double.parseDouble, so a missing or non-numeric extra throws there.
     */
    public String correct, wrong, skipped, unseen, totalQuestions, totalMarks, gainMarks, totalTime, remainTime, correctFraction, wrongFraction, unansweredFraction, marksFraction, timeTaken, percentString;
    public String quizName, notes, grade;
    /**
     * Stays 0 when the gained marks are negative; otherwise it holds gained over total times 100.
     */
    public double percent = 0;
    public ProgressDialog progressDialog;
    public ProgressBar correctProgress, wrongProgress, skippedProgress;
    public SessionManager sessionManager;
    /**
     * Raw list read from the serializable "questionList" extra; nothing in this activity reads its
     * elements.
     */
    public ArrayList questionList;

    // Formats a number of seconds as h:mm:ss, or m:ss when under an hour
    public final String formatTime(int seconds) {
        // Splits the total into seconds left over and whole minutes, then into hours once there
        // are 60 or more minutes. For example, 3725 becomes hr 1, min 2 and sec 5, and both 2 and
        // 5 go through padNumber because they are under 10. Another example: 75 becomes "1:"
        // followed by 15.
        String time;
        int sec = seconds % 60;
        int min = seconds / 60;
        if (min >= 60) {
            int hr = min / 60;
            min = min % 60;
            if (min < 10) {
                time = hr + ":" + ApiParams.padNumber(min, "0") + ":";
            } else {
                time = hr + ":" + min + ":";
            }
            if (sec < 10) {
                time = time + ApiParams.padNumber(sec, "0");
            } else {
                time = time + sec;
            }
        } else {
            // Under an hour the minutes are never padded, so 450 seconds gives "7:30".
            time = min + ":";
            if (sec < 10) {
                time = time + ApiParams.padNumber(sec, "0");
            } else {
                time = time + sec;
            }
        }
        return time;
    }

    @Override
    public void onBackPressed() {
        // Only delegates, so back behaves exactly as in BaseActivity.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The "type" extra must be present: equals is called on the returned string, so a missing
        // extra throws NullPointerException. Value "1" titles the screen as a test, and any other
        // value titles it as a quiz.
        if (getIntent().getStringExtra("type").equals("1")) {
            getSupportActionBar().setTitle("Test Result");
        } else {
            getSupportActionBar().setTitle("Quiz Result");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity = QuizResultActivity.this;
        RelativeLayout adaptiveLayout = findViewById(R.id.adaptiveLayout);
        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        sessionManager = new SessionManager(activity);
        headerText = findViewById(R.id.headerText);
        captureView = findViewById(R.id.captureView);
        scrollView = findViewById(R.id.scrollView);
        quizNameText = findViewById(R.id.quizNameText);
        userNameText = findViewById(R.id.userNameText);
        correctText = findViewById(R.id.correctText);
        wrongText = findViewById(R.id.wrongText);
        unansweredText = findViewById(R.id.unansweredText);
        marksText = findViewById(R.id.marksText);
        timeText = findViewById(R.id.timeText);
        percentText = findViewById(R.id.percentText);
        gradeText = findViewById(R.id.gradeText);
        totalText = findViewById(R.id.totalText);
        pieChart = findViewById(R.id.pieChart);
        correctLayout = findViewById(R.id.correctLayout);
        solutionLayout = findViewById(R.id.solutionLayout);
        wrongLayout = findViewById(R.id.wrongLayout);
        skippedLayout = findViewById(R.id.skipLayout);
        correctPercentText = findViewById(R.id.correctPercentText);
        wrongPercentText = findViewById(R.id.wrongPercentText);
        skippedPercentText = findViewById(R.id.skippedPercentText);
        correctProgress = findViewById(R.id.correctProgress);
        wrongProgress = findViewById(R.id.wrongProgress);
        skippedProgress = findViewById(R.id.skipProgress);
        MaterialCardView materialCardView = findViewById(R.id.materialCardView);
        totalQuestions = getIntent().getStringExtra("total");
        skipped = getIntent().getStringExtra("skipped");
        unseen = getIntent().getStringExtra("unseen");
        correct = getIntent().getStringExtra("correct");
        wrong = getIntent().getStringExtra("wrong");
        totalMarks = getIntent().getStringExtra("total_marks");
        gainMarks = getIntent().getStringExtra("gain_marks");
        totalTime = getIntent().getStringExtra("total_time");
        remainTime = getIntent().getStringExtra("remain_time");
        quizName = getIntent().getStringExtra("quiz_name");
        questionList = (ArrayList) getIntent().getSerializableExtra("questionList");
        // Skipped and unseen questions are added together as "unanswered": 3 skipped plus 2 unseen
        // out of 20 shows "5/20".
        unansweredFraction = (Integer.parseInt(skipped) + Integer.parseInt(unseen)) + "/" + totalQuestions;
        correctFraction = correct + "/" + totalQuestions;
        wrongFraction = wrong + "/" + totalQuestions;
        // Negative totals, as with negative marking, are shown as 0 marks and 0 percent rather
        // than below zero.
        if (Double.parseDouble(gainMarks) < 0) {
            marksFraction = "0/" + totalMarks;
            percent = 0;
        } else {
            marksFraction = gainMarks + "/" + totalMarks;
            percent = (Double.parseDouble(gainMarks) / Double.parseDouble(totalMarks)) * 100;
        }
        // Time used is total minus remaining seconds, shown over the total: 600 and 150 give
        // formatTime(450), that is "7:30", then a slash and formatTime(600).
        timeTaken = formatTime(Integer.parseInt(totalTime) - Integer.parseInt(remainTime)) + "/" + formatTime(Integer.parseInt(totalTime));
        // Locale.ENGLISH keeps the decimal point a dot on every device: 45 of 60 marks gives
        // "75.00%".
        percentString = String.format(Locale.ENGLISH, "%.2f", percent) + "%";
        // Boundaries belong to the lower band, so exactly 33 is "Bad" and 33.5 is "Good". 75 falls
        // in "Better". A percent above 100 matches no branch, so grade keeps its previous value,
        // which is null on first creation.
        if (percent >= 0 && percent <= 33) {
            grade = "Bad";
        } else if ((percent) > 33 && (percent) <= 60) {
            grade = "Good";
        } else if ((percent) > 60 && (percent) <= 80) {
            grade = "Better";
        } else if ((percent) > 80 && (percent) <= 100) {
            grade = "Excellent";
        }
        quizNameText.setText(quizName);
        // The name comes from the details SessionManager keeps for the logged-in user, not from
        // the Intent.
        userNameText.setText(sessionManager.getUserDetails().get("name"));
        correctText.setText(correctFraction);
        wrongText.setText(wrongFraction);
        unansweredText.setText(unansweredFraction);
        marksText.setText(marksFraction);
        timeText.setText(timeTaken);
        percentText.setText(percentString);
        gradeText.setText(grade);

        // Each share is divided by the total question count. A total of "0" makes these doubles
        // NaN or Infinity rather than throwing.
        double correctPercent = (Double.parseDouble(correct) / Double.parseDouble(totalQuestions)) * 100;
        double wrongPercent = (Double.parseDouble(wrong) / Double.parseDouble(totalQuestions)) * 100;
        double skippedPercent = (Double.parseDouble(String.valueOf(Integer.parseInt(skipped) + Integer.parseInt(unseen))) / Double.parseDouble(totalQuestions)) * 100;

        // "%.0f" rounds to whole percent, so 1 of 3 correct shows "33%" and 7 of 20 shows "35%".
        correctPercentText.setText(String.format(Locale.ENGLISH, "%.0f", correctPercent).concat("%"));
        wrongPercentText.setText(String.format(Locale.ENGLISH, "%.0f", wrongPercent).concat("%"));
        skippedPercentText.setText(String.format(Locale.ENGLISH, "%.0f", skippedPercent).concat("%"));

        // The bars use raw question counts against a max of the question total, so they match the
        // rounded percent texts without any scaling.
        correctProgress.setMax(Integer.parseInt(totalQuestions));
        wrongProgress.setMax(Integer.parseInt(totalQuestions));
        skippedProgress.setMax(Integer.parseInt(totalQuestions));

        correctProgress.setProgress(Integer.parseInt(correct));
        wrongProgress.setProgress(Integer.parseInt(wrong));
        skippedProgress.setProgress(Integer.parseInt(String.valueOf(Integer.parseInt(skipped) + Integer.parseInt(unseen))));


        // The "from" extra must be present, because equals is called on it. When it is "list", the
        // full result, including the JSON solution string, is posted to SAVE_REPORT_QUIZ.
        // Otherwise only quiz_id is sent to GET_QUIZ_RANK. The listener gets mode 0 or 1 to match
        // the request.
        if (getIntent().getStringExtra("from").equals("list")) {
            HashMap<String, String> jsonParams = ApiParams.getParams(progressDialog);
            jsonParams.put("type", getIntent().getStringExtra("type"));
            jsonParams.put("quiz_solution", getIntent().getStringExtra("jsonQuestionList"));
            jsonParams.put("quiz_id", getIntent().getStringExtra("quiz_id"));
            jsonParams.put("quiz_name", quizName);
            jsonParams.put("total_ques", totalQuestions);
            jsonParams.put("correct_ques", correct);
            jsonParams.put("wrong_ques", wrong);
            // Skipped and unseen go to the server as separate counts, unlike the combined figure
            // on screen.
            jsonParams.put("skip_ques", skipped);
            jsonParams.put("unseen_ques", unseen);
            jsonParams.put("total_marks", totalMarks);
            jsonParams.put("gain_marks", gainMarks);
            jsonParams.put("total_time", getIntent().getStringExtra("total_time"));
            jsonParams.put("remain_time", getIntent().getStringExtra("remain_time"));
            new VolleyApi(activity, Constant.SAVE_REPORT_QUIZ, jsonParams, new QuizRankResponseListener(this, 0)).getResponse();
        } else {
            HashMap<String, String> jsonParams = ApiParams.getParams(progressDialog);
            jsonParams.put("quiz_id", getIntent().getStringExtra("quiz_id"));
            new VolleyApi(activity, Constant.GET_QUIZ_RANK, jsonParams, new QuizRankResponseListener(this, 1)).getResponse();
        }
        // Each category panel gets a QuizResultClickListener with its own index, 0 to 3, so one
        // listener class can tell which panel was tapped.
        correctLayout.setOnClickListener(new QuizResultClickListener(this, 0));
        wrongLayout.setOnClickListener(new QuizResultClickListener(this, 1));
        skippedLayout.setOnClickListener(new QuizResultClickListener(this, 2));
        solutionLayout.setOnClickListener(new QuizResultClickListener(this, 3));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same path as the system back button. The item is still
        // passed on to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads correct, wrong, skipped and unseen from the activity, so it must run after onCreate
     * has filled those fields.
     */
    public static void setupPieChart(QuizResultActivity activity) {
        // Slices show the raw question counts, not percentages, and entry labels are hidden, so
        // the legend below the chart is the only key.
        activity.pieChart.setUsePercentValues(false);
        activity.pieChart.getDescription().setEnabled(false);
        activity.pieChart.setRotationAngle(0);
        activity.pieChart.setRotationEnabled(true);
        activity.pieChart.setHighlightPerTapEnabled(true);
        activity.pieChart.animateXY(1000, 1000);
        activity.pieChart.setDrawEntryLabels(false);
        Legend l = activity.pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setWordWrapEnabled(true);
        ArrayList<PieEntry> value = new ArrayList<>();
        // Entry order must match the colors array: green for correct, pink for wrong, yellow for
        // skipped. Skipped again includes unseen questions.
        value.add(new PieEntry(Float.parseFloat(activity.correct), "correct", 0));
        value.add(new PieEntry(Float.parseFloat(activity.wrong), "wrong", 1));
        value.add(new PieEntry(Float.parseFloat(String.valueOf(Integer.parseInt(activity.skipped) + Integer.parseInt(activity.unseen))), "skipped", 2));
        PieDataSet pieDataSet = new PieDataSet(value, "Result");
        int[] colors = {Color.rgb(40, 205, 120), Color.rgb(255, 65, 130), Color.rgb(255, 200, 55)};
        ArrayList<Integer> colorList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            colorList.add(colors[i]);
        }
        pieDataSet.setColors(colorList);
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new B_2(5));
        pieData.setValueTextSize(12f);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
        activity.pieChart.setData(pieData);
        // Clears any highlighted slice before invalidate redraws the chart with the new data.
        activity.pieChart.highlightValues(null);
        activity.pieChart.invalidate();
    }


    public Bitmap takeScreenshot() {
        // The bitmap takes the view's current size, so this must run after layout. A width or
        // height of 0 makes Bitmap.createBitmap throw IllegalArgumentException. Drawing onto a
        // Canvas backed by the bitmap captures the whole view, including any part scrolled out of
        // sight.
        captureView.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(captureView.getWidth(), captureView.getHeight(), Bitmap.Config.ARGB_8888);
        captureView.draw(new Canvas(b));
        return b;
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into the app's external pictures folder. Returns
     * null when the file cannot be created or written.
     */
    public File saveBitmap(final Bitmap mResultBitmap) {
        File pictureFileDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File pictureFile = null;
        try {
            // The current time in milliseconds is used as the file name prefix, and createTempFile
            // adds a unique suffix. If getExternalFilesDir returns null, createTempFile falls back
            // to the system temp directory.
            pictureFile = File.createTempFile(System.currentTimeMillis() + "", ".jpg", pictureFileDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (pictureFile == null) {
            return null;
        }


        FileOutputStream fos = null;
        boolean saved = false;
        try {
            fos = new FileOutputStream(pictureFile);
            saved = mResultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (Exception error) {
            // Any exception during compress or flush marks the write as failed.
            saved = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception error) {
                    // A failed close also counts as a failure, since buffered bytes may not have
                    // reached the file.
                    saved = false;
                }
            }
        }
        if (!saved) {
            // Removes the partly written file so that a failed save leaves no broken JPEG behind.
            pictureFile.delete();
            return null;
        }


        return pictureFile;
    }

}

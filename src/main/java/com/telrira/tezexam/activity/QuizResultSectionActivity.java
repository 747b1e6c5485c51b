/*
 * Shows the outcome of a finished quiz or test from counts and marks that arrive as string extras
 * in the launching Intent. onCreate parses them into a score, percentage, grade, elapsed time and
 * per-category percentages, then fills text views and progress bars. Per-section values arrive as
 * comma-separated strings; they are split into parallel arrays that the inner SectionResultAdapter
 * indexes by row position. Depending on the "from" extra, onCreate then sends either a save-report
 * request or a rank request through VolleyApi. The static setupPieChart reads the activity's count
 * fields, so it only works after onCreate has set them.
 */
package com.telrira.tezexam.activity;

import app.listeners.QuizResultSectionClickListener;
import app.listeners.QuizResultVolleyListener;
import app.listeners.ApiParams;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class QuizResultSectionActivity extends BaseActivity {
   /**
    * Parallel arrays split from comma-separated extras. Index i in each array refers to the same
    * section as secNames[i], and the adapter relies on that alignment.
    */
   public String[] secCorrectQues;
   public RelativeLayout contentLayout;
   public String correctQues;
   public String timeString;
   public RelativeLayout correctLayout;
   public ProgressBar correctProgressBar;
   /**
    * Self-reference handed to helpers and listeners that need both a Context and this concrete
    * activity type.
    */
   public QuizResultSectionActivity activity;
   public RecyclerView sectionList;
   public String remainTime;
   public AppCompatTextView headerText;
   public String percentString;
   public PieChart pieChart;
   public String[] secNames;
   public String skippedQues;
   public String unseenQues;
   public String grade;
   public ProgressDialog progressDialog;
   public String wrongQues;
   public AppCompatTextView scoreText;
   public String totalMarks;
   public String[] secTotalQues;
   public AppCompatTextView quizNameText;
   public String[] secWrongQues;
   public NestedScrollView scrollView;
   public AppCompatTextView gradeText;
   /**
    * Raw list taken from the "questionSectionList" serializable extra. Nothing in the code shown
    * here reads it.
    */
   public ArrayList questionSections;
   public String quizName;
   public String totalQues;
   public String gainMarks;
   public ProgressBar wrongProgressBar;
   public String[] secSkipQues;
   public String[] secUnseenQues;
   public String totalTime;
   public AppCompatTextView userNameText;
   public RelativeLayout wrongLayout;
   public String scoreString;
   public String scoreLabel;
   /**
    * Stays 0 when gained marks are negative; otherwise it is recomputed in onCreate before the
    * grade is chosen.
    */
   public double percentage = 0;
   public RelativeLayout unseenLayout;
   public RelativeLayout skippedLayout;
   public AppCompatTextView correctPercentText;
   public AppCompatTextView summaryText;
   public AppCompatTextView wrongPercentText;
   public SessionManager sessionManager;
   public ProgressBar skippedProgressBar;
   public AppCompatTextView skippedPercentText;
   public AppCompatTextView timeText;
   public AppCompatTextView percentText;

   @Override
   public void onBackPressed() {

      super.onBackPressed();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_quiz_result_section);

      Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);

      // A "type" of "1" marks a test and gives the title "Test Result"; any other value is titled
      // as a quiz.
      if (getIntent().getStringExtra("type").equals("1")) {
         getSupportActionBar().setTitle("Test Result");
      } else {
         getSupportActionBar().setTitle("Quiz Result");
      }
      // Shows the up arrow, which onOptionsItemSelected sends to onBackPressed.
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      activity = this;
      RelativeLayout adContainer = findViewById(R.id.adContainer);

      progressDialog = CustomProgressDialog.getProgressDialog(activity);
      sessionManager = new SessionManager(activity);

      headerText = findViewById(R.id.text_quiz_name);
      contentLayout = findViewById(R.id.layout_content);
      scrollView = findViewById(R.id.scrollView);
      quizNameText = findViewById(R.id.text1);
      userNameText = findViewById(R.id.text2);
      scoreText = findViewById(R.id.text3);
      timeText = findViewById(R.id.text4);
      percentText = findViewById(R.id.text5);
      gradeText = findViewById(R.id.text6);
      summaryText = findViewById(R.id.text_summary);
      pieChart = findViewById(R.id.chart_ques);
      correctLayout = findViewById(R.id.layout_correct);
      unseenLayout = findViewById(R.id.layout_total);
      wrongLayout = findViewById(R.id.layout_wrong);
      skippedLayout = findViewById(R.id.layout_skipped);
      correctPercentText = findViewById(R.id.text_correct);
      wrongPercentText = findViewById(R.id.text_wrong);
      skippedPercentText = findViewById(R.id.text_skipped);
      correctProgressBar = findViewById(R.id.progressBar_correct);
      wrongProgressBar = findViewById(R.id.progressBar_wrong);
      skippedProgressBar = findViewById(R.id.progressBar_skipped);

      MaterialCardView viewReviewCard = findViewById(R.id.card_viewReview);

      // Every count and mark arrives as a String and is parsed below, so each must hold a number.
      totalQues = getIntent().getStringExtra("total");
      skippedQues = getIntent().getStringExtra("skipped");
      unseenQues = getIntent().getStringExtra("unseen");
      correctQues = getIntent().getStringExtra("correct");
      wrongQues = getIntent().getStringExtra("wrong");
      totalMarks = getIntent().getStringExtra("total_marks");
      gainMarks = getIntent().getStringExtra("gain_marks");
      totalTime = getIntent().getStringExtra("total_time");
      remainTime = getIntent().getStringExtra("remain_time");
      quizName = getIntent().getStringExtra("quiz_name");

      // split(",") keeps inner empty fields but drops trailing ones. Each of these six arrays must
      // have at least as many entries as secNames, because the adapter reads them all by the same
      // position.
      secNames = getIntent().getStringExtra("sec_name").split(",");
      secTotalQues = getIntent().getStringExtra("sec_total_ques").split(",");
      secCorrectQues = getIntent().getStringExtra("sec_correct_ques").split(",");
      secWrongQues = getIntent().getStringExtra("sec_wrong_ques").split(",");
      secSkipQues = getIntent().getStringExtra("sec_skip_ques").split(",");
      secUnseenQues = getIntent().getStringExtra("sec_unseen_ques").split(",");

      questionSections = (ArrayList) getIntent().getSerializableExtra("questionSectionList");

      // A negative gain is shown as a score of 0 with 0%. For example, gain "-2" of "20" gives
      // "0/20", which is then graded "Bad". Otherwise a gain of "15" of "20" gives "15/20" and
      // 75.0%.
      if (Double.parseDouble(gainMarks) < 0) {
         scoreString = "0" + "/" + totalMarks;
         percentage = 0.0;
      } else {
         scoreString = gainMarks + "/" + totalMarks;
         percentage = (Double.parseDouble(gainMarks) / Double.parseDouble(totalMarks)) * 100;
      }
      // Shows the time used against the time allowed, both in seconds. For example, total 600 and
      // remaining 150 give formatTime(450) "/" formatTime(600); 450 becomes 7 minutes and 30
      // seconds.
      timeString = formatTime(Integer.parseInt(totalTime) - Integer.parseInt(remainTime)) + "/" + formatTime(Integer.parseInt(totalTime));
      // Uses Locale.ENGLISH so the decimal point does not depend on device settings. 75.0 prints
      // as "75.00%".
      percentString = String.format(Locale.ENGLISH, "%.2f", percentage).concat("%");

      // The ranges run from the bottom up: up to 33 is "Bad", up to 60 "Good", up to 80 "Better",
      // up to 100 "Excellent". The example's 75.0 falls in "Better".
      if (percentage >= 0.0 && percentage <= 33.0) {
         grade = "Bad";
      } else if (percentage > 33.0 && percentage <= 60.0) {
         grade = "Good";
      } else if (percentage > 60.0 && percentage <= 80.0) {
         grade = "Better";
      } else if (percentage > 80.0 && percentage <= 100.0) {
         grade = "Excellent";
      }

      quizNameText.setText(quizName);
      userNameText.setText(sessionManager.getUserDetails().get("name"));
      scoreText.setText(scoreString);
      timeText.setText(timeString);
      percentText.setText(percentString);
      gradeText.setText(grade);

      // Each share is a fraction of all questions, rounded by "%.0f" below. For example, with 20
      // questions, 12 correct, 5 wrong, 2 skipped and 1 unseen, this gives 60%, 25% and 15%.
      double correctPercentage = (Double.parseDouble(correctQues) / Double.parseDouble(totalQues)) * 100.0;
      double wrongPercentage = (Double.parseDouble(wrongQues) / Double.parseDouble(totalQues)) * 100.0;
      // Skipped and unseen questions are merged into one "skipped" figure, both here and in the
      // chart and the section rows.
      int total = Integer.parseInt(skippedQues) + Integer.parseInt(unseenQues);
      double skippedPercentage = (Double.parseDouble(String.valueOf(total)) / Double.parseDouble(totalQues)) * 100.0;
      correctPercentText.setText(String.format(Locale.ENGLISH, "%.0f", correctPercentage).concat("%"));
      wrongPercentText.setText(String.format(Locale.ENGLISH, "%.0f", wrongPercentage).concat("%"));
      skippedPercentText.setText(String.format(Locale.ENGLISH, "%.0f", skippedPercentage).concat("%"));

      // Every bar is scaled to the total question count, so each bar's progress is a raw count
      // rather than a percentage.
      correctProgressBar.setMax(Integer.parseInt(totalQues));
      wrongProgressBar.setMax(Integer.parseInt(totalQues));
      skippedProgressBar.setMax(Integer.parseInt(totalQues));
      correctProgressBar.setProgress(Integer.parseInt(correctQues));
      wrongProgressBar.setProgress(Integer.parseInt(wrongQues));
      skippedProgressBar.setProgress(Integer.parseInt(String.valueOf(total)));

      sectionList = findViewById(R.id.section_list);
      sectionList.setNestedScrollingEnabled(false);
      sectionList.setLayoutManager(new LinearLayoutManager(activity));
      // The adapter is an inner class, so it reads the sec* arrays set above; they must be filled
      // before the list first binds.
      SectionResultAdapter adapter = new SectionResultAdapter(activity);
      sectionList.setAdapter(adapter);

      // Opened right after a quiz: save the report; otherwise only fetch the rank
      if (getIntent().getStringExtra("from").equals("list")) {
         // Both branches build their request from the same ApiParams.createParams(progressDialog)
         // base. The listener's second argument, 0 or 1, tells apart the save response from the
         // rank response.
         HashMap<String, String> params = ApiParams.createParams(progressDialog);
         params.put("type", getIntent().getStringExtra("type"));
         // The full answer list arrives as a ready-made string in "jsonQuestionList" and is
         // forwarded unchanged.
         params.put("quiz_solution", getIntent().getStringExtra("jsonQuestionList"));
         params.put("quiz_id", getIntent().getStringExtra("quiz_id"));
         params.put("quiz_name", quizName);
         params.put("total_ques", totalQues);
         params.put("correct_ques", correctQues);
         params.put("wrong_ques", wrongQues);
         params.put("skip_ques", skippedQues);
         params.put("unseen_ques", unseenQues);
         params.put("sec_id", getIntent().getStringExtra("sec_id"));
         // Section fields go to the server as the original comma-separated strings, not the split
         // arrays.
         params.put("sec_name", getIntent().getStringExtra("sec_name"));
         params.put("sec_unseen_ques", getIntent().getStringExtra("sec_unseen_ques"));
         params.put("sec_skip_ques", getIntent().getStringExtra("sec_skip_ques"));
         params.put("sec_correct_ques", getIntent().getStringExtra("sec_correct_ques"));
         params.put("sec_wrong_ques", getIntent().getStringExtra("sec_wrong_ques"));
         params.put("sec_total_ques", getIntent().getStringExtra("sec_total_ques"));
         params.put("total_marks", totalMarks);
         params.put("gain_marks", gainMarks);
         params.put("total_time", getIntent().getStringExtra("total_time"));
         params.put("remain_time", getIntent().getStringExtra("remain_time"));

         new VolleyApi(activity, Constant.SAVE_REPORT_QUIZ, params, new QuizResultVolleyListener(this, 0))
                 .getResponse();
      } else {
         HashMap<String, String> params = ApiParams.createParams(progressDialog);
         params.put("quiz_id", getIntent().getStringExtra("quiz_id"));

         new VolleyApi(activity, Constant.GET_QUIZ_RANK, params, new QuizResultVolleyListener(this, 1))
                 .getResponse();
      }

      // The indexes 0 to 3 match the correct, wrong, skipped and unseen layouts. Note that
      // unseenLayout is bound to R.id.layout_total.
      correctLayout.setOnClickListener(new QuizResultSectionClickListener(this, 0));
      wrongLayout.setOnClickListener(new QuizResultSectionClickListener(this, 1));
      skippedLayout.setOnClickListener(new QuizResultSectionClickListener(this, 2));
      unseenLayout.setOnClickListener(new QuizResultSectionClickListener(this, 3));
   }

   /**
    * Shows one row per section name, with values taken from the activity's parallel arrays at the
    * same position.
    */
   public class SectionResultAdapter extends RecyclerView.Adapter {

      public final LayoutInflater inflater;

      public SectionResultAdapter(Context context) {
         inflater = LayoutInflater.from(context);
      }

      @Override
      public int getItemCount() {
         // Row count comes only from secNames, so the shorter arrays set the limit for safe
         // indexing.
         return secNames.length;
      }

      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         QuizInfoViewHolder viewHolder = (QuizInfoViewHolder) holder;
         viewHolder.titleView.setText(secNames[position]);
         viewHolder.subtitleView.setText(secTotalQues[position]);
         viewHolder.questionView.setText(secCorrectQues[position]);
         viewHolder.answerView.setText(secWrongQues[position]);
         // The last column shows skipped plus unseen, matching the merged "skipped" figure in the
         // summary. For example, "2" and "1" show "3".
         int total = Integer.parseInt(secSkipQues[position]) + Integer.parseInt(secUnseenQues[position]);
         viewHolder.explanationView.setText(total + "");
      }

      @NonNull
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         // attachToRoot is false because the RecyclerView itself adds the row to the parent.
         View viewItem = inflater.inflate(R.layout.item_quiz_info, parent, false);
         QuizInfoViewHolder holder = new QuizInfoViewHolder(viewItem);
         holder.titleView = viewItem.findViewById(R.id.tv_info_title);
         holder.subtitleView = viewItem.findViewById(R.id.tv_info_subtitle);
         holder.questionView = viewItem.findViewById(R.id.tv_total_ques);
         holder.answerView = viewItem.findViewById(R.id.tv_right_ans);
         holder.explanationView = viewItem.findViewById(R.id.tv_wrong_ans);
         return holder;
      }
   }

   /**
    * Builds a three-slice chart of correct, wrong and merged skipped counts, reading the string
    * counts that onCreate stores on the activity.
    */
   public static void setupPieChart(QuizResultSectionActivity activity) {

      // With percent values off, the slices show raw counts, which the B_2(6) formatter below then
      // formats.
      activity.pieChart.setUsePercentValues(false);
      activity.pieChart.getDescription().setEnabled(false);
      activity.pieChart.setRotationAngle(0);
      activity.pieChart.setRotationEnabled(true);
      activity.pieChart.setHighlightPerTapEnabled(true);
      activity.pieChart.animateXY(1000, 1000);
      // Entry labels are hidden on the slices; the legend set up below names them instead.
      activity.pieChart.setDrawEntryLabels(false);

      Legend legend = activity.pieChart.getLegend();
      legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
      legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
      legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
      legend.setDrawInside(false);
      legend.setWordWrapEnabled(true);

      ArrayList<PieEntry> entries = new ArrayList<>();
      entries.add(new PieEntry(Float.parseFloat(activity.correctQues), "correct", 0));
      entries.add(new PieEntry(Float.parseFloat(activity.wrongQues), "wrong", 1));
      int total = Integer.parseInt(activity.skippedQues) + Integer.parseInt(activity.unseenQues);
      entries.add(new PieEntry(Float.parseFloat(String.valueOf(total)), "skipped", 2));

      PieDataSet dataSet = new PieDataSet(entries, "Result");
      // The colours are applied in entry order: green for correct, pink for wrong and yellow for
      // skipped.
      int[] MY_COLORS = {Color.rgb(40, 205, 120), Color.rgb(255, 65, 130), Color.rgb(255, 200, 55)};
      ArrayList<Integer> colors = new ArrayList<>();
      for (int c : MY_COLORS) colors.add(c);
      dataSet.setColors(colors);
      PieData data = new PieData(dataSet);
      data.setValueFormatter(new B_2(6));
      data.setValueTextSize(12f);
      data.setValueTextColor(Color.WHITE);
      data.setValueTypeface(Typeface.DEFAULT_BOLD);
      activity.pieChart.setData(data);
      // Clearing highlights and invalidating makes the chart redraw with the new data and no slice
      // selected.
      activity.pieChart.highlightValues(null);
      activity.pieChart.invalidate();
   }

   /**
    * Splits a number of seconds into minutes and seconds, adding an hours part only at 60 minutes
    * or more. For example, 3725 gives 62 minutes, so 1 hour, 2 minutes and 5 seconds. Any part
    * below 10 that follows a colon goes through ApiParams.padNumber with "0".
    */
   public final String formatTime(int secondsRemaining) {
      String finalTimerString = "";
      int seconds = secondsRemaining % 60;
      int minutes = secondsRemaining / 60;

      if (minutes >= 60) {
         int hours = minutes / 60;
         minutes = minutes % 60;
         finalTimerString = hours + ":";
         // Minutes are padded only in the hours form; without hours, the minutes part is printed
         // as is.
         finalTimerString = finalTimerString + ((minutes < 10) ? ApiParams.padNumber(minutes, "0") : minutes) + ":";
         finalTimerString = finalTimerString + ((seconds < 10) ? ApiParams.padNumber(seconds, "0") : seconds);
      } else {
         finalTimerString = minutes + ":";
         finalTimerString = finalTimerString + ((seconds < 10) ? ApiParams.padNumber(seconds, "0") : seconds);
      }
      return finalTimerString;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Handle item selection
      if (item.getItemId() == android.R.id.home) {
         onBackPressed();
      }
      return super.onOptionsItemSelected(item);
   }

}

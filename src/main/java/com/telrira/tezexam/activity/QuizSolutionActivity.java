/*
 * Shows the answer review for a finished quiz or test one question at a time, using a question
 * list passed in the launching intent. showQuestion renders the chosen question's text,
 * instruction, options and explanation into WebViews, wrapping each in htmlPrefix and htmlSuffix.
 * It then sets the option icons by comparing the user's answer with the correct one.
 * QuestionsNumberAdapter draws the numbered strip, colouring each cell from the question's
 * selectedId and marking the cell at currentPosition. Buttons and toggles get listener objects
 * that are handed this activity, which is why its views and state are public fields.
 */
package com.telrira.tezexam.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.QuizSolutionClickListener;
import app.listeners.QuizSolutionNextListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseScreenActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.model.QuizQuestionModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.WrapContentDraweeView;

import java.util.ArrayList;

public class QuizSolutionActivity extends BaseScreenActivity {


    /**
     * showQuestion resets isInstructionHidden to true for every question, in step with the
     * instruction view it hides and the "Show Instruction" label it sets.
     */
    public boolean isInstructionHidden = true, isSolutionShown, isReviewMode, isExplanationShown;


    public WebView questionView;
    public WrapContentDraweeView questionImage;
    public RecyclerView questionNumberList;
    public QuestionsNumberAdapter questionNumberAdapter;
    public RelativeLayout rootLayout;
    public QuizSolutionActivity activity;
    public ProgressDialog progressDialog;
    public DisplayMessage displayMessage;
    public AlertDialog alertDialog;

    public AppCompatImageView option1Icon, option2Icon, option3Icon, option4Icon, explanationToggle;
    public WebView option1View, option2View, option3View, option4View, instructionView, explanationView;
    public AppCompatButton nextButton, previousButton;
    public AppCompatTextView instructionToggleText;
    public QuizQuestionModel currentQuestion;
    /**
     * questionCount is fixed from the intent list in onCreate and sizes the strip. showQuestion
     * takes its index as an argument and never writes currentPosition, so the strip's marker only
     * follows the shown question if whoever calls showQuestion keeps the two equal.
     */
    public int questionCount, currentPosition = 0;
    /**
     * Raw list of QuizQuestionModel objects; each read casts the element.
     */
    public ArrayList questions;

    public final String htmlPrefix = "<html><head><style type=\"text/css\">" +
            "img{display: inline;height: auto !important;width: 100%;max-width: 100%;}" +
            "@font-face{font-family: montserrat;src: url(\"file:///android_res/font/montserrat.ttf\")}" +
            "body{font-family: montserrat; color: #000000; text-align: justify; line-height:" +
            "20px; font-size:15px;}</style></head><body>";
    public final String htmlSuffix = "</body></html>";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_solution);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // The intent must carry a "type" string: "1" gives the test title and any other value the
        // quiz title, while a missing extra makes getStringExtra return null and this call throw.
        if (intent.getStringExtra("type").equals("1")) {
            getSupportActionBar().setTitle("Test Solution");
        } else {
            getSupportActionBar().setTitle("Quiz Solution");

        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        activity = QuizSolutionActivity.this;
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The ad view sits inside the included banner layout, so it is found in two steps.
        AdView mAdView = findViewById(R.id.banner_ad).findViewById(R.id.test_ad);
        mAdView.loadAd(adRequest);
        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        displayMessage = new DisplayMessage();
        rootLayout = findViewById(R.id.rootLayout);
        questionView = findViewById(R.id.question_view);
        questionImage = findViewById(R.id.question_image);
        option1Icon = findViewById(R.id.option1_icon);
        option2Icon = findViewById(R.id.option2_icon);
        option3Icon = findViewById(R.id.option3_icon);
        option4Icon = findViewById(R.id.option4_icon);
        option1View = findViewById(R.id.option1_view);
        option2View = findViewById(R.id.option2_view);
        option3View = findViewById(R.id.option3_view);
        option4View = findViewById(R.id.option4_view);
        nextButton = findViewById(R.id.next_button);
        previousButton = findViewById(R.id.previous_button);
        explanationToggle = findViewById(R.id.explanation_toggle);
        instructionToggleText = findViewById(R.id.instruction_text_toggle);
        instructionView = findViewById(R.id.instruction_view);
        explanationView = findViewById(R.id.explanation_view);

        // The question list must be present and hold at least one question, because
        // showQuestion(0) below reads element 0.
        questions = (ArrayList) intent.getSerializableExtra("questionList");
        questionCount = questions.size();
        questionNumberList = findViewById(R.id.question_number_list);
        // The adapter must exist before showQuestion runs, since showQuestion ends by calling
        // notifyDataSetChanged on it.
        questionNumberAdapter = new QuestionsNumberAdapter();
        questionNumberList.setAdapter(questionNumberAdapter);
        showQuestion(0);
        // previousButton steps forward, so a single question hides it.
        if (questionCount == 1) {
            previousButton.setVisibility(View.GONE);
        }
        // The same listener class serves both toggles; the integer passed with this activity is 0
        // for the explanation icon and 1 for the instruction text.
        explanationToggle.setOnClickListener(new QuizSolutionClickListener(this, 0));
        previousButton.setOnClickListener(new SolutionNextListener(this));
        nextButton.setOnClickListener(new QuizSolutionNextListener(this));
        instructionToggleText.setOnClickListener(new QuizSolutionClickListener(this, 1));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Adapter for the question-number strip; it reads questions, questionCount and currentPosition
     * straight from the enclosing activity.
     */
    public class QuestionsNumberAdapter extends RecyclerView.Adapter<SolutionQuestionNumberViewHolder> {
        public final QuizSolutionActivity activity = QuizSolutionActivity.this;
        public final LayoutInflater inflater = LayoutInflater.from(activity);


        /**
         * Giving every position its own view type stops RecyclerView from reusing a cell made for
         * one position at another, since holders are pooled per view type.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public SolutionQuestionNumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View holderView = inflater.inflate(R.layout.gird_ques_number_view, parent, false);
            return new SolutionQuestionNumberViewHolder(this, holderView);
        }


        @Override
        public void onBindViewHolder(@NonNull SolutionQuestionNumberViewHolder holder, int position) {
            QuizQuestionModel question = (QuizQuestionModel) questions.get(position);
            holder.numberView.setText(String.valueOf(position + 1));

            // selectedId -1 or 0 gives the neutral background, 1 green and 2 red; any other value
            // leaves whatever background the cell already has. All three branches use the same
            // text colour.
            if (question.getSelectedId() == -1 || question.getSelectedId() == 0) {
                holder.numberView.setBackgroundResource(R.drawable.item_section_background);
                holder.numberView.setTextColor(activity.getResources().getColor(R.color.section_color_text));
            } else if (question.getSelectedId() == 1) {
                holder.numberView.setBackgroundResource(R.drawable.item_section_answer_green);
                holder.numberView.setTextColor(activity.getResources().getColor(R.color.section_color_text));
            } else if (question.getSelectedId() == 2) {
                holder.numberView.setBackgroundResource(R.drawable.item_section_answer_red);
                holder.numberView.setTextColor(activity.getResources().getColor(R.color.section_color_text));
            }

            // Only the cell at currentPosition shows its status icon; because showQuestion calls
            // notifyDataSetChanged, every cell is rebound and the marker can move after each
            // question change.
            if (position == currentPosition) {
                holder.statusIcon.setVisibility(View.VISIBLE);
            } else {
                holder.statusIcon.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return questionCount;
        }
    }

    /**
     * Puts the correct-answer icon on one option: "1", "2" and "3" map to the first three, and any
     * other string, "4" included, falls through to option 4.
     */
    public final void markCorrectOption(String correctAnswer) {
        if (correctAnswer.equals("1"))
            option1Icon.setImageResource(R.drawable.image_correct_answer);
        else if (correctAnswer.equals("2"))
            option2Icon.setImageResource(R.drawable.image_correct_answer);
        else if (correctAnswer.equals("3"))
            option3Icon.setImageResource(R.drawable.image_correct_answer);
        else
            option4Icon.setImageResource(R.drawable.image_correct_answer);
    }

    /**
     * Renders the question at position, which must be within 0 to questionCount-1. Icons are
     * cleared first, since each branch below sets at most two of them and marks from the previous
     * question would otherwise remain.
     */
    public final void showQuestion(int position) {

        option1Icon.setImageResource(0);
        option2Icon.setImageResource(0);
        option3Icon.setImageResource(0);
        option4Icon.setImageResource(0);

        currentQuestion = (QuizQuestionModel) questions.get(position);
        // A null base URL makes the WebView use about:blank as the page's base, so the fragment is
        // loaded with no page origin of its own.
        questionView.loadDataWithBaseURL(null, htmlPrefix + currentQuestion.getQuestion() + htmlSuffix, "text/html", "utf-8", null);

        // Each question starts with its instruction collapsed, whatever state the previous
        // question left.
        isInstructionHidden = true;
        instructionToggleText.setText("Show Instruction");
        instructionView.setVisibility(View.GONE);

        // An empty instruction hides the toggle and skips loading, so the hidden instructionView
        // keeps the previous question's text until a non-empty one replaces it.
        if (currentQuestion.getInstruction().equals("")) {
            instructionToggleText.setVisibility(View.GONE);
        } else {
            instructionView.loadDataWithBaseURL(null, htmlPrefix + currentQuestion.getInstruction() + htmlSuffix, "text/html", "utf-8", null);
            instructionToggleText.setVisibility(View.VISIBLE);
        }

        // ques_image holds a path appended to Constant.BASE_URL; an empty string hides the image
        // view instead.
        if (!currentQuestion.getQues_image().equals("")) {
            questionImage.setImageURI(Uri.parse(Constant.BASE_URL + currentQuestion.getQues_image()));
            questionImage.setVisibility(View.VISIBLE);
        } else
            questionImage.setVisibility(View.GONE);
        option1View.loadDataWithBaseURL(null, htmlPrefix + currentQuestion.getOption1() + htmlSuffix, "text/html", "utf-8", null);
        option2View.loadDataWithBaseURL(null, htmlPrefix + currentQuestion.getOption2() + htmlSuffix, "text/html", "utf-8", null);
        option3View.loadDataWithBaseURL(null, htmlPrefix + currentQuestion.getOption3() + htmlSuffix, "text/html", "utf-8", null);
        option4View.loadDataWithBaseURL(null, htmlPrefix + currentQuestion.getOption4() + htmlSuffix, "text/html", "utf-8", null);
        // The explanation is loaded for every question; this method does not change its
        // visibility.
        explanationView.loadDataWithBaseURL(null, htmlPrefix + currentQuestion.getExplanation() + htmlSuffix, "text/html", "utf-8", null);

        String userAnswer;
        String correctAnswer = currentQuestion.getAnswer();


        // The selected answer is turned into a string so it can be compared with the string
        // answer. Example: user 2 with answer "3" gives option 2 the wrong icon and option 3 the
        // correct-answer icon; user 3 with answer "3" gives only option 3 the correct icon; user 0
        // marks just the correct option. A value outside 0 to 4 leaves all four icons blank.
        userAnswer = String.valueOf(currentQuestion.getUserSelectedAnswer());
        if (userAnswer.equals("0")) {
            markCorrectOption(correctAnswer);
        } else if (userAnswer.equals("1")) {
            if (userAnswer.equals(correctAnswer)) {
                option1Icon.setImageResource(R.drawable.image_correct);
            } else {
                option1Icon.setImageResource(R.drawable.image_wrong);
                markCorrectOption(correctAnswer);
            }
        } else if (userAnswer.equals("2")) {
            if (userAnswer.equals(correctAnswer)) {
                option2Icon.setImageResource(R.drawable.image_correct);
            } else {
                option2Icon.setImageResource(R.drawable.image_wrong);
                markCorrectOption(correctAnswer);

            }
        } else if (userAnswer.equals("3")) {
            if (userAnswer.equals(correctAnswer)) {
                option3Icon.setImageResource(R.drawable.image_correct);
            } else {
                option3Icon.setImageResource(R.drawable.image_wrong);
                markCorrectOption(correctAnswer);

            }
        } else if (userAnswer.equals("4")) {
            if (userAnswer.equals(correctAnswer)) {
                option4Icon.setImageResource(R.drawable.image_correct);
            } else {
                option4Icon.setImageResource(R.drawable.image_wrong);
                markCorrectOption(correctAnswer);

            }
        }
        // Rebinds the whole strip so colours and the current marker reflect the new state.
        questionNumberAdapter.notifyDataSetChanged();

    }

}

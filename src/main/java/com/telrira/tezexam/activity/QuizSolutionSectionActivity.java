/*
 * Shows the answer review for a quiz or test whose questions are grouped into sections, with one
 * tab per section and a numbered strip for the current section. questions holds only the current
 * section's list, and sectionQuestionCount, questionOffset and currentQuestionIndex describe that
 * list; they must be updated together before showCurrentQuestion and the adapter read them.
 * showCurrentQuestion sets which of the four navigation buttons are visible, renders the question
 * as HTML, and marks the user's answer against the correct one. Tab selection, buttons and toggles
 * use listener objects given this activity, so its state is public.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.QuizSolutionDialogClickListener;
import app.listeners.QuizSolutionNextTabListener;
import app.listeners.QuizSolutionPreviousItemListener;
import app.listeners.QuizSolutionPreviousTabListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.telrira.tezexam.BaseScreenActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.model.QuizQuestionModel;
import com.telrira.tezexam.model.QuizQuestionSectionModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.WrapContentDraweeView;

import java.util.ArrayList;

public class QuizSolutionSectionActivity extends BaseScreenActivity {


    /**
     * isInstructionHidden is set back to true each time showCurrentQuestion runs, together with
     * the hidden instruction view and its toggle label.
     */
    public boolean isInstructionHidden = true, isTestSubmitted, isSectionReviewed, isSectionLocked;


    /**
     * currentQuestionIndex counts within the current section, not across the whole test.
     * questionOffset is added to each strip number so numbering continues across sections: with an
     * offset of 10, the cell at position 0 reads 11.
     */
    public int sectionCount, sectionQuestionCount, currentQuestionIndex,
            questionOffset, currentSectionIndex;
    /**
     * sections is the full list of QuizQuestionSectionModel from the intent; questions is replaced
     * by the chosen section's question list.
     */
    public ArrayList questions, sections;
    public WebView questionView;
    public WrapContentDraweeView questionImage;
    public RecyclerView questionNumberList;
    public QuestionsNumberAdapter questionNumberAdapter;
    public TabLayout sectionTabs;
    public RelativeLayout rootLayout;
    public QuizSolutionSectionActivity activity;
    public ProgressDialog progressDialog;
    public DisplayMessage displayMessage;


    public AppCompatImageView option1Icon, option2Icon, option3Icon, option4Icon, explanationToggle;
    public WebView option1View, option2View, option3View, option4View, instructionView, explanationView;
    public AppCompatButton nextButton, previousButton, previousSectionButton, nextSectionButton;
    public AppCompatTextView instructionToggleText;
    public QuizQuestionModel currentQuestionModel;
    public AlertDialog alertDialog;

    /**
     * Wraps each HTML fragment before it is loaded: images scale to the view's width keeping their
     * aspect ratio, and body text uses the montserrat font read from app resources.
     */
    public final String htmlPrefix = "<html><head><style type=\"text/css\">" +
            "img{display: inline;height: auto !important;width: 100%;max-width: 100%;}" +
            "@font-face{font-family: montserrat;src: url(\"file:///android_res/font/montserrat.ttf\")}" +
            "body{font-family: montserrat; color: #000000; text-align: justify; line-height:" +
            "20px; font-size:15px;}</style></head><body>";
    public final String htmlSuffix = "</body></html>";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_solution_section);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // A "type" extra of "1" selects the test title and anything else the quiz title; the extra
        // must be present, or equals is called on null.
        if (intent.getStringExtra("type").equals("1")) {
            getSupportActionBar().setTitle("Test Solution");
        } else {
            getSupportActionBar().setTitle("Quiz Solution");

        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        activity = QuizSolutionSectionActivity.this;
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The ad view is nested in the included banner layout and has its own id here.
        AdView mAdView = findViewById(R.id.banner_ad).findViewById(R.id.test_section_ad);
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
        sectionTabs = findViewById(R.id.tabs);
        nextButton = findViewById(R.id.next_button);
        previousButton = findViewById(R.id.previous_button);
        previousSectionButton = findViewById(R.id.previous_section);
        nextSectionButton = findViewById(R.id.next_section);
        explanationToggle = findViewById(R.id.explanation_toggle);
        instructionToggleText = findViewById(R.id.instruction_text_toggle);
        instructionView = findViewById(R.id.instruction_view);
        explanationView = findViewById(R.id.explanation_view);

        // The section list must be present and non-empty, since section 0's questions are read at
        // the end of onCreate.
        sections = (ArrayList) intent.getSerializableExtra("questionSectionList");
        sectionCount = sections.size();

        questionNumberList = findViewById(R.id.question_number_list);
        // The strip scrolls horizontally and does not pass nested scrolling to its parents.
        questionNumberList.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        questionNumberList.setLayoutManager(linearLayoutManager);
        questionNumberAdapter = new QuestionsNumberAdapter();
        // The adapter is attached while sectionQuestionCount is still 0, so it reports no items
        // and never reads the null questions list until the state is set below.
        questionNumberList.setAdapter(questionNumberAdapter);

        // Tabs are added in list order, so a tab's index equals its section's index in sections.
        for (int i = 0; i < sections.size(); i++) {
            QuizQuestionSectionModel sec = (QuizQuestionSectionModel) sections.get(i);
            sectionTabs.addTab(sectionTabs.newTab().setText(sec.getSection()));
        }


        // Registered after the tabs exist: TabLayout selects the first tab it is given, and since
        // no listener is attached yet that initial selection raises no callback; section 0 is
        // instead loaded directly below.
        sectionTabs.addOnTabSelectedListener(new SectionTabSelectedListener(this));


        nextButton.setOnClickListener(new QuizSolutionPreviousItemListener(this));

        previousButton.setOnClickListener(new SectionNextListener(this));

        // The two toggles share one listener class, told apart by 1 for the explanation icon and 2
        // for the instruction text.
        explanationToggle.setOnClickListener(new QuizSolutionDialogClickListener(this, 1));

        instructionToggleText.setOnClickListener(new QuizSolutionDialogClickListener(this, 2));

        previousSectionButton.setOnClickListener(new QuizSolutionNextTabListener(this));

        nextSectionButton.setOnClickListener(new QuizSolutionPreviousTabListener(this));

        // Starting state for section 0; these fields must be set before notifyDataSetChanged and
        // showCurrentQuestion, since both read questions and sectionQuestionCount. The offset is 0
        // because no questions come before the first section.
        currentSectionIndex = 0;
        questions = ((QuizQuestionSectionModel) sections.get(0)).getQuestions();
        sectionQuestionCount = questions.size();
        questionOffset = 0;
        currentQuestionIndex = 0;
        questionNumberAdapter.notifyDataSetChanged();
        showCurrentQuestion();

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
     * Strip adapter over the current section only; it reads questions, sectionQuestionCount,
     * questionOffset and currentQuestionIndex from the activity.
     */
    public class QuestionsNumberAdapter extends RecyclerView.Adapter<SectionQuestionNumberViewHolder> {
        public final QuizSolutionSectionActivity activity = QuizSolutionSectionActivity.this;
        public final LayoutInflater inflater = LayoutInflater.from(activity);


        /**
         * A distinct view type per position keeps RecyclerView from reusing one position's cell at
         * another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public SectionQuestionNumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View holderView = inflater.inflate(R.layout.gird_ques_number_view, parent, false);
            return new SectionQuestionNumberViewHolder(this, holderView);
        }


        @Override
        public void onBindViewHolder(@NonNull SectionQuestionNumberViewHolder holder, int position) {
            QuizQuestionModel question = (QuizQuestionModel) questions.get(position);
            // Example: with questionOffset 10, the third cell (position 2) shows 13.
            holder.numberView.setText(String.valueOf(questionOffset + position + 1));

            // selectedId -1 or 0 gives the neutral background, 1 green and 2 red; other values
            // leave the cell's background as it was.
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

            // The marker compares against the section-local index, so it appears in the current
            // section's strip only.
            if (position == currentQuestionIndex) {
                holder.statusIcon.setVisibility(View.VISIBLE);
            } else {
                holder.statusIcon.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // Must stay equal to questions.size(); a larger value would make onBindViewHolder read
            // past the end of the list.
            return sectionQuestionCount;
        }
    }


    /**
     * "1", "2" and "3" mark the first three options; any other string, "4" included, marks option
     * 4.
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
     * Shows element currentQuestionIndex of the current section; callers set the index and section
     * fields first. It sets the visibility of the item and section buttons from the position, then
     * clears and redraws content and icons.
     */
    public final void showCurrentQuestion() {


        option1Icon.setImageResource(0);
        option2Icon.setImageResource(0);
        option3Icon.setImageResource(0);
        option4Icon.setImageResource(0);


        // A section with one question hides both item buttons and leaves movement to the section
        // buttons. With three sections: in section 0 only previousSectionButton shows, in section
        // 2 only nextSectionButton, and in section 1 both.
        if (sectionQuestionCount == 1) {
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);

            if (sectionCount == 1) {
                previousSectionButton.setVisibility(View.GONE);
                nextSectionButton.setVisibility(View.GONE);
            } else {
                if (currentSectionIndex == sections.size() - 1) {
                    previousSectionButton.setVisibility(View.GONE);
                    nextSectionButton.setVisibility(View.VISIBLE);
                } else if (currentSectionIndex == 0) {
                    previousSectionButton.setVisibility(View.VISIBLE);
                    nextSectionButton.setVisibility(View.GONE);
                } else {
                    previousSectionButton.setVisibility(View.VISIBLE);
                    nextSectionButton.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // First question of a longer section: nextButton is hidden and previousButton shown,
            // so previousButton is the one kept while later questions remain. Example with three
            // sections: in section 1 nextSectionButton shows and previousSectionButton is hidden;
            // in section 0 both section buttons are hidden.
            if (currentQuestionIndex == 0) {
                nextButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.VISIBLE);
                previousSectionButton.setVisibility(View.GONE);
                if (sectionCount == 1) {
                    nextSectionButton.setVisibility(View.GONE);
                } else {

                    if (currentSectionIndex == sections.size() - 1) {
                        nextSectionButton.setVisibility(View.VISIBLE);
                    } else if (currentSectionIndex == 0) {
                        nextSectionButton.setVisibility(View.GONE);
                    } else {
                        nextSectionButton.setVisibility(View.VISIBLE);
                    }
                }
            } else if (currentQuestionIndex == sectionQuestionCount - 1) {
                previousButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                nextSectionButton.setVisibility(View.GONE);
                if (sectionCount == 1) {
                    previousSectionButton.setVisibility(View.GONE);
                } else {
                    if (currentSectionIndex == sections.size() - 1) {
                        previousSectionButton.setVisibility(View.GONE);
                    } else if (currentSectionIndex == 0) {
                        previousSectionButton.setVisibility(View.VISIBLE);
                    } else {
                        previousSectionButton.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Between the first and last question only the two item buttons show.
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                previousSectionButton.setVisibility(View.GONE);
                nextSectionButton.setVisibility(View.GONE);
            }
        }


        // currentQuestionIndex must lie within 0 to sectionQuestionCount-1 of the current
        // questions list.
        currentQuestionModel = (QuizQuestionModel) questions.get(currentQuestionIndex);
        questionView.loadDataWithBaseURL(null, htmlPrefix + currentQuestionModel.getQuestion() + htmlSuffix, "text/html", "utf-8", null);

        // Every question opens with its instruction collapsed, regardless of the previous state.
        isInstructionHidden = true;
        instructionToggleText.setText("Show Instruction");
        instructionView.setVisibility(View.GONE);

        // An empty instruction hides the toggle and skips loading, so the hidden view keeps older
        // text until a non-empty instruction replaces it.
        if (currentQuestionModel.getInstruction().equals("")) {
            instructionToggleText.setVisibility(View.GONE);
        } else {
            instructionView.loadDataWithBaseURL(null, htmlPrefix + currentQuestionModel.getInstruction() + htmlSuffix, "text/html", "utf-8", null);
            instructionToggleText.setVisibility(View.VISIBLE);
        }

        // A non-empty ques_image is appended to Constant.BASE_URL; an empty one hides the image.
        if (!currentQuestionModel.getQues_image().equals("")) {
            questionImage.setImageURI(Uri.parse(Constant.BASE_URL + currentQuestionModel.getQues_image()));
            questionImage.setVisibility(View.VISIBLE);
        } else
            questionImage.setVisibility(View.GONE);
        option1View.loadDataWithBaseURL(null, htmlPrefix + currentQuestionModel.getOption1() + htmlSuffix, "text/html", "utf-8", null);
        option2View.loadDataWithBaseURL(null, htmlPrefix + currentQuestionModel.getOption2() + htmlSuffix, "text/html", "utf-8", null);
        option3View.loadDataWithBaseURL(null, htmlPrefix + currentQuestionModel.getOption3() + htmlSuffix, "text/html", "utf-8", null);
        option4View.loadDataWithBaseURL(null, htmlPrefix + currentQuestionModel.getOption4() + htmlSuffix, "text/html", "utf-8", null);
        // The explanation is loaded each time, but its visibility is left unchanged here.
        explanationView.loadDataWithBaseURL(null, htmlPrefix + currentQuestionModel.getExplanation() + htmlSuffix, "text/html", "utf-8", null);

        String userAnswer;
        String correctAnswer = currentQuestionModel.getAnswer();


        // The answer is compared as a string. Example: user 4 with answer "1" gives option 4 the
        // wrong icon and option 1 the correct-answer icon; user 0 marks only the correct option;
        // values outside 0 to 4 leave every icon blank.
        userAnswer = String.valueOf(currentQuestionModel.getUserSelectedAnswer());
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
        // Rebinds the whole strip so colours and the marker match the shown question.
        questionNumberAdapter.notifyDataSetChanged();

    }

}

/*
 * Walks the quiz and mock-test journeys through their activities under Robolectric: locked and
 * attempted quizzes in a list, starting from instructions, submitting and scoring, solutions and
 * question reports, the leaderboard, bookmarks, the mock category path and a sectioned test.
 * Static helpers keep the tests short: signIn stores a session for a user id, row waits for a
 * RecyclerView position to exist and be laid out before returning a view in it, dialogButton
 * presses a button and idles the main looper, and instruction with start builds the instruction
 * intent and follows it into the question player. AppHost.backend() runs once for the class and
 * setUpApplication before each test. Results depend on the signed-in user, since user 2 already
 * has an attempt at quiz 201 and user 1 does not.
 */
package com.telrira.tezexam.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.telrira.tezexam.AppHost;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.HomeSubMockActivity;
import com.telrira.tezexam.activity.MockCategoryActivity;
import com.telrira.tezexam.activity.MockDescriptionActivity;
import com.telrira.tezexam.activity.MockListActivity;
import com.telrira.tezexam.activity.QuizInstructionActivity;
import com.telrira.tezexam.activity.QuizLeaderboardActivity;
import com.telrira.tezexam.activity.QuizListActivity;
import com.telrira.tezexam.activity.QuizQuestionActivity;
import com.telrira.tezexam.activity.QuizQuestionNewActivity;
import com.telrira.tezexam.activity.QuizQuestionSectionActivity;
import com.telrira.tezexam.activity.QuizResultActivity;
import com.telrira.tezexam.activity.QuizResultSectionActivity;
import com.telrira.tezexam.activity.QuizSolutionActivity;
import com.telrira.tezexam.activity.QuizSolutionSectionActivity;
import com.telrira.tezexam.activity.SavedQuestionsActivity;
import com.telrira.tezexam.activity.SubscriptionDetailActivity;
import com.telrira.tezexam.fragment.QuizReviewQuestionsSectionFragment;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The quiz and mock-test jobs, each reached as the app reaches it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {

    /**
     * Assigned in setUp after setUpApplication, so it always refers to the current test's
     * application.
     */
    private Application app;

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void setUp() {
        AppHost.setUpApplication();
        app = RuntimeEnvironment.getApplication();
    }

    static void signIn(String id, String name) {
        // Only id and name vary; the email and referral code are built from them.
        new SessionManager(RuntimeEnvironment.getApplication()).setUserDetails(id, name, "9000000000", name + "@example.com", "REF" + id, "device");
    }

    static String text(Activity screen, int id) {
        // Casts to TextView, so the id must name a text view on this screen, or the call throws.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity screen, int id) {
        // isShown is true only when the view and every ancestor are visible and attached to a
        // window, stricter than getVisibility.
        return screen.findViewById(id).isShown();
    }

    /** The view with this id inside the list row at position, scrolled into view. */
    static View row(Activity screen, int list, int position, int id) {
        RecyclerView recycler = screen.findViewById(list);
        // The first wait needs more than position items in the adapter, the scroll lays that
        // position out, and the second wait returns once it has a view; both wait results are
        // ignored, so a timeout ends in a NullPointerException on the last line.
        AppHost.waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > position);
        recycler.scrollToPosition(position);
        AppHost.waitFor(() -> recycler.getLayoutManager().findViewByPosition(position) != null);
        return recycler.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    /** Presses a button of the dialog on top. */
    static void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling the main looper runs the work the click posted, such as dismissing the dialog or
        // starting the next activity, before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The instruction screen as a quiz row opens it (QuizRowClickListener) or a mock row (MockListClickListener). */
    static Intent instruction(String type, String id, String name, String time, String negative, String positive, String section) {
        // In these tests type "0" leads to QuizQuestionActivity, and type "1" with exam_section
        // "1" leads to QuizQuestionSectionActivity.
        return new Intent(RuntimeEnvironment.getApplication(), QuizInstructionActivity.class)
                .putExtra("category_name", "Tests").putExtra("from", "list").putExtra("type", type)
                .putExtra("quiz_id", id).putExtra("quiz_name", name).putExtra("quiz_description", "<p>Read well.</p>")
                .putExtra("quiz_time", time).putExtra("negative_mark", negative).putExtra("positive_mark", positive)
                .putExtra("exam_section", section);
    }

    /** Waits for the questions, presses Start and opens the player it starts. */
    static Activity start(Activity instructions) {
        // The start button becoming visible is the signal that loading finished; clicking it
        // earlier would not start the player.
        assertTrue(AppHost.waitFor(() -> shown(instructions, R.id.start_button)));
        instructions.findViewById(R.id.start_button).performClick();
        return AppHost.followStarted(instructions);
    }

    static Activity startQuiz201(String time) {
        // Quiz 201 scores 1 per correct answer and −0.25 per wrong one; the time is in seconds, as
        // the result screens show 600 as 10:00.
        return start(AppHost.launch(instruction("0", "201", "Indian History Basics", time, "0.25", "1", "")));
    }

    @Test
    public void quizListLocksPremiumQuizzesAndOpensTheResultOfAnAttempt() {
        signIn("2", "Ravi Kumar");
        Activity maths = AppHost.launch(new Intent(app, QuizListActivity.class).putExtra("c_id", "23").putExtra("category", "Mathematics"));
        // For user 2, Mathematics' first quiz shows the premium badge and no details button, and
        // tapping the row opens the pass screen instead of the quiz.
        View badge = row(maths, R.id.rv_quiz_list, 0, R.id.badge);
        assertTrue(badge.isShown());
        assertFalse(row(maths, R.id.rv_quiz_list, 0, R.id.details).isShown());
        row(maths, R.id.rv_quiz_list, 0, R.id.layout).performClick();
        assertEquals(SubscriptionDetailActivity.class.getName(), shadowOf(maths).getNextStartedActivity().getComponent().getClassName());

        // In History the same user has an earlier attempt, so row 0 shows report, which opens that
        // attempt's result.
        Activity history = AppHost.launch(new Intent(app, QuizListActivity.class).putExtra("c_id", "22").putExtra("category", "History"));
        View report = row(history, R.id.rv_quiz_list, 0, R.id.report);
        assertTrue(report.isShown());
        report.performClick();
        AppHost.waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
        Activity result = AppHost.followStarted(history);
        assertTrue(result instanceof QuizResultActivity);
        assertTrue(AppHost.waitFor(() -> shown(result, R.id.scrollView)));
        // That attempt had 2 correct and 1 wrong of 4, so 2 − 0.25 = 1.75 marks, and used 5:00 of
        // 10:00.
        assertEquals("2/4", text(result, R.id.correctText));
        assertEquals("1/4", text(result, R.id.wrongText));
        assertEquals("1.75/4", text(result, R.id.marksText));
        assertEquals("5:00/10:00", text(result, R.id.timeText));
        // The total attempts can differ between runs, so only the rank 1 and the form of the total
        // are checked.
        assertTrue(text(result, R.id.totalText).matches("1/\\d+"));
    }

    @Test
    public void instructionsLoadTheQuestionsAndStartThePlayerOfTheQuizType() {
        signIn("1", "Asha Verma");
        Activity list = AppHost.launch(new Intent(app, QuizListActivity.class).putExtra("c_id", "22").putExtra("category", "History"));
        // User 1 has no attempt, so row 0's details button opens the instruction screen.
        row(list, R.id.rv_quiz_list, 0, R.id.details).performClick();
        Activity instructions = AppHost.followStarted(list);
        assertEquals("Start Quiz", text(instructions, R.id.start_button));
        QuizQuestionActivity quiz = (QuizQuestionActivity) start(instructions);
        // Quiz 201 loads 4 questions; on the first one finish is hidden and next is shown, and
        // starting finishes the instruction screen.
        assertEquals(4, quiz.questions.size());
        assertTrue(quiz.finishButton.getVisibility() != View.VISIBLE && quiz.nextButton.isShown());
        assertTrue(instructions.isFinishing());
    }

    @Test
    public void aSubmittedAttemptIsScoredStoredAndRanked() {
        signIn("1", "Asha Verma");
        QuizQuestionActivity quiz = (QuizQuestionActivity) startQuiz201("600");
        // Two answers and two questions left unanswered: 1 correct and 1 wrong give 1 − 0.25 =
        // 0.75 of 4.0.
        quiz.option2Radio.performClick();
        quiz.nextButton.performClick();
        quiz.option4Radio.performClick();
        quiz.nextButton.performClick();
        quiz.submitButton.performClick();
        // Submitting asks for confirmation, and its positive button sends the attempt and opens
        // the result.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        Activity result = AppHost.followStarted(quiz);
        assertTrue(AppHost.waitFor(() -> shown(result, R.id.scrollView)));
        assertEquals("1/4", text(result, R.id.correctText));
        assertEquals("1/4", text(result, R.id.wrongText));
        assertEquals("2/4", text(result, R.id.unansweredText));
        assertEquals("0.75/4.0", text(result, R.id.marksText));
        // Rank 2 of 2, behind user 2's earlier 1.75.
        assertEquals("2/2", text(result, R.id.totalText));
        PieChart chart = result.findViewById(R.id.pieChart);
        // The pie's third entry is 2, matching the unanswered count.
        assertEquals(2f, chart.getData().getDataSet().getValues().get(2).getY(), 0f);
        result.findViewById(R.id.wrongLayout).performClick();
        // The click starts a chooser, and the share intent wrapped in its EXTRA_INTENT carries the
        // score and rank text plus an image stream.
        Intent shared = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("I scored: 0.75/4.0 marks and ranked: 2/2"));
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));

        // After the submission, user 1's History row shows report instead of details.
        Activity list = AppHost.launch(new Intent(app, QuizListActivity.class).putExtra("c_id", "22").putExtra("category", "History"));
        assertTrue(row(list, R.id.rv_quiz_list, 0, R.id.report).isShown());
    }

    @Test
    public void solutionsMarkTheAnswersAndReportAWrongQuestion() {
        signIn("2", "Ravi Kumar");
        Activity list = AppHost.launch(new Intent(app, QuizListActivity.class).putExtra("c_id", "22").putExtra("category", "History"));
        row(list, R.id.rv_quiz_list, 0, R.id.report).performClick();
        AppHost.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Activity result = AppHost.followStarted(list);
        result.findViewById(R.id.correctLayout).performClick();
        QuizSolutionActivity solution = (QuizSolutionActivity) AppHost.followStarted(result);
        // User 2's correct layout opens the solutions, and the first question marks option 2 with
        // the correct icon.
        assertEquals(R.drawable.image_correct, shadowOf(solution.option2Icon.getDrawable()).getCreatedFromResId());

        // The explanation toggle opens the report dialog. Go with text alone leaves it open; only
        // after the reviewed toggle is set does Go send the report, show the success text and
        // close the dialog.
        solution.findViewById(R.id.explanation_toggle).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.questionNumberText)).setText("The options repeat the same date twice.");
        dialog.findViewById(R.id.goButton).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dialog.findViewById(R.id.reviewed_toggle_layout).performClick();
        dialog.findViewById(R.id.goButton).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(solution).contains("Successfully sent your report.")));
        assertFalse(solution.alertDialog.isShowing());

        // A single solution has no next one to step to, on opening or from its number.
        Activity single = AppHost.launch(new Intent(app, QuizSolutionActivity.class).putExtra("type", "0")
                .putExtra("questionList", new ArrayList(solution.questions.subList(0, 1))));
        assertFalse(shown(single, R.id.previous_button));
        // Tapping that question's number in the list keeps previous hidden as well.
        row(single, R.id.question_number_list, 0, R.id.tv_test_result).performClick();
        assertFalse(shown(single, R.id.previous_button));
    }

    @Test
    public void leaderboardShowsTheUsersRankScoreAndTime() {
        signIn("2", "Ravi Kumar");
        // The extras restate user 2's attempt at quiz 201, and the skip layout opens the
        // leaderboard.
        Activity result = AppHost.launch(new Intent(app, QuizResultActivity.class).putExtra("type", "0").putExtra("from", "result")
                .putExtra("quiz_id", "201").putExtra("quiz_name", "Indian History Basics").putExtra("total", "4").putExtra("skipped", "1")
                .putExtra("unseen", "0").putExtra("correct", "2").putExtra("wrong", "1").putExtra("total_marks", "4")
                .putExtra("gain_marks", "1.75").putExtra("total_time", "600").putExtra("remain_time", "300"));
        result.findViewById(R.id.skipLayout).performClick();
        QuizLeaderboardActivity board = (QuizLeaderboardActivity) AppHost.followStarted(result);
        assertTrue(AppHost.waitFor(() -> board.leaderboardView.getAdapter() != null));
        // The user's time 5:00 is total_time 600 less remain_time 300 seconds.
        assertEquals("1", text(board, R.id.user_rank));
        assertEquals("1.75", text(board, R.id.your_score));
        assertEquals("5:00", text(board, R.id.your_time));
        // Row 0 of the board is the user's own rank-1 entry, with the same 1.75 score.
        assertEquals("Ravi Kumar", ((TextView) row(board, R.id.leaderboard, 0, R.id.txt_subtitle)).getText().toString());
        assertEquals("1.75", ((TextView) row(board, R.id.leaderboard, 0, R.id.txt_status)).getText().toString());
    }

    @Test
    public void bookmarkedQuestionsAreListedInSavedQuestions() {
        signIn("1", "Asha Verma");
        QuizQuestionActivity quiz = (QuizQuestionActivity) startQuiz201("600");
        // Bookmarking the first question stores its id 1001 under type "0" in the local Database.
        quiz.bookmarkIcon.performClick();
        assertEquals("1001", new Database(app).getItemBookmark("0"));

        SavedQuestionsActivity saved = (SavedQuestionsActivity) AppHost.launch(new Intent(app, SavedQuestionsActivity.class).putExtra("type", "0"));
        assertTrue(AppHost.waitFor(() -> shown(saved, R.id.content_layout)));
        assertEquals("Question - 1", text(saved, R.id.question_number));
        assertEquals("1001", saved.currentQuestion.getId());
        // The only saved question has no next one to step to.
        assertFalse(shown(saved, R.id.prev_btn));
        // The bookmark icon toggles: the first click removes 1001 from the database, the second
        // stores it again.
        saved.bookmarkIcon.performClick();
        assertEquals("", new Database(app).getItemBookmark("0"));
        saved.bookmarkIcon.performClick();
        assertEquals("1001", new Database(app).getItemBookmark("0"));
    }

    @Test
    public void aMockTestStartsFromItsCategoryThroughTheCartScreenAndList() throws Exception {
        signIn("1", "Asha Verma");
        // The category JSON comes from AppHost.post, and only its category object is passed as the
        // screen's extra.
        String category = new JSONObject(AppHost.post("getSingleMockCat", "cat_id=81&userid=1")).getJSONObject("category").toString();
        Activity categories = AppHost.launch(new Intent(app, MockCategoryActivity.class).putExtra("category", category));
        // Row 1 of the categories opens their description, whose start button opens
        // HomeSubMockActivity.
        row(categories, R.id.recyclerView, 1, R.id.layout_top_1).performClick();
        Activity description = AppHost.followStarted(categories);
        assertTrue(description instanceof MockDescriptionActivity);
        description.findViewById(R.id.startButton).performClick();
        HomeSubMockActivity sub = (HomeSubMockActivity) AppHost.followStarted(description);

        // The quiz button stays hidden while the cart is empty; adding row 2 (₹ 129) puts one
        // subcategory in the cart and shows both the button and the row's s_lavel_3 view.
        assertFalse(shown(sub, R.id.quiz_button));
        assertEquals("₹ 129", ((TextView) row(sub, R.id.recyclerview, 2, R.id.s_lavel_2)).getText().toString());
        row(sub, R.id.recyclerview, 2, R.id.layout_bottom_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new Database(app).getTotalQuizSubcat());
        assertTrue(shown(sub, R.id.quiz_button));
        assertTrue(row(sub, R.id.recyclerview, 2, R.id.s_lavel_3).isShown());

        // Row 1's top layout opens that subcategory's test list, and a test's duration view opens
        // its instructions.
        row(sub, R.id.recyclerview, 1, R.id.layout_top_1).performClick();
        Activity tests = AppHost.followStarted(sub);
        assertTrue(tests instanceof MockListActivity);
        row(tests, R.id.mockRecyclerView, 0, R.id.duration).performClick();
        Activity instructions = AppHost.followStarted(tests);
        assertEquals("Start Test", text(instructions, R.id.start_button));
        QuizQuestionNewActivity player = (QuizQuestionNewActivity) start(instructions);
        // This player loads 3 questions, and its title joins the test name and subcategory name
        // with a hyphen.
        assertEquals(3, player.questionList.size());
        assertEquals("SSC Tier 1 Mock 1-SSC Tier 1", text(player, R.id.titleText));
    }

    @Test
    public void aSectionedTestRunsByTabsAndIsSubmittedPerSection() throws Exception {
        signIn("5", "Meera Das");
        // A paid order for category 81 is recorded for user 5 before the sectioned test starts.
        AppHost.paidOrder("5", "199", "saveMockOrder", "category_id=81&paid_for=1");
        QuizQuestionSectionActivity test = (QuizQuestionSectionActivity) start(AppHost.launch(
                instruction("1", "302", "SSC Tier 2 Sectional Mock", "1200", "0.25", "1", "1")));
        TabLayout tabs = test.findViewById(R.id.layoutTabs);
        // One tab for each of the test's two sections.
        assertEquals(2, tabs.getTabCount());
        test.optionRadio3.performClick();
        test.nextButton.performClick();
        // nextSectionButton moves to section index 1; the answer there, and the tab switch back to
        // section 0, show that section 0 keeps its chosen option 3.
        test.nextSectionButton.performClick();
        assertEquals(1, test.currentSectionIndex);
        test.optionRadio1.performClick();
        tabs.getTabAt(0).select();
        assertTrue(((CompoundButton) test.findViewById(R.id.option_radio_3)).isChecked());
        tabs.getTabAt(1).select();
        // Section 1's review grid has a single cell, question 3, numbered after section 0's two
        // questions; tapping it removes the review fragment.
        test.reviewIcon.performClick();
        AppHost.waitFor(() -> test.getSupportFragmentManager().findFragmentById(android.R.id.content) != null);
        RecyclerView grid = ((QuizReviewQuestionsSectionFragment) test.getSupportFragmentManager().findFragmentById(android.R.id.content)).recyclerView;
        AppHost.waitFor(() -> grid.getChildCount() == 1);
        TextView cell = grid.getChildAt(0).findViewById(R.id.number_text);
        assertEquals("3", cell.getText().toString());
        cell.performClick();
        assertTrue(AppHost.waitFor(() -> test.getSupportFragmentManager().findFragmentById(android.R.id.content) == null));
        test.submitButton.performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        Activity result = AppHost.followStarted(test);
        assertTrue(result instanceof QuizResultSectionActivity);
        assertTrue(AppHost.waitFor(() -> shown(result, R.id.scrollView)));
        assertEquals("1/1", text(result, R.id.text_summary));
        // 0.75 of 3.0 comes from one correct answer (1) and one wrong (−0.25), and both section
        // names are listed.
        assertEquals("0.75/3.0", text(result, R.id.text3));
        assertTrue(AppHost.visibleTexts(result).containsAll(java.util.Arrays.asList("Quant", "English")));

        result.findViewById(R.id.layout_correct).performClick();
        QuizSolutionSectionActivity solution = (QuizSolutionSectionActivity) AppHost.followStarted(result);
        // The solutions open on option 3 marked correct; previous and previous-section then lead
        // to section index 1, where option 1 is marked wrong.
        assertEquals(R.drawable.image_correct, shadowOf(solution.option3Icon.getDrawable()).getCreatedFromResId());
        solution.previousButton.performClick();
        assertEquals(1, solution.currentQuestionIndex);
        assertTrue(solution.previousSectionButton.isShown());
        solution.previousSectionButton.performClick();
        assertEquals(1, solution.currentSectionIndex);
        assertEquals(R.drawable.image_wrong, shadowOf(solution.option1Icon.getDrawable()).getCreatedFromResId());

        // With is_paid set to a date, tapping the attempted test's date opens the stored section
        // result, carrying both sections' questions and the per-section correct counts "1,0".
        Activity tests = AppHost.launch(new Intent(app, MockListActivity.class).putExtra("c_id", "92").putExtra("category", "SSC Tier 2")
                .putExtra("is_paid", "2099-01-01").putExtra("subcat_id", "92").putExtra("subcat_price", "129"));
        row(tests, R.id.mockRecyclerView, 0, R.id.date).performClick();
        AppHost.waitFor(() -> shadowOf(tests).peekNextStartedActivity() != null);
        Intent again = shadowOf(tests).getNextStartedActivity();
        assertEquals(QuizResultSectionActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(2, ((java.util.ArrayList<?>) again.getSerializableExtra("questionSectionList")).size());
        assertEquals("1,0", again.getStringExtra("sec_correct_ques"));
    }
}

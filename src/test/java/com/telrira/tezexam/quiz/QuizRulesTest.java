/*
 * Robolectric tests that drive the quiz player screens and the result screen through clicks and
 * main-looper time, then check widgets and the extras of the Intent that starts
 * QuizResultActivity. The backend is started once for the class and the application is set up
 * before each test. Sign-in, launching, text and dialog helpers come from QuizJobsTest. The
 * review-grid helpers here open the question-number grid, pick a cell and read its background
 * resource, and only the marking test uses them. Every test signs a user in itself before opening
 * any screen.
 */
package com.telrira.tezexam.quiz;

import static com.telrira.tezexam.quiz.QuizJobsTest.dialogButton;
import static com.telrira.tezexam.quiz.QuizJobsTest.instruction;
import static com.telrira.tezexam.quiz.QuizJobsTest.shown;
import static com.telrira.tezexam.quiz.QuizJobsTest.signIn;
import static com.telrira.tezexam.quiz.QuizJobsTest.start;
import static com.telrira.tezexam.quiz.QuizJobsTest.startQuiz201;
import static com.telrira.tezexam.quiz.QuizJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.AppHost;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionActivity;
import com.telrira.tezexam.activity.QuizQuestionNewActivity;
import com.telrira.tezexam.activity.QuizResultActivity;
import com.telrira.tezexam.fragment.QuizReviewQuestionsFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The rules the attempt and result jobs rest on: timer, answer state, counts, marks, the server's "0" reply. */
@RunWith(RobolectricTestRunner.class)
public class QuizRulesTest {

    /**
     * Runs once before any test, so every request made by the screens below has a backend to
     * reach.
     */
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void setUp() {
        // Runs before each test, after the class-level backend start, so each test begins from the
        // application setup AppHost provides.
        AppHost.setUpApplication();
    }

    @Test
    public void theTimerRunningOutEndsTheQuizWithOnlySubmitLeft() {
        signIn("1", "Asha Verma");
        QuizQuestionActivity quiz = (QuizQuestionActivity) startQuiz201("3");
        // Idling the main looper for four seconds runs the countdown down. The lines below require
        // the clock to read zero and a dialog to be up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("00:00:00", text(quiz, R.id.QuizQuestionTimer));
        Dialog timeOver = ShadowDialog.getLatestDialog();
        assertTrue(timeOver.isShowing());
        // A non-cancelable dialog cannot be dismissed by back or an outside tap, and the next
        // lines rely on that.
        assertFalse(shadowOf(timeOver).isCancelable());

        // Back and Submit are both pressed while the dialog is up. assertSame shows that neither
        // replaced it with a new dialog, so the time-over dialog's positive button stays the only
        // way forward.
        quiz.onBackPressed();
        quiz.submitButton.performClick();
        assertSame(timeOver, ShadowDialog.getLatestDialog());

        // The positive button ends the quiz and starts QuizResultActivity. Its extras carry zero
        // remaining time, one skipped question and three unseen ones.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("0", result.getStringExtra("remain_time"));
        assertEquals("1", result.getStringExtra("skipped"));
        assertEquals("3", result.getStringExtra("unseen"));
    }

    @Test
    public void aChosenAnswerIsShownAgainOnRevisitAndClearingMakesItSkipped() {
        signIn("1", "Asha Verma");
        QuizQuestionActivity quiz = (QuizQuestionActivity) startQuiz201("600");
        // Option 3 is chosen on the first question, then Next moves on. The unchecked radio on the
        // next question shows that the choice is kept per question and not in the shared widgets.
        quiz.option3Radio.performClick();
        quiz.nextButton.performClick();
        assertFalse(quiz.option3Radio.isChecked());
        quiz.previousButton.performClick();
        // Going back restores the check from the stored question. For option 3 the stored
        // selectedId is 2 and userSelectedAnswer is 3, so the two fields hold different numbers
        // for the same choice.
        assertTrue(quiz.option3Radio.isChecked());
        assertEquals(2, quiz.questions.get(0).getSelectedId());
        assertEquals(3, quiz.questions.get(0).getUserSelectedAnswer());

        // actionButton clears the choice: the radio unchecks and both stored fields drop to 0,
        // which leaves the question unanswered.
        quiz.actionButton.performClick();
        assertFalse(quiz.option3Radio.isChecked());
        assertEquals(0, quiz.questions.get(0).getSelectedId());
        assertEquals(0, quiz.questions.get(0).getUserSelectedAnswer());
    }

    /** Opens the question-number grid over the player. */
    private static RecyclerView openReview(QuizQuestionNewActivity test) {
        test.reviewImage.performClick();
        // The fragment is placed in android.R.id.content, so the grid exists only after the
        // transaction has run, and waitFor polls until it has.
        AppHost.waitFor(() -> test.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof QuizReviewQuestionsFragment);
        RecyclerView grid = ((QuizReviewQuestionsFragment) test.getSupportFragmentManager().findFragmentById(android.R.id.content)).recyclerView;
        // Three cells are expected because the quiz counts below add up to three questions.
        // Waiting for them means findViewByPosition in cell() finds each position laid out.
        AppHost.waitFor(() -> grid.getChildCount() == 3);
        return grid;
    }

    private static View cell(RecyclerView grid, int position) {
        // The position must already be laid out, or findViewByPosition returns null and this line
        // throws.
        return grid.getLayoutManager().findViewByPosition(position).findViewById(R.id.number_text);
    }

    private static int background(View cell) {
        // Returns the drawable resource id Robolectric recorded for the background, so cell states
        // compare directly against R.drawable ids.
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    @Test
    public void markedForReviewUnansweredAndUnseenQuestionsAreToldApartAndCounted() {
        signIn("4", "Unverified User");
        QuizQuestionNewActivity test = (QuizQuestionNewActivity) start(AppHost.launch(
                instruction("1", "301", "SSC Tier 1 Mock 1", "900", "0.5", "2", "")));
        // Mark for review leaves question 0 unanswered and advances to index 1, where option 2 is
        // then chosen.
        test.markReviewButton.performClick();
        assertEquals(1, test.currentIndex);
        test.optionRadio2.performClick();

        RecyclerView grid = openReview(test);
        // Question 0 was marked but not answered, question 1 was answered, and question 2 was
        // never opened, and each state has its own background.
        assertEquals(R.drawable.ic_review, background(cell(grid, 0)));
        assertEquals(R.drawable.ic_review_done, background(cell(grid, 1)));
        assertEquals(R.drawable.ic_not_visited, background(cell(grid, 2)));
        // Tapping a cell closes the grid fragment and jumps the player to that index. Question 0
        // shows no checked option because nothing was chosen there.
        cell(grid, 0).performClick();
        AppHost.waitFor(() -> test.getSupportFragmentManager().findFragmentById(android.R.id.content) == null);
        assertEquals(0, test.currentIndex);
        assertFalse(test.optionRadio2.isChecked());
        // The grid is opened again because the previous tap closed it. Jumping to index 1 restores
        // the option chosen there.
        cell(openReview(test), 1).performClick();
        AppHost.waitFor(() -> test.getSupportFragmentManager().findFragmentById(android.R.id.content) == null);
        assertTrue(test.optionRadio2.isChecked());

        // The submit button belongs to the grid's layout and is reached through its root view.
        // Confirming the dialog sends the counts to the result screen.
        openReview(test).getRootView().findViewById(R.id.submit_button).performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent result = shadowOf(test).getNextStartedActivity();
        // One correct, one skipped and one unseen: the marked but unanswered question counts as
        // skipped, not unseen, and only the answered one earns marks.
        assertEquals("1", result.getStringExtra("correct"));
        assertEquals("1", result.getStringExtra("skipped"));
        assertEquals("1", result.getStringExtra("unseen"));
        assertEquals("2.0", result.getStringExtra("gain_marks"));
    }

    @Test
    public void negativeMarksShowAsZeroAndTheServersZeroReplyAsAnError() {
        signIn("4", "Unverified User");
        // The result screen is launched directly with extras in the form the quiz sends them: two
        // wrong out of two, and gain_marks of -1.0 against total_marks 4.
        Activity result = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), QuizResultActivity.class)
                .putExtra("type", "0").putExtra("from", "result").putExtra("quiz_id", "202").putExtra("quiz_name", "Percentages (Prime)")
                .putExtra("total", "2").putExtra("skipped", "0").putExtra("unseen", "0").putExtra("correct", "0").putExtra("wrong", "2")
                .putExtra("total_marks", "4").putExtra("gain_marks", "-1.0").putExtra("total_time", "300").putExtra("remain_time", "100"));
        // The negative gain is shown as 0, so the marks read 0/4 and the percentage reads 0.00%.
        assertEquals("0/4", text(result, R.id.marksText));
        assertEquals("0.00%", text(result, R.id.percentText));
        assertEquals("Bad", text(result, R.id.gradeText));
        assertEquals("2/2", text(result, R.id.wrongText));
        // The header is polled for because it is shown only after the result screen's request gets
        // its reply.
        assertTrue(AppHost.waitFor(() -> shown(result, R.id.headerText)));
        assertEquals("Some error arrived", text(result, R.id.headerText));
    }
}

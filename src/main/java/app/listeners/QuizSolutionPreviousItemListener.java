/*
 * Steps a QuizSolutionSectionActivity back one question by decrementing currentQuestionIndex and
 * calling showCurrentQuestion. It then scrolls the question-number list so the new index comes
 * into view when it sits just before the first fully visible item.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrira.tezexam.activity.QuizSolutionSectionActivity;

public final class QuizSolutionPreviousItemListener implements View.OnClickListener {

    public final    QuizSolutionSectionActivity   activity;

    public QuizSolutionPreviousItemListener(QuizSolutionSectionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.currentQuestionIndex--;
        activity.showCurrentQuestion();
        LinearLayoutManager layoutManager = (LinearLayoutManager)activity.questionNumberList.getLayoutManager();
        // Example: if position 3 is the first fully visible item, first is 2. The list scrolls
        // only when currentQuestionIndex is now 2, and never when first is negative.
        int first = layoutManager.findFirstCompletelyVisibleItemPosition() - 1;
        if (first == activity.currentQuestionIndex && first >= 0)
        {
            layoutManager.scrollToPosition(first);
        }
    }
}

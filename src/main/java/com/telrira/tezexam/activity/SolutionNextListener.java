/*
 * Moves QuizSolutionActivity forward one question. Before the move, it sets the previous and next
 * button visibility for the position about to be shown. It then shows that question and scrolls
 * the number strip when the new position is just past the last fully visible cell.
 */
package com.telrira.tezexam.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class SolutionNextListener implements View.OnClickListener {
    public final QuizSolutionActivity activity;

    public SolutionNextListener(QuizSolutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The check uses currentPosition + 1, the position about to be shown. Example: with
        // questionCount 10 and currentPosition 8, the target 9 is last, so previousButton is
        // hidden and nextButton shown.
        if (activity.currentPosition + 1 == activity.questionCount - 1) {
            activity.previousButton.setVisibility(View.GONE);
            activity.nextButton.setVisibility(View.VISIBLE);
        } else {
            activity.previousButton.setVisibility(View.VISIBLE);
            activity.nextButton.setVisibility(View.VISIBLE);
        }

        // The pre-increment both updates the shared field and passes the new value, which the
        // scroll check below then compares against.
        activity.showQuestion(++activity.currentPosition);

        LinearLayoutManager llm = (LinearLayoutManager) activity.questionNumberList.getLayoutManager();
        int lastItem = llm.findLastCompletelyVisibleItemPosition();
        int firstItem = lastItem + 1;
        if (firstItem == activity.currentPosition && firstItem <= activity.questionNumberAdapter.getItemCount()) {
            llm.scrollToPosition(firstItem);
        }
    }
}

/*
 * Advances QuizSolutionSectionActivity to the next question within the current section. It
 * increments currentQuestionIndex and redraws, then scrolls the number strip when the new question
 * is just past the last fully visible cell. The index is local to the section, because
 * SectionTabSelectedListener resets it to 0 on each tab change.
 */
package com.telrira.tezexam.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class SectionNextListener implements View.OnClickListener {
    public final QuizSolutionSectionActivity activity;

    public SectionNextListener(QuizSolutionSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.currentQuestionIndex++;
        activity.showCurrentQuestion();

        // Scroll the number list when the new question is just past the fully visible ones
        LinearLayoutManager lm = (LinearLayoutManager) activity.questionNumberList.getLayoutManager();
        int lastVisible = lm.findLastCompletelyVisibleItemPosition();
        int scrollToPosition = lastVisible + 1;
        // Example: if the last fully visible cell is 6, the strip scrolls to 7 only when
        // currentQuestionIndex has just become 7.
        if (scrollToPosition == activity.currentQuestionIndex &&
                scrollToPosition <= activity.questionNumberAdapter.getItemCount()) {
            lm.scrollToPosition(scrollToPosition);
        }
    }
}

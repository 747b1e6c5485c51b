/*
 * Moves QuizQuestionActivity on to the next question. It increments the shared currentIndex and
 * asks the activity to redraw. It then scrolls the question-number strip when the new question
 * sits just past the last fully visible cell.
 */
package com.telrira.tezexam.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NextQuestionClickListener implements View.OnClickListener {
    public final QuizQuestionActivity activity;

    public NextQuestionClickListener(QuizQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.currentIndex++;
        activity.showQuestion();

        // Scroll the number list when the new question is just past the fully visible ones
        LinearLayoutManager lm = (LinearLayoutManager) activity.questionNumberList.getLayoutManager();
        int lastVisible = lm.findLastCompletelyVisibleItemPosition();
        int nextVisible = lastVisible + 1;
        // Example: with cells 0–4 fully visible, nextVisible is 5, and the strip scrolls only if
        // currentIndex is now 5. Once the strip has scrolled ahead, nothing moves.
        if (nextVisible == activity.currentIndex &&
                nextVisible <= activity.questionNumberAdapter.getItemCount()) {
            lm.scrollToPosition(nextVisible);
        }
    }
}

/*
 * Jumps QuizSolutionActivity to a tapped question. It stores the holder's adapter position, sets
 * the previous and next button visibility for that position, then shows the question.
 */
package com.telrira.tezexam.activity;

import android.view.View;

public final class SolutionQuestionNumberClickListener implements View.OnClickListener {
    public final SolutionQuestionNumberViewHolder holder;

    public SolutionQuestionNumberClickListener(SolutionQuestionNumberViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Position 0 hides nextButton, the last position hides previousButton, and anything else
        // shows both. With a single question, position 0 takes the first branch and hides both.
        holder.adapter.activity.currentPosition = holder.getAdapterPosition();
        // The position-0 test runs before the last-position test, which is what decides the
        // single-question case.
        if (holder.adapter.activity.currentPosition == 0) {
            holder.adapter.activity.nextButton.setVisibility(View.GONE);
            holder.adapter.activity.previousButton.setVisibility(holder.adapter.activity.questionCount == 1 ? View.GONE : View.VISIBLE);
        } else if (holder.adapter.activity.currentPosition == holder.adapter.activity.questionCount - 1) {
            holder.adapter.activity.previousButton.setVisibility(View.GONE);
            holder.adapter.activity.nextButton.setVisibility(View.VISIBLE);
        } else {
            holder.adapter.activity.nextButton.setVisibility(View.VISIBLE);
            holder.adapter.activity.previousButton.setVisibility(View.VISIBLE);
        }
        // The position is passed explicitly, after the buttons are already set for it.
        holder.adapter.activity.showQuestion(holder.adapter.activity.currentPosition);
    }
}

/*
 * Jumps QuizQuestionActivity to a tapped question number by storing the holder's current adapter
 * position as currentIndex and redrawing.
 */
package com.telrira.tezexam.activity;

import android.view.View;

public final class QuestionNumberClickListener implements View.OnClickListener {
    public final QuestionNumberViewHolder holder;

    public QuestionNumberClickListener(QuestionNumberViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The position is read at click time rather than bind time, so it follows the cell as the
        // holder is recycled.
        holder.adapter.activity.currentIndex = holder.getAdapterPosition();
        holder.adapter.activity.showQuestion();
    }
}

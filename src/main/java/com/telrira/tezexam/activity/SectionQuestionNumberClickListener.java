/*
 * Jumps the sectioned solution screen to a tapped question by writing the holder's adapter
 * position into currentQuestionIndex, which is relative to the current section, and redrawing.
 */
package com.telrira.tezexam.activity;

import android.view.View;

public final class SectionQuestionNumberClickListener implements View.OnClickListener {
    public final SectionQuestionNumberViewHolder holder;

    public SectionQuestionNumberClickListener(SectionQuestionNumberViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.adapter.activity.currentQuestionIndex = holder.getAdapterPosition();
        holder.adapter.activity.showCurrentQuestion();
    }
}

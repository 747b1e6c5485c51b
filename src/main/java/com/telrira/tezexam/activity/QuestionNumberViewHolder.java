/*
 * Holds one cell of the quiz question-number strip: its number label, its status icon and the
 * owning adapter. Through the adapter, the click listener reaches the activity. One listener is
 * attached per holder when it is created, and it stays valid through rebinding because it looks up
 * the position only when clicked.
 */
package com.telrira.tezexam.activity;

import com.telrira.tezexam.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class QuestionNumberViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView numberView;
    public final AppCompatImageView statusIcon;
    /**
     * Back-reference used by QuestionNumberClickListener to reach adapter.activity.
     */
    public final QuizQuestionActivity.QuestionsNumberAdapter adapter;

    public QuestionNumberViewHolder(QuizQuestionActivity.QuestionsNumberAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        numberView = (AppCompatTextView) itemView.findViewById(R.id.tv_test_result);
        statusIcon = (AppCompatImageView) itemView.findViewById(R.id.orderby);

        // Set click listener per ViewHolder
        numberView.setOnClickListener(new QuestionNumberClickListener(this));
    }
}

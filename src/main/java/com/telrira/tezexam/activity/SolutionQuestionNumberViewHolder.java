/*
 * Holds one cell of QuizSolutionActivity's question-number strip. Its label gets a
 * SolutionQuestionNumberClickListener once, at construction. That listener reaches the activity
 * through the stored adapter to change position and button visibility.
 */
package com.telrira.tezexam.activity;

import com.telrira.tezexam.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class SolutionQuestionNumberViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView numberView;
    public final AppCompatImageView statusIcon;
    /**
     * Path from the holder to the activity, used by SolutionQuestionNumberClickListener.
     */
    public final QuizSolutionActivity.QuestionsNumberAdapter adapter;

    public SolutionQuestionNumberViewHolder(QuizSolutionActivity.QuestionsNumberAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        numberView = (AppCompatTextView) itemView.findViewById(R.id.tv_test_result);
        statusIcon = (AppCompatImageView) itemView.findViewById(R.id.orderby);

        // Set click listener per ViewHolder
        numberView.setOnClickListener(new SolutionQuestionNumberClickListener(this));
    }
}

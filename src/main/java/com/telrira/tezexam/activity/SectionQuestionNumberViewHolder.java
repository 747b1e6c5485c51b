/*
 * Holds one cell of the sectioned solution screen's question-number strip, along with the adapter
 * that owns it. The constructor wires a SectionQuestionNumberClickListener onto the number label.
 * That listener climbs holder.adapter.activity to change the shown question, so the adapter
 * reference must be set before the listener can be used.
 */
package com.telrira.tezexam.activity;

import com.telrira.tezexam.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class SectionQuestionNumberViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView numberView;
    public final AppCompatImageView statusIcon;
    public final QuizSolutionSectionActivity.QuestionsNumberAdapter adapter;

    public SectionQuestionNumberViewHolder(QuizSolutionSectionActivity.QuestionsNumberAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        numberView = itemView.findViewById(R.id.tv_test_result);
        statusIcon = itemView.findViewById(R.id.orderby);

        // Set click listener once per ViewHolder
        numberView.setOnClickListener(new SectionQuestionNumberClickListener(this));
    }
}

/*
 * Handles a tap on a number in the section review grid. When a fragment sits in the activity's
 * content container, it passes the tapped adapter position to
 * QuizQuestionSectionActivity.getQuestionByNumber and then removes that fragment with a fade.
 */
package com.telrira.tezexam.fragment;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionSectionActivity;

public final class SectionReviewQuestionClickListener implements View.OnClickListener
{
    public final QuizReviewQuestionsSectionFragment.QuizReviewQuestionsAdapter adapter;
    public final SectionReviewViewHolder holder;

    public SectionReviewQuestionClickListener(QuizReviewQuestionsSectionFragment.QuizReviewQuestionsAdapter adapter, SectionReviewViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Requires the adapter's context to be QuizQuestionSectionActivity; with no fragment in
        // the content container the tap is ignored.
        if (((QuizQuestionSectionActivity) adapter.context).getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
            ((QuizQuestionSectionActivity) adapter.context).getQuestionByNumber(holder.getAdapterPosition());

            FragmentTransaction fragmentTransactionQ = ((QuizQuestionSectionActivity) adapter.context).getSupportFragmentManager().beginTransaction();
            fragmentTransactionQ.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            fragmentTransactionQ.remove(((QuizQuestionSectionActivity) adapter.context).getSupportFragmentManager().findFragmentById(android.R.id.content));
            fragmentTransactionQ.commit();
        }
    }
}

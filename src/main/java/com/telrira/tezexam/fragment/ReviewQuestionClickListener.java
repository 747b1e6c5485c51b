/*
 * Handles a tap on a number in the quiz review grid. When a fragment is shown in the activity's
 * content container, it asks QuizQuestionNewActivity for the question at the tapped adapter
 * position and then removes that fragment with a fade. The adapter's context must be that
 * activity, since it is cast on every tap.
 */
package com.telrira.tezexam.fragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionNewActivity;

public final class ReviewQuestionClickListener implements View.OnClickListener
{
    public final QuizReviewQuestionsFragment.QuizReviewQuestionsAdapter adapter;
    public final ReviewViewHolder holder;

    public ReviewQuestionClickListener(QuizReviewQuestionsFragment.QuizReviewQuestionsAdapter adapter, ReviewViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Checking the content container first means remove() always receives a fragment; with
        // nothing there the tap does nothing.
        if (((QuizQuestionNewActivity) adapter.context).getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
            ((QuizQuestionNewActivity) adapter.context).getQuestionByNumber(holder.getAdapterPosition());
            FragmentManager fragmentManager = ((QuizQuestionNewActivity) adapter.context).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.remove(((QuizQuestionNewActivity) adapter.context).getSupportFragmentManager().findFragmentById(android.R.id.content));
            transaction.commit();
        }
    }
}

/*
 * Submits a sectioned quiz through the hosting QuizQuestionSectionActivity, then removes the
 * fragment in that activity's root content container with the slide animations.
 */
package app.home.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionSectionActivity;
import com.telrira.tezexam.fragment.QuizReviewQuestionsSectionFragment;

public final class SectionReviewSubmitClickListener implements View.OnClickListener {
    public final QuizReviewQuestionsSectionFragment fragment;
    public SectionReviewSubmitClickListener(QuizReviewQuestionsSectionFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        QuizReviewQuestionsSectionFragment fragment = this.fragment;
        ((QuizQuestionSectionActivity)fragment.context).submitQuiz();
        // The quiz is submitted before the transaction starts; the context must be a
        // QuizQuestionSectionActivity or the cast throws, and the fragment removed is whichever
        // one occupies android.R.id.content.
        FragmentTransaction ft = ((QuizQuestionSectionActivity)fragment.context).getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
        ft.remove(((QuizQuestionSectionActivity)fragment.context).getSupportFragmentManager().findFragmentById(android.R.id.content));
        ft.commit();
    }
}

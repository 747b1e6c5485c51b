/*
 * Submits the quiz through the hosting QuizQuestionNewActivity, then removes the fragment shown in
 * that activity's root content container with the slide animations.
 */
package app.home.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionNewActivity;
import com.telrira.tezexam.fragment.QuizReviewQuestionsFragment;

public final class QuizReviewSubmitClickListener implements View.OnClickListener {
    public final QuizReviewQuestionsFragment fragment;
    public QuizReviewSubmitClickListener(QuizReviewQuestionsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        QuizReviewQuestionsFragment fragment = this.fragment;
        ((QuizQuestionNewActivity)fragment.context).submitQuiz();
        // Submission runs first, and then the transaction removes whatever fragment the activity
        // holds in android.R.id.content; the context must be a QuizQuestionNewActivity, or the
        // cast throws.
        FragmentTransaction ft = ((QuizQuestionNewActivity)fragment.context).getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
        ft.remove(((QuizQuestionNewActivity)fragment.context).getSupportFragmentManager().findFragmentById(android.R.id.content));
        ft.commit();
    }
}

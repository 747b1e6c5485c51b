/*
 * On click, opens the review questions panel over the quiz. It builds QuizReviewQuestionsFragment
 * from the activity's questionCount and questionList and adds it in a fragment transaction with
 * slide-up and slide-down animations.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionNewActivity;
import com.telrira.tezexam.fragment.QuizReviewQuestionsFragment;

public final class ReviewQuestionsClickListener
implements View.OnClickListener {
    public final QuizQuestionNewActivity activity;

    public ReviewQuestionsClickListener(QuizQuestionNewActivity quizQuestionNewActivity) {
        this.activity = quizQuestionNewActivity;
    }

    @Override
    public final void onClick(View view) {
        QuizQuestionNewActivity quizQuestionNewActivity = this.activity;
        QuizReviewQuestionsFragment quizReviewQuestionsFragment = QuizReviewQuestionsFragment.newInstance(quizQuestionNewActivity.questionCount, quizQuestionNewActivity.questionList);
        FragmentTransaction fragmentTransaction = quizQuestionNewActivity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
        // add places the fragment over the existing content without removing anything, and each
        // click adds another fragment instance.
        fragmentTransaction.add(16908290, quizReviewQuestionsFragment);
        fragmentTransaction.commit();
    }
}

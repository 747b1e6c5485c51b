/*
 * Closes the section review screen by removing the fragment in the activity's root content
 * container, using the review enter and exit animations.
 */
package app.home.callbacks;

import com.telrira.tezexam.R;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telrira.tezexam.fragment.QuizReviewQuestionsSectionFragment;

public final class SectionReviewDismissClickListener implements View.OnClickListener {
    public final QuizReviewQuestionsSectionFragment fragment;
    public SectionReviewDismissClickListener(QuizReviewQuestionsSectionFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        QuizReviewQuestionsSectionFragment fragment = this.fragment;
        // Targets whatever fragment occupies android.R.id.content, not necessarily this one, and
        // does nothing when that container is empty; getActivity must be non-null, so the fragment
        // has to be attached.
        if (fragment.getActivity().getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
            FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.review_enter, R.anim.review_exit);
            ft.remove(fragment.getActivity().getSupportFragmentManager().findFragmentById(android.R.id.content));
            ft.commit();
        }
    }
}

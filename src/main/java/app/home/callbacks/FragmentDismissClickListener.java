/*
 * Closes the review screen by removing whatever fragment sits in the activity's root content
 * container, using the review animations.
 */
package app.home.callbacks;

import com.telrira.tezexam.R;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telrira.tezexam.fragment.QuizReviewQuestionsFragment;

public final class FragmentDismissClickListener implements View.OnClickListener {
    public final QuizReviewQuestionsFragment fragment;
    public FragmentDismissClickListener(QuizReviewQuestionsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        QuizReviewQuestionsFragment fragment = this.fragment;
        // Targets the fragment currently in android.R.id.content, which need not be this one; the
        // null check skips the transaction when that container is empty. The fragment must still
        // be attached, or getActivity returns null.
        if (fragment.getActivity().getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
            FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.review_enter, R.anim.review_exit);
            ft.remove(fragment.getActivity().getSupportFragmentManager().findFragmentById(android.R.id.content));
            ft.commit();
        }
    }
}

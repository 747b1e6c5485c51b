/*
 * Opens the review panel for the current quiz section. It works out where the selected section's
 * questions start in the flat question list, then slides a QuizReviewQuestionsSectionFragment up
 * over the screen with that offset, the section's question count and the full question list.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionSectionActivity;
import com.telrira.tezexam.fragment.QuizReviewQuestionsSectionFragment;
import com.telrira.tezexam.model.QuizQuestionSectionModel;

public final class QuizReviewClickListener implements View.OnClickListener {
    public final QuizQuestionSectionActivity activity;

    public QuizReviewClickListener(QuizQuestionSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QuizReviewQuestionsSectionFragment reviewQuestionsSectionFragment;
        // This is the index of the last section before the selected tab. For tab 0 it is -1, so
        // the loop never runs and the offset stays 0. Example: with sections of 10, 15 and 20
        // questions and tab 2 selected, the offset is 15 + 10 = 25.
        int questionCount = activity.sectionTabs.getSelectedTabPosition() - 1;
        // Sum the questions of all sections before the selected one.
        int startPos = 0;
        for (int i = questionCount; i >= 0; i--) {
            startPos += ((QuizQuestionSectionModel) activity.sections.get(i)).getNumQuesInSection();
        }
        reviewQuestionsSectionFragment = QuizReviewQuestionsSectionFragment.newInstance(startPos,
                activity.sectionQuestionCount,
                activity.questions);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
        // The fragment is added to android.R.id.content, the window's root content frame, so it
        // lies over the activity's layout rather than replacing it. It is not put on the back
        // stack here.
        transaction.add(android.R.id.content, reviewQuestionsSectionFragment);
        transaction.commit();
    }
}

/*
 * Selects the section tab at currentSectionIndex - 1 in QuizSolutionSectionActivity's sectionTabs,
 * so the activity's tab-selection handling moves to the preceding section.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.QuizSolutionSectionActivity;

public final class QuizSolutionPreviousTabListener implements View.OnClickListener {

    public final    QuizSolutionSectionActivity   activity;

    public QuizSolutionPreviousTabListener(QuizSolutionSectionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.sectionTabs.getTabAt(activity.currentSectionIndex - 1).select();
    }
}

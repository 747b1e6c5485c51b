/*
 * Selects the section tab at currentSectionIndex + 1 in QuizSolutionSectionActivity's sectionTabs,
 * so whatever the activity does on tab selection runs for the following section.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.QuizSolutionSectionActivity;

public final class QuizSolutionNextTabListener implements View.OnClickListener {

    public final    QuizSolutionSectionActivity   activity;

    public QuizSolutionNextTabListener(QuizSolutionSectionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.sectionTabs.getTabAt(activity.currentSectionIndex + 1).select();
    }
}

/*
 * On click, selects the tab one index past the activity's currentSectionIndex, e.g. from section
 * index 2 to tab 3.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.QuizQuestionSectionActivity;

public final class NextTabClickListener implements View.OnClickListener {

    public final QuizQuestionSectionActivity activity;

    public NextTabClickListener(QuizQuestionSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sectionTabs.getTabAt(activity.currentSectionIndex + 1).select();
    }
}

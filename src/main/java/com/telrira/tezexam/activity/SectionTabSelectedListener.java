/*
 * Switches QuizSolutionSectionActivity to the section whose tab was picked. It swaps in that
 * section's question list and count, works out how many questions come before it, restarts at the
 * section's first question, refreshes the number strip and redraws. Reselecting or leaving a tab
 * does nothing.
 */
package com.telrira.tezexam.activity;

import com.google.android.material.tabs.TabLayout;
import com.telrira.tezexam.model.QuizQuestionSectionModel;

public final class SectionTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final QuizSolutionSectionActivity activity;

    public SectionTabSelectedListener(QuizSolutionSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // No action needed
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        activity.currentSectionIndex = tab.getPosition();
        QuizQuestionSectionModel currentSection = (QuizQuestionSectionModel) activity.sections.get(activity.currentSectionIndex);
        activity.questions = currentSection.getQuestions();
        activity.sectionQuestionCount = activity.questions.size();

        // Calculate offset
        if (activity.currentSectionIndex == 0) {
            activity.questionOffset = 0;
        } else {
            // The offset is reset before summing, because the field still holds the previous tab's
            // value.
            activity.questionOffset = 0;
            // Sums getNumQuesInSection over every earlier section. Example: with sections of 10,
            // 15 and 20 questions, selecting tab 2 gives 15 + 10 = 25.
            for (int i = activity.currentSectionIndex - 1; i >= 0; i--) {
                activity.questionOffset += ((QuizQuestionSectionModel) activity.sections.get(i)).getNumQuesInSection();
            }
        }

        // The index resets before the adapter refresh and redraw, so both see the new section
        // starting at its first question.
        activity.currentQuestionIndex = 0;
        activity.questionNumberAdapter.notifyDataSetChanged();
        activity.showCurrentQuestion();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // No action needed
    }
}

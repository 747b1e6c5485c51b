/*
 * Switches the quiz screen to another section when its tab is chosen, loading that section's
 * questions and showing its first one.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.telrira.tezexam.activity.QuizQuestionSectionActivity;
import com.telrira.tezexam.model.QuizQuestionSectionModel;

public final class QuizTabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final QuizQuestionSectionActivity activity;

    public QuizTabSelectedListener(final QuizQuestionSectionActivity quizQuestionSectionActivity) {
        this.activity = quizQuestionSectionActivity;
    }

    @Override
    public final void onTabReselected(final TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {
        final int position = tab.getPosition();
        final QuizQuestionSectionActivity quizQuestionSectionActivity = this.activity;
        // The tab position is used directly as the index into sections, so the tab order must
        // match the order of the sections list.
        quizQuestionSectionActivity.currentSectionIndex = position;
        quizQuestionSectionActivity.questions = ((QuizQuestionSectionModel)quizQuestionSectionActivity.sections.get(quizQuestionSectionActivity.currentSectionIndex)).getQuestions();
        // This cached count is what the mark action compares against to detect the section's last
        // question.
        quizQuestionSectionActivity.sectionQuestionCount = quizQuestionSectionActivity.questions.size();
        // Re-selecting the same tab does nothing, while a newly chosen tab always starts at its
        // first question.
        quizQuestionSectionActivity.currentQuestionIndex = 0;
        quizQuestionSectionActivity.showQuestion();
    }

    @Override
    public final void onTabUnselected(final TabLayout.Tab tab) {
    }
}

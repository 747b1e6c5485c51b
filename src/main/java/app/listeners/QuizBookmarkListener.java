/*
 * Toggles the bookmark on the quiz question currently shown, keeping three things in step: the
 * local database, the question model's flag and the bookmark icon.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionSectionActivity;
import com.telrira.tezexam.model.QuizQuestionModel;

public final class QuizBookmarkListener implements View.OnClickListener {

    private final QuizQuestionSectionActivity activity;

    public QuizBookmarkListener(final QuizQuestionSectionActivity quizQuestionSectionActivity) {
        this.activity = quizQuestionSectionActivity;
    }

    @Override
    public final void onClick(final View v) {
        final QuizQuestionSectionActivity quizQuestionSectionActivity = this.activity;
        // Re-reads the current question from the active section's list, so the toggle follows the
        // current index even after a tab change has swapped the list.
        quizQuestionSectionActivity.currentQuestion = (QuizQuestionModel)quizQuestionSectionActivity.questions.get(quizQuestionSectionActivity.currentQuestionIndex);
        // The model's flag decides the direction. A flag of 0 adds a database row keyed by
        // question id and the screen's "type" extra; any other value deletes that row. The flag is
        // then flipped so the next tap reverses the change.
        if (quizQuestionSectionActivity.currentQuestion.getIsBookmark() == 0) {
            quizQuestionSectionActivity.database.addItemBookmark(quizQuestionSectionActivity.currentQuestion.getId(), quizQuestionSectionActivity.getIntent().getStringExtra("type"));
            quizQuestionSectionActivity.currentQuestion.setIsBookmark(1);
            quizQuestionSectionActivity.bookmarkIcon.setImageDrawable(quizQuestionSectionActivity.getResources().getDrawable(R.drawable.bookmarked_white));
        } else {
            quizQuestionSectionActivity.database.deleteItemBookmark(quizQuestionSectionActivity.currentQuestion.getId(), quizQuestionSectionActivity.getIntent().getStringExtra("type"));
            quizQuestionSectionActivity.currentQuestion.setIsBookmark(0);
            quizQuestionSectionActivity.bookmarkIcon.setImageDrawable(quizQuestionSectionActivity.getResources().getDrawable(R.drawable.not_bookmarked_white));
        }
    }
}

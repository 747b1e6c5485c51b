/*
 * Toggles the bookmark on the question at currentPosition in a SavedQuestionsActivity. It re-reads
 * that question into currentQuestion, then adds or deletes a bookmark row in the activity's
 * database, keyed by question id and the intent's "type" extra. The in-memory isBookmark flag is
 * set to match, and the icon is swapped between two drawable ids.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.SavedQuestionsActivity;
import com.telrira.tezexam.model.QuizQuestionModel;

public final class SavedQuestionBookmarkClickListener implements  View.OnClickListener {

    public final    SavedQuestionsActivity  activity;

    public SavedQuestionBookmarkClickListener(SavedQuestionsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Re-read on every click, so the toggle follows currentPosition even if currentQuestion
        // was left pointing at another entry.
        activity.currentQuestion = (QuizQuestionModel) activity.questions.get(activity.currentPosition);
        if (activity.currentQuestion.getIsBookmark() == 0)
        {
            // The id and type pair passed here is the same pair the delete branch removes.
            activity.database.addItemBookmark(
                    activity.currentQuestion.getId(),
                    activity.getIntent().getStringExtra("type")
            );
            // The in-memory flag is changed only after the database call returns, so a thrown
            // exception leaves it as it was.
            activity.currentQuestion.setIsBookmark(1);
            activity.bookmarkIcon.setImageDrawable(activity.getResources().getDrawable(2131231011));
        }
        else
        {
            activity.database.deleteItemBookmark(
                    activity.currentQuestion.getId(),
                    activity.getIntent().getStringExtra("type")
            );
            activity.currentQuestion.setIsBookmark(0);
            activity.bookmarkIcon.setImageDrawable(activity.getResources().getDrawable(2131231106));
        }
    }
}

/*
 * Toggles the bookmark on the question shown by a QuizQuestionActivity. It reads the question at
 * currentIndex, stores it as currentQuestion, and then either adds or deletes a bookmark row in
 * the activity's database. The question's isBookmark flag is updated to 1 or 0, and the icon is
 * swapped between two drawable ids.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.QuizQuestionActivity;
import com.telrira.tezexam.model.QuizQuestionModel;

public final class QuizQuestionBookmarkClickListener implements  View.OnClickListener {

    public final    QuizQuestionActivity  activity;

    public QuizQuestionBookmarkClickListener(QuizQuestionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // currentQuestion is re-read from the list on every click, so the toggle always acts on
        // the entry at currentIndex.
        activity.currentQuestion = (QuizQuestionModel) activity.questions.get(activity.currentIndex);
        if (activity.currentQuestion.getIsBookmark() == 0)
        {
            // The bookmark is keyed by question id plus the "type" extra from the launching
            // intent, and the delete branch uses the same pair.
            activity.database.addItemBookmark(activity.currentQuestion.getId(), activity.getIntent().getStringExtra("type"));
            // The in-memory flag is updated after the database call, so the next click takes the
            // opposite branch.
            activity.currentQuestion.setIsBookmark(1);
            activity.bookmarkIcon.setImageDrawable(activity.getResources().getDrawable(2131231011));
        }
        else
        {
            activity.database.deleteItemBookmark(activity.currentQuestion.getId(), activity.getIntent().getStringExtra("type"));
            activity.currentQuestion.setIsBookmark(0);
            activity.bookmarkIcon.setImageDrawable(activity.getResources().getDrawable(2131231106));
        }
    }
}

/*
 * Toggles the bookmark on the quiz question at the activity's currentIndex, keeping the database,
 * the question's flag and the icon in step.
 */
package app.listeners;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionNewActivity;

public final class QuizBookmarkClickListener implements android.view.View.OnClickListener {
    public final QuizQuestionNewActivity activity;
 
    public QuizBookmarkClickListener(QuizQuestionNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(android.view.View view) {
        // currentQuestion is set from the list first, so the toggle always acts on the question at
        // currentIndex.
        activity.currentQuestion = activity.questionList.get(activity.currentIndex);

        //check question if bookmarked question
        if (activity.currentQuestion.getIsBookmark() == 0) {

            // A flag of 0 means not bookmarked. The database row is added or removed using the
            // question id together with the launching intent's "type" extra.
            activity.database.addItemBookmark(activity.currentQuestion.getId(), activity.getIntent().getStringExtra("type"));
            activity.currentQuestion.setIsBookmark(1);
            activity.bookmarkImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_bookmark_filled));
        } else {
            activity.database.deleteItemBookmark(activity.currentQuestion.getId(), activity.getIntent().getStringExtra("type"));
            activity.currentQuestion.setIsBookmark(0);
            activity.bookmarkImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_bookmark));
        }
    }
}

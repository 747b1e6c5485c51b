/*
 * Moves a QuizQuestionActivity to the preceding question by decrementing currentIndex and calling
 * showQuestion. It then scrolls the question-number list back by one when the new index is the
 * item just before the first fully visible one.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrira.tezexam.activity.QuizQuestionActivity;

public final class QuizQuestionPreviousClickListener implements  View.OnClickListener {

    public final    QuizQuestionActivity  activity;

    public QuizQuestionPreviousClickListener(QuizQuestionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.currentIndex--;
        activity.showQuestion();
        LinearLayoutManager layoutManager = (LinearLayoutManager)activity.questionNumberList.getLayoutManager();
        // Example: if the first fully visible number is at position 5, first is 4. When the new
        // currentIndex is also 4, the list scrolls to position 4; otherwise it is left where it
        // is.
        int first = layoutManager.findFirstCompletelyVisibleItemPosition() - 1;
        if (first == activity.currentIndex && first >= 0)
        {
            layoutManager.scrollToPosition(first);
        }
    }
}

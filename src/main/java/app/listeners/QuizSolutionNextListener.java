/*
 * Steps the solution screen back by one question. It decrements the activity's currentPosition,
 * shows that question, sets the next and previous buttons, and may scroll the question-number
 * list. currentPosition is shared with the activity and is changed here before showQuestion reads
 * it.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrira.tezexam.activity.QuizSolutionActivity;

public final 
class QuizSolutionNextListener implements View.OnClickListener {
    public final QuizSolutionActivity activity;

    public QuizSolutionNextListener(QuizSolutionActivity activity) {
        this.activity=activity;

    }

    @Override
    public void onClick(View v) {
        // The check uses the position before the decrement, so moving from 1 to 0 hides nextButton
        // and keeps previousButton shown. Moving from 3 to 2 leaves both visible.
        if (activity.currentPosition - 1 == 0) {
            activity.nextButton.setVisibility(View.GONE);
            activity.previousButton.setVisibility(View.VISIBLE);
        } else {
            activity.nextButton.setVisibility(View.VISIBLE);
            activity.previousButton.setVisibility(View.VISIBLE);
        }
        activity.showQuestion(--activity.currentPosition);
        LinearLayoutManager layoutManager = (LinearLayoutManager) activity.questionNumberList.getLayoutManager();
        // One less than the first fully visible item is compared with the new position. With item
        // 5 fully visible first and a new position of 4, the list scrolls to 4 so that number
        // comes into view. A layout manager that is not a LinearLayoutManager throws
        // ClassCastException at the cast.
        int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition() - 1;
        if (firstVisibleItem == activity.currentPosition && firstVisibleItem >= 0) {
            layoutManager.scrollToPosition(firstVisibleItem);
        }
    }
}

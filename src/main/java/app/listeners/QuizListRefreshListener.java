/*
 * Reloads the quiz list on pull-to-refresh by calling the activity's loadQuizzes. This listener
 * holds only the activity reference and leaves all loading to that method.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.QuizListActivity;

public final class QuizListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final QuizListActivity activity;

    public QuizListRefreshListener(QuizListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        QuizListActivity quizListActivity = activity;
        int i = QuizListActivity.DEFAULT_INDEX;
        quizListActivity.loadQuizzes();
    }
}

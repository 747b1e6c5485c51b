/*
 * Answers a swipe-to-refresh on the quiz home screen by sending GET_QUIZ_DATA through VolleyApi,
 * with a new HomeQuizLoadListener taking the reply.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.HomeQuizActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class QuizRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeQuizActivity activity;

    public QuizRefreshListener(HomeQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The request carries only what ApiParams.build returns for the progress dialog.
        HashMap<String, String> map = ApiParams.build(activity.progressDialog);
        new VolleyApi(activity.activity, Constant.GET_QUIZ_DATA, map, new HomeQuizLoadListener(activity)).getResponse();
    }
};

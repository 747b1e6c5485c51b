/*
 * Reloads the Quiz category list when the user pulls to refresh. It builds request parameters,
 * wraps the fragment in a QuizResponseListener and starts a VolleyApi request against the quiz
 * data endpoint; the listener later fills the fragment's list and dismisses its dialog.
 */
package app.home.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.ApiParams;
import com.telrira.tezexam.fragment.BottomQuizFragment;
import com.telrira.tezexam.utils.VolleyApi;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.util.HashMap;

/**
 * Swipe-to-refresh handler for the Quiz tab. Re-runs the Quiz listing fetch.
 */
public final class QuizRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BottomQuizFragment fragment;

    public QuizRefreshListener(BottomQuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        BottomQuizFragment frag = fragment;

        // ApiParams gets the fragment's progress dialog, and QuizResponseListener dismisses that
        // dialog on both success and error.
        HashMap<String, String> params = ApiParams.buildParams(frag.progressDialog);

        VolleyResultListner response = new QuizResponseListener(frag);

        VolleyApi vh = new VolleyApi(frag.context, Constant.GET_QUIZ_DATA, params, response);

        vh.getResponse();
    }
}

/*
 * Answers a swipe-to-refresh on the coins history screen by sending the GET_COINS_HISTORY request
 * through VolleyApi, with a new CoinsHistoryLoadListener taking the reply.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.CoinsHistoryActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class CoinsHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CoinsHistoryActivity activity;

    public CoinsHistoryRefreshListener(CoinsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The parameters come only from ApiParams.build, given the activity's progress dialog;
        // this request adds nothing of its own.
        HashMap<String, String> map = ApiParams.build(activity.progressDialog);
        new VolleyApi(activity.activity, Constant.GET_COINS_HISTORY, map, new CoinsHistoryLoadListener(activity)).getResponse();
    }
};

/*
 * Answers a swipe-to-refresh on the prime-stuff home screen by sending GET_PRIMESTUFF_DATA through
 * VolleyApi, with a new HomePrimeStuffLoadListener taking the reply.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.HomePrimeStuffActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class HomePrimeStuffRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomePrimeStuffActivity activity;

    public HomePrimeStuffRefreshListener(HomePrimeStuffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Only the ApiParams.build result, given the progress dialog, is sent; no screen-specific
        // keys are added.
        HashMap<String, String> map = ApiParams.build(activity.progressDialog);
        new VolleyApi(activity.activity, Constant.GET_PRIMESTUFF_DATA, map, new HomePrimeStuffLoadListener(activity)).getResponse();
    }
};

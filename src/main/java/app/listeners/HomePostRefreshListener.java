/*
 * When the user swipes to refresh a HomePostActivity, this sends a request to
 * Constant.GET_POST_DATA. The parameters come from ApiParams.build, and a new
 * HomePostResponseListener is passed to apply the response to the same activity.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.HomePostActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class HomePostRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomePostActivity  activity;

    public HomePostRefreshListener(HomePostActivity  activity) {

        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        int numberOfAds = HomePostActivity.NUMBER_OF_ADS;
        HashMap map = ApiParams.build(activity.progressDialog);

        // The first argument is the activity's own activity field. A new VolleyApi and listener
        // are built on every refresh.
        VolleyApi volleyApi = new VolleyApi(activity.activity,
                Constant.GET_POST_DATA,
                map,
                new HomePostResponseListener(activity)
        );

        volleyApi.getResponse();
    }
}

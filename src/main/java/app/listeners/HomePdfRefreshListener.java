/*
 * When the user swipes to refresh a HomePdfActivity, this sends a request to
 * Constant.GET_PDF_DATA. The parameters come from ApiParams.build, and a fresh
 * HomePdfResponseListener is passed to apply the outcome to the same activity.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.HomePdfActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class HomePdfRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomePdfActivity  activity;

    public HomePdfRefreshListener(HomePdfActivity  activity) {

        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        int numberOfAds = HomePdfActivity.NUMBER_OF_ADS;
        HashMap map = ApiParams.build(activity.progressDialog);

        // The first argument is the activity's homePdfActivity field, not this listener's activity
        // reference.
        VolleyApi volleyApi = new VolleyApi(activity.homePdfActivity,
                Constant.GET_PDF_DATA,
                map,
                new HomePdfResponseListener(activity)
        );

        // A new VolleyApi and a new response listener are created on every refresh gesture.
        volleyApi.getResponse();
    }
}

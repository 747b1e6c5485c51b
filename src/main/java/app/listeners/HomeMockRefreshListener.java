/*
 * Re-requests the home mock data when the user pulls to refresh. It builds parameters from the
 * activity's progress dialog, posts them to GET_MOCK_DATA, and hands the reply to a new
 * HomeMockResponseListener for the same activity.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.HomeMockActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class HomeMockRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeMockActivity activity;

    public HomeMockRefreshListener(HomeMockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        int i = HomeMockActivity.NUMBER_OF_ADS;
        HomeMockActivity homeMockActivity = activity;
        HashMap params = ApiParams.createParams(homeMockActivity.progressDialog);
        // Each refresh creates a new request and a new response listener. Nothing in this method
        // stops the swipe indicator.
        new VolleyApi(homeMockActivity.homeMockActivity, Constant.GET_MOCK_DATA, params, new HomeMockResponseListener(homeMockActivity)).getResponse();
    }
}

/*
 * Swipe-to-refresh handler for the home video screen. Each pull sends a GET_VIDEO_DATA request
 * with the parameters ApiParams builds around the progress dialog, and a new
 * HomeVideoResponseListener applies the reply to the activity's categories and views.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.HomeVideoActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class HomeVideoRefreshListener
implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeVideoActivity activity;

    public HomeVideoRefreshListener(HomeVideoActivity homeVideoActivity) {
        this.activity = homeVideoActivity;
    }

    @Override
    public final void onRefresh() {
        int n = HomeVideoActivity.NUMBER_OF_ADS;
        HomeVideoActivity homeVideoActivity = this.activity;
        HashMap<String, String> hashMap = ApiParams.newRequestParams(homeVideoActivity.progressDialog);
        new VolleyApi(homeVideoActivity.activity, Constant.GET_VIDEO_DATA, hashMap, new HomeVideoResponseListener(homeVideoActivity)).getResponse();
    }
}

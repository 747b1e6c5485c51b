package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.HomeVideoActivity;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

/**
 * Pull-to-refresh reloads the video categories.
 */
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
        HashMap<String, String> hashMap = RequestParams.newRequestParams(homeVideoActivity.progressDialog);
        // The reply goes to HomeVideoResponseListener, which clears and rebuilds the category
        // list.
        new VolleyApi(homeVideoActivity.activity, "https://www.learnportal.example/mobileapp8/getVideoData", hashMap, new HomeVideoResponseListener(homeVideoActivity)).getResponse();
    }
}

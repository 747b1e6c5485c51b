/*
 * Reloads the Post category list when the user pulls to refresh. It builds request parameters,
 * hands the same fragment to a PostResponseListener and starts a VolleyApi request against the
 * post data endpoint; that listener later updates the fragment's list and UI.
 */
package app.home.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.ApiParams;
import com.telrira.tezexam.fragment.BottomPostFragment;
import com.telrira.tezexam.utils.VolleyApi;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.util.HashMap;

/**
 * Swipe-to-refresh handler for the Post tab. Re-runs the Post listing fetch.
 */
public final class PostRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BottomPostFragment fragment;

    public PostRefreshListener(BottomPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        BottomPostFragment frag = fragment;

        // ApiParams receives the fragment's progress dialog; PostResponseListener dismisses that
        // dialog whether the request succeeds or fails.
        HashMap<String, String> params = ApiParams.buildParams(frag.progressDialog);

        VolleyResultListner response = new PostResponseListener(frag);

        VolleyApi vh = new VolleyApi(frag.context, Constant.GET_POST_DATA, params, response);

        vh.getResponse();
    }
}

/*
 * Reloads the mock test tab on a swipe-to-refresh gesture by requesting Constant.GET_MOCK_DATA
 * through VolleyApi. MockListResponseListener then updates the fragment and posts its follow-up
 * task.
 */
package app.home.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.ApiParams;

import com.telrira.tezexam.fragment.BottomMockFragment;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class MockRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BottomMockFragment fragment;

    public MockRefreshListener(BottomMockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // The request parameters come from ApiParams, which is given the fragment's progress
        // dialog.
        HashMap params = ApiParams.createParams(fragment.progressDialog);
        new VolleyApi(fragment.context, Constant.GET_MOCK_DATA, params, new MockListResponseListener(fragment)).getResponse();
    }
}

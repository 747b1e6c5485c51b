/*
 * On a swipe-to-refresh gesture, requests the video data endpoint again with parameters built from
 * the fragment's progress dialog. The reply goes to a new VideoListResponseListener for the same
 * fragment.
 */
package app.home.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.ApiParams;

import com.telrira.tezexam.fragment.BottomVideoFragment;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BottomVideoFragment fragment;

    public VideoRefreshListener(BottomVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        BottomVideoFragment fragment = this.fragment;
        HashMap hashMap = ApiParams.createRequestParams(fragment.progressDialog);
        // A fresh result listener is created for each refresh.
        new VolleyApi(fragment.context, Constant.GET_VIDEO_DATA, hashMap, new VideoListResponseListener(fragment)).getResponse();
    }
}

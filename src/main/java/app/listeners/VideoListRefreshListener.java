/*
 * Swipe-to-refresh handler that reloads the video list by calling the activity's loadVideos on
 * each pull, leaving the request and the handling of results to the activity.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.VideoListActivity;

public final class VideoListRefreshListener
implements SwipeRefreshLayout.OnRefreshListener {
    public final VideoListActivity activity;

    public VideoListRefreshListener(VideoListActivity videoListActivity) {
        this.activity = videoListActivity;
    }

    @Override
    public final void onRefresh() {
        int n = VideoListActivity.NONE;
        this.activity.loadVideos();
    }
}

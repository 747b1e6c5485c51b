/*
 * Reloads the post list when the user swipes to refresh, by calling the activity's fetchPostList.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.PostListActivity;

public final
class PostListRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    public final PostListActivity activity;

    public PostListRefreshListener(PostListActivity activity) {
        this.activity=activity;

    }

    @Override
    public void onRefresh() {
        int i = PostListActivity.INITIAL;
        activity.fetchPostList();
    }
}

/*
 * Connects the ebook list screen's swipe-to-refresh gesture to the activity's loadEbookList, so
 * each pull reloads the list.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.EbookListActivity;

public final class EbookListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final EbookListActivity activity;

    public EbookListRefreshListener(EbookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadEbookList();
    }
}

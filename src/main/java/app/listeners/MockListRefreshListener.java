/*
 * Reloads the mock test list when the user pulls to refresh, by calling loadMockList on the owning
 * screen.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.MockListActivity;

public final class MockListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MockListActivity activity;

    public MockListRefreshListener(final MockListActivity mockListActivity) {
        this.activity = mockListActivity;
    }

    @Override
    public final void onRefresh() {
        final int defaultValue = MockListActivity.DEFAULT_VALUE;
        // No arguments are passed, so loadMockList works only from the activity's own state.
        this.activity.loadMockList();
    }
}

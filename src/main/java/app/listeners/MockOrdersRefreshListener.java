/*
 * Swipe-to-refresh handler for the mock orders list: every pull gesture calls the activity's
 * loadOrders(), so all loading logic stays in the activity.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.MockOrdersActivity;

public final class MockOrdersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MockOrdersActivity activity;

    public MockOrdersRefreshListener(MockOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        int requestCode = MockOrdersActivity.DEFAULT_VALUE;
        activity.loadOrders();
    }
}

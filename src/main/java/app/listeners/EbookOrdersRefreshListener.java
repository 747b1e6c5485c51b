/*
 * Pull-to-refresh handler for the ebook orders list: it builds request parameters from the
 * activity's session and sends a GET_EBOOK_ORDERS request through VolleyApi, leaving the reply to
 * an ActivityCallback bound to the same activity.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.EbookOrdersActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import app.callbacks.ActivityCallback;

import java.util.HashMap;

public final class EbookOrdersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EbookOrdersActivity activity;

    public EbookOrdersRefreshListener(EbookOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        String[] permissions = EbookOrdersActivity.LEGACY_STORAGE_PERMISSIONS;
        HashMap params = ApiParams.create(activity.session);
        // The response goes to an ActivityCallback made with this activity and the code 14, and
        // getResponse() is what starts the request.
        new VolleyApi(activity.activity, Constant.GET_EBOOK_ORDERS, params,
                new ActivityCallback(activity, 14)).getResponse();
    }
}

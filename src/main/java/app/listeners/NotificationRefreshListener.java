/*
 * Reloads notifications on a pull-to-refresh gesture. It sends GET_NOTIFICATIONS with params from
 * ApiParams.create and hands the reply to a new NotificationResultListener for this activity.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.NotificationActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NotificationActivity activity;


    public NotificationRefreshListener(NotificationActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onRefresh() {
        final HashMap<String, String> listParams = ApiParams.create(activity.progressDialog);
        new VolleyApi(activity.activity, Constant.GET_NOTIFICATIONS, listParams, new NotificationResultListener(activity)).getResponse();

    }
}

/*
 * On a swipe-to-refresh gesture, sends a new course orders request through VolleyApi, using the
 * parameter map that ApiParams builds with the activity's progress dialog. The reply goes to a new
 * CourseOrdersResponseListener, which rebuilds orderList and posts a task back to refreshLayout.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.CourseOrdersActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class CourseOrdersRefreshListener
implements SwipeRefreshLayout.OnRefreshListener {
    public final CourseOrdersActivity activity;

    public CourseOrdersRefreshListener(CourseOrdersActivity courseOrdersActivity) {
        this.activity = courseOrdersActivity;
    }

    @Override
    public final void onRefresh() {
        int n = CourseOrdersActivity.DEFAULT_FLAG;
        CourseOrdersActivity courseOrdersActivity = this.activity;
        HashMap<String, String> hashMap = ApiParams.newRequestParams(courseOrdersActivity.progressDialog);
        new VolleyApi(courseOrdersActivity.thisActivity, Constant.GET_COURSE_ORDERS, hashMap, new CourseOrdersResponseListener(courseOrdersActivity)).getResponse();
    }
}

/*
 * On a swipe-to-refresh gesture, re-requests the course list through VolleyApi. The request
 * parameters are built from the activity's progress dialog. The reply goes to a new
 * CourseListResultListener, which rebuilds the activity's list and then ends both the dialog and
 * the refresh.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.activity.HomeCourseActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

public final class CourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeCourseActivity activity;

    public CourseRefreshListener(HomeCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        int i = HomeCourseActivity.NUMBER_OF_ADS;
        HomeCourseActivity activity = this.activity;
        new VolleyApi(activity.homeCourseActivity, Constant.GET_COURSE_DATA, ApiParams.showProgressAndCreateParams(activity.progressDialog), new CourseListResultListener(activity)).getResponse();
    }
}

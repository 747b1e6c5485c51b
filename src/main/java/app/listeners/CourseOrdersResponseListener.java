/*
 * Applies the server's course orders reply to CourseOrdersActivity. Success rebuilds orderList
 * from the course array and either binds it to the shared adapter or shows "No Record Found";
 * Error shows the server message in the same empty view. Every outcome ends by dismissing the
 * progress dialog and posting an ActivityIndexHolder task with code 3 to refreshLayout.
 */
package app.listeners;

import android.view.View;

import app.tasks.ActivityIndexHolder;
import com.telrira.tezexam.activity.CourseOrdersActivity;
import com.telrira.tezexam.adapter.CourseListAdapter;
import com.telrira.tezexam.model.CourseListModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CourseOrdersResponseListener
implements VolleyResultListner {
    public final CourseOrdersActivity activity;

    public CourseOrdersResponseListener(CourseOrdersActivity courseOrdersActivity) {
        this.activity = courseOrdersActivity;
    }

    @Override
    public final void Error(String string) {
        CourseOrdersActivity courseOrdersActivity = this.activity;
        // On Error the list and recycler are left as they were, and only the empty view is shown
        // with the message.
        courseOrdersActivity.emptyView.setText(string);
        courseOrdersActivity.emptyView.setVisibility(View.VISIBLE);
        courseOrdersActivity.progressDialog.dismiss();
        courseOrdersActivity.refreshLayout.post(new ActivityIndexHolder(courseOrdersActivity, 3));
    }

    @Override
    public final void Success(String string) {
        CourseOrdersActivity courseOrdersActivity = this.activity;
        courseOrdersActivity.orderList.clear();
        try {
            JSONArray jSONArray = new JSONObject(string).getJSONArray("course");
            for (int i = 0; i < jSONArray.length(); ++i) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // Orders carry no package data, so null is passed where the course list passes the
                // package JSON.
                CourseListModel courseListModel = new CourseListModel(jSONObject.getString("id"), jSONObject.getString("title"), jSONObject.getString("description"), jSONObject.getString("image"), jSONObject.getString("total_pdf"), jSONObject.getString("total_video"), jSONObject.getString("total_mock"), jSONObject.getString("is_paid"), null);
                courseOrdersActivity.orderList.add(courseListModel);
            }
            // In both branches the empty view and the recycler swap visibility, so only one of
            // them is shown.
            if (courseOrdersActivity.orderList.size() > 0) {
                CourseListAdapter courseListAdapter = courseOrdersActivity.orderAdapter;
                courseListAdapter.courseList = courseOrdersActivity.orderList;
                courseOrdersActivity.recyclerView.setAdapter(courseListAdapter);
                courseOrdersActivity.emptyView.setVisibility(View.GONE);
                courseOrdersActivity.recyclerView.setVisibility(View.VISIBLE);
            } else {
                courseOrdersActivity.emptyView.setText("No Record Found");
                courseOrdersActivity.emptyView.setVisibility(View.VISIBLE);
                courseOrdersActivity.recyclerView.setVisibility(View.GONE);
            }
        }
        catch (JSONException jSONException) {
            // After a parse failure, the list is emptied, the adapter is updated and the empty view is shown.
            jSONException.printStackTrace();
            courseOrdersActivity.orderList.clear();
            courseOrdersActivity.orderAdapter.notifyDataSetChanged();
            courseOrdersActivity.emptyView.setText("No Record Found");
            courseOrdersActivity.emptyView.setVisibility(View.VISIBLE);
            courseOrdersActivity.recyclerView.setVisibility(View.GONE);
        }
        courseOrdersActivity.progressDialog.dismiss();
        // Posting to the view queues the task on the UI thread. This happens after success and
        // after a parse failure alike.
        courseOrdersActivity.refreshLayout.post(new ActivityIndexHolder(courseOrdersActivity, 3));
    }
}

/*
 * Fills the course list screen from the server's JSON reply. Success rebuilds the activity's
 * courseList from the course array, hands it to the shared adapter and toggles the empty text;
 * Error and parse failures show a snackbar instead. The progress dialog is dismissed after each
 * reply, whether or not it succeeded.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.CourseListActivity;
import com.telrira.tezexam.adapter.CourseListAdapter;
import com.telrira.tezexam.model.CourseListModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CourseListResponseListener
implements VolleyResultListner {
    public final CourseListActivity activity;

    public CourseListResponseListener(CourseListActivity courseListActivity) {
        this.activity = courseListActivity;
    }

    @Override
    public final void Error(String string) {
        CourseListActivity courseListActivity = this.activity;
        courseListActivity.progressDialog.dismiss();
        courseListActivity.displayMessage.displaySnackBarLong(courseListActivity.layout, string);
    }

    @Override
    public final void Success(String string) {
        CourseListActivity courseListActivity = this.activity;
        // The list is cleared before parsing, so a reload replaces the courses instead of
        // appending to them; Error leaves the earlier list in place.
        courseListActivity.courseList.clear();
        try {
            JSONArray jSONArray = new JSONObject(string).getJSONArray("course");
            for (int i = 0; i < jSONArray.length(); ++i) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // The package array is kept as its JSON text. Any missing key throws and aborts
                // the whole list.
                CourseListModel courseListModel = new CourseListModel(jSONObject.getString("id"), jSONObject.getString("title"), jSONObject.getString("description"), jSONObject.getString("image"), jSONObject.getString("total_pdf"), jSONObject.getString("total_video"), jSONObject.getString("total_mock"), jSONObject.getString("is_paid"), jSONObject.getJSONArray("package").toString());
                courseListActivity.courseList.add(courseListModel);
            }
            if (courseListActivity.courseList.size() > 0) {
                CourseListAdapter courseListAdapter = courseListActivity.adapter;
                courseListAdapter.courseList = courseListActivity.courseList;
                courseListActivity.recyclerView.setAdapter(courseListAdapter);
                // Empty text from an earlier load is hidden.
                courseListActivity.emptyText.setVisibility(View.GONE);
            } else {
                // The empty text is shown when there are no courses.
                courseListActivity.emptyText.setVisibility(View.VISIBLE);
            }
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
            // Courses parsed before the failure are discarded. On an earlier success the adapter
            // was given this same list object, so notifyDataSetChanged then drops its rows.
            courseListActivity.courseList.clear();
            courseListActivity.adapter.notifyDataSetChanged();
            courseListActivity.emptyText.setVisibility(View.VISIBLE);
            courseListActivity.displayMessage.displaySnackBarLong(courseListActivity.layout, jSONException.getMessage());
        }
        courseListActivity.progressDialog.dismiss();
    }
}

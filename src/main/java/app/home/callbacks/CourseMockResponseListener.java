/*
 * Handles the reply of a mock-test list request for a CourseMockFragment, writing directly into
 * that fragment's public views and list. On error the message text is shown. On success the JSON
 * "mock" array becomes model objects, the fragment's list is replaced and a new adapter is
 * attached, or "No Record Found" is shown when the array is empty. Both callbacks end by
 * dismissing the fragment's progress dialog, so the dialog must exist when either one runs.
 */
package app.home.callbacks;

import android.view.View;

import com.telrira.tezexam.adapter.CourseMockListAdapter;
import com.telrira.tezexam.fragment.CourseMockFragment;
import com.telrira.tezexam.model.CourseMockListModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class CourseMockResponseListener implements VolleyResultListner {
    public final CourseMockFragment fragment;

    public CourseMockResponseListener(CourseMockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void Error(String error) {
        CourseMockFragment fragment = this.fragment;
        fragment.messageTextView.setText(error);
        fragment.messageTextView.setVisibility(View.VISIBLE);
        fragment.progressDialog.dismiss();
    }

    @Override
    public final void Success(String result) {
        CourseMockFragment fragment = this.fragment;
        try {
            // Parsed into a local list first, so a failure partway leaves mockList as it was.
            List<CourseMockListModel> parsed = new ArrayList<>();
            // A missing key, here or in any getString call below, throws JSONException and
            // abandons the whole reply. The catch only prints the trace, so the list and views
            // keep their earlier state.
            JSONArray mocks = new JSONObject(result).getJSONArray("mock");
            for (int i = 0; i < mocks.length(); i++) {
                JSONObject mockObj = mocks.getJSONObject(i);
                // Every field is read as a string, so a numeric JSON value such as 10 arrives as
                // "10".
                CourseMockListModel model = new CourseMockListModel(mockObj.getString("id"), mockObj.getString("title"), mockObj.getString("description"), mockObj.getString("image"), mockObj.getString("quiz_time"), mockObj.getString("negative_mark"), mockObj.getString("positive_mark"), mockObj.getString("total_mark"), mockObj.getString("exam_section"), mockObj.getString("status"), mockObj.getString("is_result"));
                parsed.add(model);
            }
            fragment.mockList.clear();
            fragment.mockList.addAll(parsed);
            if (fragment.mockList.size() > 0) {
                // A new adapter is built for each reply, carrying isPaid, courseId and subjectName.
                CourseMockListAdapter adapter = new CourseMockListAdapter(fragment.context, fragment.isPaid, fragment.courseId, fragment.subjectName);
                // The adapter is given the fragment's own list object, not a copy, so later
                // changes to mockList are seen through it.
                adapter.mockList = fragment.mockList;
                fragment.recyclerView.setAdapter(adapter);
                fragment.messageTextView.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
            } else {
                fragment.messageTextView.setText("No Record Found");
                fragment.messageTextView.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so it runs both after a success and after a parse
        // failure.
        fragment.progressDialog.dismiss();
    }
}

/*
 * Handles the mock-test list request: on success it rebuilds the activity's mockList from the
 * "mock" JSON array and shows it in the recycler view or shows an empty message, and on error it
 * shows the error text. Both callbacks end by dismissing the progress dialog and posting an
 * ActivityIndexHolder with index 16 to swipeRefresh.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.MockListActivity;
import com.telrira.tezexam.adapter.MockListAdapter;
import com.telrira.tezexam.model.MockListModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MockListResponseListener implements VolleyResultListner {

    public final MockListActivity activity;

    public MockListResponseListener(MockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Error(String message) {
        // Leaves mockList and the recycler view as they are; only the message is shown in
        // emptyText.
        activity.emptyText.setText(message);
        activity.emptyText.setVisibility(View.VISIBLE);
        activity.progressDialog.dismiss();
        activity.swipeRefresh.post(new app.tasks.ActivityIndexHolder(activity, 16));
    }

    @Override
    public void Success(String response) {
        try {
            // Clearing first keeps a repeated response, such as a refresh, from adding to the
            // earlier entries.
            activity.mockList.clear();
            JSONObject responseObject = new JSONObject(response);
            JSONArray jsonArray = responseObject.getJSONArray("mock");
            MockListModel mockListModel;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString throws on any missing key. That ends the loop, and the catch below
                // clears the list and shows the empty text.
                mockListModel = new MockListModel(jsonObject.getString("id"),
                        jsonObject.getString("title"),
                        jsonObject.getString("description"),
                        jsonObject.getString("image"),
                        jsonObject.getString("quiz_time"),
                        jsonObject.getString("negative_mark"),
                        jsonObject.getString("positive_mark"),
                        jsonObject.getString("total_mark"),
                        jsonObject.getString("exam_section"),
                        jsonObject.getString("status"),
                        jsonObject.getString("is_result"));
                activity.mockList.add(mockListModel);
            }
            // An empty "mock" array reaches the else branch and shows "No Record Found".
            if (activity.mockList.size() > 0) {
                // isSubscribe comes from the top level of the response, and c_id, category and
                // is_paid come from the intent that started the activity; a missing isSubscribe
                // throws and ends in the catch.
                MockListAdapter adapter = new MockListAdapter(activity.activity, responseObject.getString("isSubscribe"),
                        activity.getIntent().getStringExtra("c_id"),
                        activity.getIntent().getStringExtra("category"),
                        activity.getIntent().getStringExtra("is_paid"));
                // The adapter gets the activity's own list object, not a copy, so a later clear()
                // on mockList also empties the adapter's data.
                adapter.mockList = activity.mockList;
                activity.recyclerView.setAdapter(adapter);
                activity.emptyText.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyText.setText("No Record Found");
                activity.emptyText.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.mockList.clear();
            // Entries parsed before the failing one were already added, so the list is cleared
            // again and any adapter already set is told to redraw.
            if (activity.recyclerView.getAdapter() != null) {
                activity.recyclerView.getAdapter().notifyDataSetChanged();
            }
            activity.emptyText.setText("No Record Found");
            activity.emptyText.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        }
        // Runs after both the normal and the catch path, the same ending as Error.
        activity.progressDialog.dismiss();
        activity.swipeRefresh.post(new app.tasks.ActivityIndexHolder(activity, 16));
    }
}

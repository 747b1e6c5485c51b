/*
 * Applies the result of a request for mock-test categories to a HomeMockActivity. On success, the
 * "mock" array is parsed into MockCategoryModel entries in the activity's shared dataList, null
 * slots are inserted, and the activity's existing adapter is installed on the RecyclerView.
 * Sub-header visibility depends on whether any entries were parsed. On error, the message is shown
 * in the header. Both paths dismiss the progress dialog and then post an ActivityIndexHolder task,
 * built from the activity and 9, onto the swipe-refresh layout.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.HomeMockActivity;
import com.telrira.tezexam.adapter.MockCategoryAdapter;
import com.telrira.tezexam.model.MockCategoryModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeMockResponseListener implements VolleyResultListner {

    public final HomeMockActivity  activity;

    public HomeMockResponseListener(HomeMockActivity  activity) {

        this.activity = activity;
    }

    @Override
    public void Error(String response) {

        activity.headerText.setText(response);
        activity.headerText.setVisibility(View.VISIBLE);

        activity.progressDialog.dismiss();

        activity.swipeRefresh.post(
                new app.tasks.ActivityIndexHolder(	activity, 9 )
                );
    }

    @Override
    public void Success(String response) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            JSONArray mocks = jsonObject.getJSONArray("mock");
            // The list is cleared before parsing. A JSONException partway through leaves only the
            // entries parsed so far, skips the adapter update, and leaves the header's visibility
            // as it was.
            activity.dataList.clear();
            JSONObject object;
            int i = 0;
            while (i < mocks.length()) {
                object = mocks.getJSONObject(i);
                JSONArray childs;
                // Only "childs" is optional and becomes null when absent. The seven keys read
                // below must all be present, or getString throws into the catch.
                if (object.has("childs")) {
                    childs = object.getJSONArray("childs");
                } else {
                    childs = null;
                }
                MockCategoryModel categoryModel = new MockCategoryModel(
                        object.getString("c_id"),
                        object.getString("category"),
                        object.getString("image"),
                        object.getString("menu"),
                        object.getString("description"),
                        object.getString("price"),
                        object.getString("is_paid"),
                        childs
                );
                activity.dataList.add(categoryModel);

                ++i;
            }
            if (activity.dataList.size() > 0) {
                // reserve null entries at positions 0 and 3
                for (int j = 0; j < 2; ++j) {
                    // The size test runs after the first insert. With five items, j=0 inserts at 0
                    // (size 6), and j=1 inserts at 3 because 6 >= 3. With one item, j=0 gives size
                    // 2, and 2 < 3 skips the second slot.
                    if (activity.dataList.size() >= (j * 3)) {

                        activity.dataList.add((j * 3), null);

                    }
                }
                // The activity's adapter instance is reused. Its ad_position is reset to 0, and
                // categoryList is pointed at the same dataList object, so later changes to
                // dataList are seen through the adapter.
                MockCategoryAdapter adapter = activity.mockAdapter;
                adapter.ad_position = 0;
                adapter.categoryList = activity.dataList;
                activity.recyclerView.setAdapter(adapter);
                activity.subHeaderText.setVisibility(View.GONE);
            }
            else
                activity.subHeaderText.setVisibility(View.VISIBLE);
            activity.headerText.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after both a successful parse and a JSONException, so the dialog is dismissed
        // either way.
        activity.progressDialog.dismiss();

        activity.swipeRefresh.post(
                new app.tasks.ActivityIndexHolder( activity, 9 )
                );
    }
}

/*
 * Applies the result of a request for post categories to a HomePostActivity. On success, the
 * "post" array is parsed into a temporary list, which then replaces the contents of the activity's
 * dataList. Null slots are inserted, and the activity's adapter is installed on the RecyclerView.
 * On an Error callback, or on a JSONException, the message is shown in the title view. Every path
 * dismisses the progress dialog and then posts an ActivityIndexHolder task, built with the
 * activity and 11, onto the refresh layout.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.HomePostActivity;
import com.telrira.tezexam.adapter.PostCategoryAdapter;
import com.telrira.tezexam.model.PostCategoryModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class HomePostResponseListener implements VolleyResultListner {

    public final HomePostActivity  activity;

    public HomePostResponseListener(HomePostActivity activity) {

        this.activity = activity;
    }

    @Override
    public void Error(String response) {

        activity.titleView.setText(response);
        activity.titleView.setVisibility(View.VISIBLE);

        activity.progressDialog.dismiss();

        activity.refreshLayout.post(
                new app.tasks.ActivityIndexHolder(activity, 11)
                );
    }

    @Override
    public void Success(String response) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-array "post" key throws here, before any state on the activity has
            // changed.
            JSONArray posts = jsonObject.getJSONArray("post");
            List<PostCategoryModel> parsed = new ArrayList<>();
            JSONObject object;
            int i = 0;
            while (i < posts.length())
            {
                object = posts.getJSONObject(i);
                JSONArray childs;
                // "childs" is optional, and a category without it gets null. The other four keys
                // are required; a missing one throws and leaves the previous entries in place.
                if (object.has("childs")) {
                    childs = object.getJSONArray("childs");
                }
                else {
                    childs = null;
                }
                PostCategoryModel categoryModel = new PostCategoryModel(
                        object.getString("c_id"),
                        object.getString("category"),
                        object.getString("image"),
                        object.getString("menu"),
                        childs
                );
                parsed.add(categoryModel);

                ++i;
            }
            // The list is cleared and refilled rather than reassigned, so the object that the
            // adapter's categoryList is pointed at below stays the activity's dataList.
            activity.dataList.clear();
            activity.dataList.addAll(parsed);

            if (activity.dataList.size() > 0)
            {
                // reserve null entries at positions 0 and 3
                for (int j = 0; j < 2; ++j)
                {
                    // With four entries, j=0 inserts at 0 (size 5), and j=1 inserts at 3 because 5
                    // >= 3. With a single entry the list reaches size 2 and the second insert is
                    // skipped.
                    if (activity.dataList.size() >= (j * 3))
                    {
                        activity.dataList.add((j * 3), null);
                    }
                }
                // The activity's adapter instance is reused, with ad_position reset to 0 before
                // being set on the RecyclerView.
                PostCategoryAdapter adapter = activity.adapter;
                adapter.ad_position = 0;
                adapter.categoryList = activity.dataList;
                activity.recyclerView.setAdapter(adapter);
                activity.subtitleView.setVisibility(View.GONE);
            }
            else
                activity.subtitleView.setVisibility(View.VISIBLE);

            // Reached only when parsing succeeds. After a JSONException the title shows the
            // parse error.
            activity.titleView.setVisibility(View.GONE);

        }
        catch (JSONException e) {
            e.printStackTrace();
            activity.titleView.setText(e.getMessage());
            activity.titleView.setVisibility(View.VISIBLE);
        }

        // Runs on both success and a caught JSONException.
        activity.progressDialog.dismiss();

        activity.refreshLayout.post(
                new app.tasks.ActivityIndexHolder(activity, 11)
                );
    }
}

/*
 * Handles the quiz category reply for HomeQuizActivity. It works the same way as the prime-stuff
 * listener, but it reads the quiz array and builds QuizCategoryModel entries. Success fills
 * dataList, adds null placeholders and rebinds the adapter. An error string or a JSON failure
 * shows a message in titleView. Both outcomes dismiss progressDialog and post an
 * ActivityIndexHolder built with 13 to refreshLayout.
 */
package app.listeners;

import android.view.View;

import app.tasks.ActivityIndexHolder;

import com.telrira.tezexam.activity.HomeQuizActivity;
import com.telrira.tezexam.model.QuizCategoryModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeQuizLoadListener implements VolleyResultListner {

    public final HomeQuizActivity activity;

    public HomeQuizLoadListener(HomeQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Error(String message) {
        activity.titleView.setText(message);
        activity.titleView.setVisibility(View.VISIBLE);
        activity.progressDialog.dismiss();
        activity.refreshLayout.post(new ActivityIndexHolder(activity, 13));
    }

    @Override
    public void Success(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("quiz");
            // The list is cleared before the loop. A JSONException partway through empties it
            // again, and the adapter is rebound.
            activity.dataList.clear();
            for(int i = 0; i < jsonArray.length(); ++i) {
                QuizCategoryModel model;
                JSONObject object = jsonArray.getJSONObject(i);
                JSONArray array = null;
                // A category without childs gets a null array rather than causing an exception.
                if (object.has("childs")) {
                    array = object.getJSONArray("childs");
                }
                // The fourth value is read from menu where the prime-stuff listener reads link; a
                // missing key among c_id, category, image or menu throws.
                model = new QuizCategoryModel(object.getString("c_id"), object.getString("category"), object.getString("image"), object.getString("menu"), array);
                activity.dataList.add(model);
            }
            if (activity.dataList.size() > 0) {
                // null entries mark the positions where ads are shown
                for(int i = 0; i < 2; ++i) {
                    // Trace with three categories: index 0 gets a null first (size becomes 4),
                    // then 4 >= 3 puts another at 3, giving null, A, B, null, C.
                    if (activity.dataList.size() >= i * 3) {
                        activity.dataList.add(i * 3, null);
                    }
                }
                activity.adapter.ad_position = 0;
                activity.adapter.categoryList = activity.dataList;
                activity.recyclerView.setAdapter(activity.adapter);
                activity.subtitleView.setVisibility(View.GONE);
            } else {
                activity.subtitleView.setVisibility(View.VISIBLE);
            }
            // Reached for both the empty and non-empty case, so titleView never stays visible
            // after a parsed reply.
            activity.titleView.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.dataList.clear();
            activity.adapter.categoryList = activity.dataList;
            activity.recyclerView.setAdapter(activity.adapter);
            activity.titleView.setText(e.getMessage());
            activity.titleView.setVisibility(View.VISIBLE);
        }
        activity.progressDialog.dismiss();
        activity.refreshLayout.post(new ActivityIndexHolder(activity, 13));
    }
}

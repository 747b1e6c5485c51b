package app.home.callbacks;

import android.view.View;

import com.telrira.tezexam.adapter.VideoCategoryAdapter;
import com.telrira.tezexam.fragment.BottomVideoFragment;
import com.telrira.tezexam.model.VideoCategoryModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoListResponseListener implements VolleyResultListner {
    public final BottomVideoFragment fragment;

    public VideoListResponseListener(BottomVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void Error(String error) {
        BottomVideoFragment fragment = this.fragment;
        fragment.errorTextView.setText(error);
        fragment.errorTextView.setVisibility(View.VISIBLE);
        fragment.progressDialog.dismiss();
        // Runs on the error path too, so the refresh indicator follows the same posted task as on
        // success.
        fragment.swipeRefreshLayout.post(new CategoryRefreshTask(fragment, 1));
    }

    @Override
    public final void Success(String result) {
        BottomVideoFragment fragment = this.fragment;
        try {
            JSONObject response = new JSONObject(result);
            JSONArray videoArray = response.getJSONArray("video");
            // The list is cleared only after "video" is found, so a reply without it keeps the
            // previous categories.
            fragment.categoryList.clear();
            for (int i = 0; i < videoArray.length(); i++) {
                JSONObject videoObj = videoArray.getJSONObject(i);
                // "childs" is optional; a missing key gives null sub-categories.
                JSONArray subCategories = videoObj.has("childs") ? videoObj.getJSONArray("childs") : null;
                VideoCategoryModel model = new VideoCategoryModel(videoObj.getString("c_id"), videoObj.getString("category"), videoObj.getString("image"), videoObj.getString("menu"), subCategories);
                fragment.categoryList.add(model);
            }
            if (fragment.categoryList.size() > 0) {
                // Null entries mark ad slots
                for (int i = 0; i < 2; i++) {
                    if (fragment.categoryList.size() >= (i * 3)) {
                        fragment.categoryList.add(i * 3, null);
                    }
                }
                VideoCategoryAdapter adapter = fragment.categoryAdapter;
                // ad_position is reset because the slots were just rebuilt.
                adapter.ad_position = 0;
                adapter.categoryList = fragment.categoryList;
                fragment.recyclerView.setAdapter(adapter);
                fragment.emptyView.setVisibility(View.GONE);
            } else {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
            fragment.errorTextView.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after both success and a JSON failure.
        fragment.progressDialog.dismiss();
        fragment.swipeRefreshLayout.post(new CategoryRefreshTask(fragment, 1));
    }
}

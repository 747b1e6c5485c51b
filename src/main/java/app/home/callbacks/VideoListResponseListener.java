/*
 * Handles the video-category reply for a BottomVideoFragment, including replies to swipe
 * refreshes. Categories from the JSON "video" array, each with an optional "childs" array, replace
 * the fragment's items. Null ad placeholders are then inserted, and the fragment's adapter is
 * reset and attached. After both failure and success, the dialog is dismissed and a
 * CategoryRefreshTask with argument 1 is posted to the swipe layout's message queue.
 */
package app.home.callbacks;

import android.view.View;

import com.telrira.tezexam.adapter.VideoCategoryAdapter;
import com.telrira.tezexam.fragment.BottomVideoFragment;
import com.telrira.tezexam.model.VideoCategoryModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class VideoListResponseListener implements VolleyResultListner {
    public final BottomVideoFragment fragment;

    public VideoListResponseListener(BottomVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void Error(String error) {
        BottomVideoFragment fragment = this.fragment;
        fragment.titleView.setText(error);
        fragment.titleView.setVisibility(View.VISIBLE);
        fragment.progressDialog.dismiss();
        fragment.swipeRefreshLayout.post(new CategoryRefreshTask(fragment, 1));
    }

    @Override
    public final void Success(String result) {
        BottomVideoFragment fragment = this.fragment;
        try {
            JSONObject response = new JSONObject(result);
            JSONArray videoArray = response.getJSONArray("video");
            // The list is replaced only after every entry is parsed, so a malformed reply keeps the
            // previous categories.
            List<VideoCategoryModel> parsed = new ArrayList<>();
            for (int i = 0; i < videoArray.length(); i++) {
                JSONObject videoObj = videoArray.getJSONObject(i);
                // A category without "childs" gets null, not an empty array.
                JSONArray subCategories = videoObj.has("childs") ? videoObj.getJSONArray("childs") : null;
                VideoCategoryModel model = new VideoCategoryModel(videoObj.getString("c_id"), videoObj.getString("category"), videoObj.getString("image"), videoObj.getString("menu"), subCategories);
                parsed.add(model);
            }
            fragment.items.clear();
            fragment.items.addAll(parsed);
            if (fragment.items.size() > 0) {
                // Null entries mark ad slots
                for (int i = 0; i < 2; i++) {
                    // With 5 categories, i = 0 puts a null at 0 (size 6), then 6 >= 3 puts another
                    // at 3. With 1 category the size becomes 2, so the second slot is skipped. The
                    // first check always holds, since a size is never below 0.
                    if (fragment.items.size() >= (i * 3)) {
                        fragment.items.add(i * 3, null);
                    }
                }
                VideoCategoryAdapter adapter = fragment.adapter;
                // The fragment's one adapter object is reused for every reply, so ad_position is
                // set back to 0 before the new list is given to it.
                adapter.ad_position = 0;
                adapter.categoryList = fragment.items;
                fragment.recyclerView.setAdapter(adapter);
                fragment.messageView.setVisibility(View.GONE);
            } else {
                fragment.messageView.setVisibility(View.VISIBLE);
            }
            fragment.titleView.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.progressDialog.dismiss();
        fragment.swipeRefreshLayout.post(new CategoryRefreshTask(fragment, 1));
    }
}

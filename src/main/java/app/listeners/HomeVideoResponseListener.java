/*
 * Applies the video categories reply to HomeVideoActivity. Success rebuilds categories from the
 * video array, inserts null slots for ads, binds the shared adapter and toggles the header and
 * footer texts; Error shows the message in headerText. Both paths dismiss the progress dialog and
 * post an ActivityIndexHolder task with code 14 to refreshLayout.
 */
package app.listeners;

import android.view.View;

import app.tasks.ActivityIndexHolder;
import com.telrira.tezexam.activity.HomeVideoActivity;
import com.telrira.tezexam.adapter.VideoCategoryAdapter;
import com.telrira.tezexam.model.VideoCategoryModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeVideoResponseListener
implements VolleyResultListner {
    public final HomeVideoActivity activity;

    public HomeVideoResponseListener(HomeVideoActivity homeVideoActivity) {
        this.activity = homeVideoActivity;
    }

    @Override
    public final void Error(String string) {
        HomeVideoActivity homeVideoActivity = this.activity;
        homeVideoActivity.headerText.setText(string);
        homeVideoActivity.headerText.setVisibility(View.VISIBLE);
        homeVideoActivity.progressDialog.dismiss();
        homeVideoActivity.refreshLayout.post(new ActivityIndexHolder(homeVideoActivity, 14));
    }

    @Override
    public final void Success(String string) {
        HomeVideoActivity homeVideoActivity = this.activity;
        try {
            JSONArray jSONArray = new JSONObject(string).getJSONArray("video");
            // Clearing happens only after the video array is read, so a reply without that array
            // keeps the previous categories.
            homeVideoActivity.categories.clear();
            for (int i = 0; i < jSONArray.length(); ++i) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // childs is optional, and categories without it get null.
                JSONArray childs = jSONObject.has("childs") ? jSONObject.getJSONArray("childs") : null;
                VideoCategoryModel videoCategoryModel = new VideoCategoryModel(jSONObject.getString("c_id"), jSONObject.getString("category"), jSONObject.getString("image"), jSONObject.getString("menu"), childs);
                homeVideoActivity.categories.add(videoCategoryModel);
            }
            if (homeVideoActivity.categories.size() > 0) {
                // null entries mark the positions of ads in the list
                for (int n = 0; n < 2; ++n) {
                    // Example: two categories become [null, a, b] after n = 0; since size 3 >= 3,
                    // a second null goes in at index 3, giving [null, a, b, null]. A single
                    // category gets only the first null. ad_position is reset to 0 before the
                    // adapter is bound again.
                    if (homeVideoActivity.categories.size() >= n * 3) {
                        homeVideoActivity.categories.add(n * 3, null);
                    }
                }
                VideoCategoryAdapter videoCategoryAdapter = homeVideoActivity.adapter;
                videoCategoryAdapter.ad_position = 0;
                videoCategoryAdapter.categoryList = homeVideoActivity.categories;
                homeVideoActivity.recyclerView.setAdapter(videoCategoryAdapter);
                homeVideoActivity.footerText.setVisibility(View.GONE);
            } else {
                homeVideoActivity.footerText.setVisibility(View.VISIBLE);
            }
            homeVideoActivity.headerText.setVisibility(View.GONE);
        }
        catch (JSONException jSONException) {
            // A parse failure only logs the exception, leaving the header, footer and list as they
            // were.
            jSONException.printStackTrace();
        }
        homeVideoActivity.progressDialog.dismiss();
        homeVideoActivity.refreshLayout.post(new ActivityIndexHolder(homeVideoActivity, 14));
    }
}

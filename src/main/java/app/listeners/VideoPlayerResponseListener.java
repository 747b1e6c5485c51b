/*
 * Fills the related-videos list under the player from the reply's "video" array. Free videos,
 * opened without an is_paid extra, use VideoListAdapter with bookmark flags and leave out the
 * video now playing. Course videos use CourseVideoListAdapter and keep every entry. An empty
 * result hides the player container, and the loading bar is hidden on every outcome.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.telrira.tezexam.activity.VideoPlayerActivity;
import com.telrira.tezexam.adapter.CourseVideoListAdapter;
import com.telrira.tezexam.adapter.VideoListAdapter;
import com.telrira.tezexam.model.CourseVideoListModel;
import com.telrira.tezexam.model.VideoListModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoPlayerResponseListener implements VolleyResultListner {

    private final VideoPlayerActivity activity;

    public VideoPlayerResponseListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Error(String error) {
        // An error only shows a short toast and hides the loading bar; the related list is left as
        // it was.
        Toast.makeText(activity.activity, error, Toast.LENGTH_SHORT).show();
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void Success(String result) {
        try {
            final JSONObject obj = new JSONObject(result);

            JSONArray jsonArray = obj.getJSONArray("video");

            if (!activity.getIntent().hasExtra("is_paid")) {
                ArrayList<VideoListModel> relatedVideos = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The playing video is matched by id against the video_id extra and left out
                    // of the list.
                    if (!jsonObject.getString("id").equals(activity.getIntent().getStringExtra("video_id"))) {
                        VideoListModel model = new VideoListModel(jsonObject.getString("id"), jsonObject.getString("title"), jsonObject.getString("link"), jsonObject.getString("other_link"), jsonObject.getString("status"), activity.database.existsItemBookmark(jsonObject.getString("id"), "6"), "-1");
                        relatedVideos.add(model);
                    }
                }

                if (relatedVideos.size() > 0) {
                    // The adapter gets the subscription flag from the reply and the category and
                    // course extras passed to the player, with "player" as its mode string.
                    VideoListAdapter relatedListAdapter = new VideoListAdapter(activity.activity, obj.getString("isSubscribe"), "player", activity.getIntent().getStringExtra("category_id"), activity.getIntent().getStringExtra("category_name"), activity.getIntent().getStringExtra("isCourse"), "");
                    relatedListAdapter.videoList = relatedVideos;
                    activity.relatedVideosList.setAdapter(relatedListAdapter);
                    // The container shows only when at least one other video exists, so a reply
                    // holding just the current video hides it.
                    activity.playerContainer.setVisibility(View.VISIBLE);
                } else {
                    activity.playerContainer.setVisibility(View.GONE);
                }
            } else {
                ArrayList<CourseVideoListModel> relatedVideos = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Course entries carry a fixed 0 where free entries carry the bookmark lookup,
                    // so bookmarks are not read for paid videos.
                    CourseVideoListModel model = new CourseVideoListModel(jsonObject.getString("id"), jsonObject.getString("title"), jsonObject.getString("link"), jsonObject.getString("other_link"), jsonObject.getString("status"), 0, "-1");
                    relatedVideos.add(model);
                }

                if (relatedVideos.size() > 0) {
                    // The is_paid extra is passed on to the course adapter, with "list" as its
                    // mode string.
                    CourseVideoListAdapter relatedListAdapter = new CourseVideoListAdapter(activity.activity, activity.getIntent().getStringExtra("is_paid"), activity.getIntent().getStringExtra("category_id"), activity.getIntent().getStringExtra("category_name"), "list");
                    relatedListAdapter.videoList = relatedVideos;
                    activity.relatedVideosList.setAdapter(relatedListAdapter);
                    activity.playerContainer.setVisibility(View.VISIBLE);
                } else {
                    activity.playerContainer.setVisibility(View.GONE);
                }
            }
            activity.loadingBar.setVisibility(View.GONE);

        } catch (JSONException e) {
            // A malformed reply keeps the previously set adapter; only the loading bar is hidden.
            activity.loadingBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}

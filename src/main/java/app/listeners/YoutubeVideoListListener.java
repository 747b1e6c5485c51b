/*
 * Fills the related-videos list on the player screen from the server's "video" array. Whether the
 * "is_paid" intent extra is present picks one of two paths. Without it, the playing video is
 * skipped, each entry gets its bookmark flag from the local database, and a VideoListAdapter is
 * used. With it, every entry is kept with bookmark 0, and a CourseVideoListAdapter receives the
 * paid value. Either way, the container is shown only when at least one video remains, and the
 * progress indicator is hidden on success, parse failure and network error.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.telrira.tezexam.activity.YoutubePlayerEmbedActivity;
import com.telrira.tezexam.adapter.CourseVideoListAdapter;
import com.telrira.tezexam.adapter.VideoListAdapter;
import com.telrira.tezexam.model.CourseVideoListModel;
import com.telrira.tezexam.model.VideoListModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class YoutubeVideoListListener implements VolleyResultListner {

    public final YoutubePlayerEmbedActivity activity;

    public YoutubeVideoListListener(YoutubePlayerEmbedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Error(String message) {
        // On error, the code only shows a toast and hides the progress; the container's visibility
        // is left as it was.
        Toast.makeText(activity.activity, message, Toast.LENGTH_SHORT).show();
        activity.categoryProgress.setVisibility(View.GONE);
    }

    @Override
    public void Success(String output) {
        try {
            JSONObject object = new JSONObject(output);
            JSONArray videoArray = object.getJSONArray("video");
            // Only the presence of "is_paid" is checked here, not its value.
            if (!activity.getIntent().hasExtra("is_paid")) {
                ArrayList<VideoListModel> videoList = new ArrayList<>();
                for (int i = 0; i < videoArray.length(); i++) {
                    JSONObject videoObject = videoArray.getJSONObject(i);

                    // Skip the video that is currently playing
                    if (!videoObject.getString("id").equals(activity.getIntent().getStringExtra("video_id")))
                        videoList.add(new VideoListModel(videoObject.getString("id"),
                                videoObject.getString("title"),
                                videoObject.getString("link"),
                                videoObject.getString("other_link"),
                                videoObject.getString("status"),
                                activity.database.existsItemBookmark(videoObject.getString("id"), "6"), "-1"));

                }
                // Example: a reply with just one video that is the one playing leaves the list
                // empty, so the container is hidden.
                if (videoList.size() > 0) {
                    // The adapter takes "isSubscribe" from the reply and the category and course
                    // values from the intent; "player" and "" are passed exactly as shown.
                    VideoListAdapter adapter = new VideoListAdapter(activity.activity, object.getString("isSubscribe"),
                            "player", activity.getIntent().getStringExtra("category_id"), activity.getIntent().getStringExtra("category_name"), activity.getIntent().getStringExtra("isCourse"), "");
                    adapter.videoList = videoList;
                    activity.videoList.setAdapter(adapter);
                    activity.categoryContainer.setVisibility(View.VISIBLE);
                } else {
                    activity.categoryContainer.setVisibility(View.GONE);
                }

            } else {
                ArrayList<CourseVideoListModel> videoList = new ArrayList<>();
                for (int i = 0; i < videoArray.length(); i++) {
                    JSONObject videoObject = videoArray.getJSONObject(i);

                    // Course entries are never filtered and always get bookmark 0, so the playing
                    // video can appear in its own list.
                    videoList.add(new CourseVideoListModel(videoObject.getString("id"),
                            videoObject.getString("title"),
                            videoObject.getString("link"),
                            videoObject.getString("other_link"),
                            videoObject.getString("status"),
                            0, "-1"));

                }
                if (videoList.size() > 0) {
                    // On this path, the paid flag comes from the intent rather than from the
                    // reply.
                    CourseVideoListAdapter adapter = new CourseVideoListAdapter(activity.activity, activity.getIntent().getStringExtra("is_paid"),
                            activity.getIntent().getStringExtra("category_id"), activity.getIntent().getStringExtra("category_name"), "list");
                    adapter.videoList = videoList;
                    activity.videoList.setAdapter(adapter);

                    activity.categoryContainer.setVisibility(View.VISIBLE);
                } else {
                    activity.categoryContainer.setVisibility(View.GONE);
                }
            }

            activity.categoryProgress.setVisibility(View.GONE);
        } catch (JSONException e) {
            // A parse failure hides the progress but leaves the container's visibility unchanged.
            activity.categoryProgress.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}

/*
 * Builds the related-videos list under the new video player from the server's video array. When
 * the launching intent has no is_paid extra, it shows VideoListModel rows, skipping the video
 * already playing and marking bookmarks from the local database. With is_paid, it shows every
 * video as a CourseVideoListModel row. In both cases the list container is hidden if nothing
 * remains, and the progress spinner is hidden after success, a JSON failure or a request error.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.telrira.tezexam.activity.VideoPlayerNewActivity;
import com.telrira.tezexam.adapter.CourseVideoListAdapter;
import com.telrira.tezexam.adapter.VideoListAdapter;
import com.telrira.tezexam.model.CourseVideoListModel;
import com.telrira.tezexam.model.VideoListModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoPlaylistLoadListener implements VolleyResultListner {

    public final VideoPlayerNewActivity activity;

    public VideoPlaylistLoadListener(VideoPlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Error(final String message) {
        // A request error only shows the message as a toast, and the list container's visibility
        // is left unchanged.
        Toast.makeText(activity.activity, message, Toast.LENGTH_SHORT).show();
        activity.listProgress.setVisibility(View.GONE);
    }

    @Override
    public void Success(final String result) {
        JSONObject jsonObj;

        try{
            jsonObj = new JSONObject(result);

            JSONArray video = jsonObj.getJSONArray("video");

            // The presence of is_paid, not its value, picks the branch; its value is only passed
            // on to the course adapter.
            if(!activity.getIntent().hasExtra("is_paid")){

                JSONObject jsonObject;

                ArrayList<VideoListModel> videoList = new ArrayList<>();

                for(int count=0; count<video.length(); count++){
                    jsonObject = video.getJSONObject(count);

                    // Skip the video that is currently playing
                    if(!jsonObject.getString("id").equals(activity.getIntent().getStringExtra("video_id"))){

                        // Each row's bookmark flag comes from the local database, looked up by the
                        // video id with type "6".
                        videoList.add(new VideoListModel(
                                jsonObject.getString("id"),
                                jsonObject.getString("title"),
                                jsonObject.getString("link"),
                                jsonObject.getString("other_link"),
                                jsonObject.getString("status"),
                                activity.database.existsItemBookmark(jsonObject.getString("id"), "6"),
                                "-1"));
                    }
                }

                // If the only video returned is the one playing, the filtered list is empty and
                // the container is hidden; for example, 3 videos including the current one give 2
                // rows.
                if(videoList.size()>0){

                    // The subscription flag is read from the reply's isSubscribe, and the category
                    // details come from intent extras. The adapter's list is set right after
                    // construction.
                    VideoListAdapter listAdapter = new VideoListAdapter(
                            activity.activity,
                            jsonObj.getString("isSubscribe"),
                            "player",
                            activity.getIntent().getStringExtra("category_id"),
                            activity.getIntent().getStringExtra("category_name"),
                            activity.getIntent().getStringExtra("isCourse"),
                            "");


                    listAdapter.videoList = videoList;
                    activity.videoList.setAdapter(listAdapter);
                    activity.listContainer.setVisibility(View.VISIBLE);


                }
                else
                    activity.listContainer.setVisibility(View.GONE);
            }
            else{
                JSONObject jsonObject;

                ArrayList<CourseVideoListModel> videoList = new ArrayList<>();

                for(int count=0; count<video.length(); count++){
                    jsonObject = video.getJSONObject(count);
                    // Course rows keep the current video and pass a fixed 0 and "-1" in the last
                    // two slots.
                    videoList.add(new CourseVideoListModel(
                            jsonObject.getString("id"),
                            jsonObject.getString("title"),
                            jsonObject.getString("link"),
                            jsonObject.getString("other_link"),
                            jsonObject.getString("status"),
                            0,
                            "-1"));
                }

                if(videoList.size()>0){
                    CourseVideoListAdapter listAdapter = new CourseVideoListAdapter(activity.activity,
                            activity.getIntent().getStringExtra("is_paid"),
                            activity.getIntent().getStringExtra("category_id"),
                            activity.getIntent().getStringExtra("category_name"),
                            "list");

                    listAdapter.videoList = videoList;

                    activity.videoList.setAdapter(listAdapter);
                    activity.listContainer.setVisibility(View.VISIBLE);
                }
                else
                    activity.listContainer.setVisibility(View.GONE);
            }

            // Runs after either branch. A missing field in any entry throws to the catch, which
            // also hides the spinner but leaves the container as it was.
            activity.listProgress.setVisibility(View.GONE);
        }
        catch (JSONException e){
            activity.listProgress.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

}

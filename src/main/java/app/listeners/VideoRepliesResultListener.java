package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.VideoReplyActivity;
import com.telrira.tezexam.adapter.VideoRepliesAdapter;
import com.telrira.tezexam.model.VideoRepliesModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoRepliesResultListener implements VolleyResultListner {
    public final VideoReplyActivity activity;

    public VideoRepliesResultListener(VideoReplyActivity activity) {
        this.activity = activity;
    }

    /**
     * On a failed request only the spinner is hidden. The current list and views stay as they
     * were.
     */
    @Override
    public void Error(String resp) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void Success(String response) {
        try {
            // The list is cleared first so that a repeated load replaces the replies instead of
            // adding them again.
            activity.repliesList.clear();
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jr = jsonObject.getJSONArray("video_replies");
            for (int i = 0; i < jr.length(); i++) {
                JSONObject jobObject = jr.getJSONObject(i);
                // Every field must be present as a string. A missing key throws JSONException,
                // which ends parsing and only hides the spinner.
                VideoRepliesModel model = new VideoRepliesModel(jobObject.getString("id"),
                        jobObject.getString("userid"),
                        jobObject.getString("user_name"),
                        jobObject.getString("user_photo"),
                        jobObject.getString("reply"),
                        jobObject.getString("comment_by"),
                        jobObject.getString("date"));
                activity.repliesList.add(model);
            }
            if (activity.repliesList.size() > 0) {
                VideoRepliesAdapter repliesAdapter = activity.repliesAdapter;
                // The adapter is given this same list object, not a copy, so later changes to
                // repliesList show through it.
                repliesAdapter.videoRepliesList = activity.repliesList;
                activity.recyclerView.setAdapter(repliesAdapter);
                activity.progressBar.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
            } else {
                activity.progressBar.setVisibility(View.GONE);
                activity.noRepliesText.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressBar.setVisibility(View.GONE);
        }
    }

}

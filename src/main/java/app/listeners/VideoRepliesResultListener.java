/*
 * Handles the result of a video replies request. On success it refills the activity's replies list
 * from the JSON, then either attaches the adapter and shows the list or shows the no-replies
 * message. On error it only hides the progress indicator. All the state it touches lives on the
 * VideoReplyActivity it was given.
 */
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

    @Override
    public void Error(String resp) {
        activity.repliesProgress.setVisibility(View.GONE);
    }

    @Override
    public void Success(String response) {
        try {
            // The list is cleared before parsing starts, so a parse that fails part way through
            // leaves only the replies read so far, and none of the earlier ones.
            activity.replies.clear();
            JSONObject jsonObject = new JSONObject(response);
            // The response must be an object with a "video_replies" array. If that key, or any of
            // the seven string fields of an entry, is missing, a JSONException jumps straight to
            // the catch block.
            JSONArray jr = jsonObject.getJSONArray("video_replies");
            for (int i = 0; i < jr.length(); i++) {
                JSONObject jobObject = jr.getJSONObject(i);
                VideoRepliesModel model = new VideoRepliesModel(jobObject.getString("id"),
                        jobObject.getString("userid"),
                        jobObject.getString("user_name"),
                        jobObject.getString("user_photo"),
                        jobObject.getString("reply"),
                        jobObject.getString("comment_by"),
                        jobObject.getString("date"));
                activity.replies.add(model);
            }
            // Example: a response with two entries gives a size of 2, so the adapter is attached
            // and the list is shown. An empty array takes the else branch and shows the no-replies
            // text.
            if (activity.replies.size() > 0) {
                VideoRepliesAdapter repliesAdapter = activity.repliesAdapter;
                // The adapter is given this same list object, not a copy, so later changes to
                // replies show through it.
                repliesAdapter.videoRepliesList = activity.replies;
                activity.repliesList.setAdapter(repliesAdapter);
                activity.repliesProgress.setVisibility(View.GONE);
                activity.repliesList.setVisibility(View.VISIBLE);
            } else {
                activity.repliesAdapter.notifyDataSetChanged();
                activity.repliesList.setVisibility(View.GONE);
                activity.repliesProgress.setVisibility(View.GONE);
                activity.noRepliesText.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            // Only the spinner is hidden here; the list and the empty-message view keep whatever
            // visibility they already had.
            e.printStackTrace();
            activity.repliesProgress.setVisibility(View.GONE);
        }
    }

}

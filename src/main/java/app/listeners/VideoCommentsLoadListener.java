/*
 * Loads the comments for the video player screen into the activity's shared comments list. Success
 * clears the list and rebuilds it from the "video_comments" array. It then shows the list with the
 * adapter attached, or, when there are no comments, shows the count view as the empty state.
 * Errors and parse failures hide the progress, the list and the count view alike.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.YoutubePlayerEmbedActivity;
import com.telrira.tezexam.model.VideoCommentsModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoCommentsLoadListener implements VolleyResultListner {

    public final YoutubePlayerEmbedActivity activity;


    public VideoCommentsLoadListener(YoutubePlayerEmbedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Error(String message) {
        activity.commentsProgress.setVisibility(View.GONE);
        activity.commentsList.setVisibility(View.GONE);
        activity.commentCountView.setVisibility(View.GONE);
    }

    @Override
    public void Success(String output) {
        try {
            // Clearing before parsing means a parse failure leaves the list empty or partly filled
            // rather than holding old comments.
            activity.comments.clear();
            JSONObject object = new JSONObject(output);
            JSONArray jsonArray = object.getJSONArray("video_comments");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                VideoCommentsModel model = new VideoCommentsModel(jsonObject.getString("id"),
                        jsonObject.getString("userid"),
                        jsonObject.getString("user_name"),
                        jsonObject.getString("user_photo"),
                        jsonObject.getString("comment"),
                        jsonObject.getString("comment_by"),
                        jsonObject.getString("date"));
                activity.comments.add(model);
            }
            if (activity.comments.size() > 0) {

                // The adapter shares the activity's list object, and the post listener later adds
                // new comments to that same list.
                activity.commentsAdapter.videoCommentsList=activity.comments;
                activity.commentsList.setAdapter(activity.commentsAdapter);
                activity.commentsProgress.setVisibility(View.GONE);
                activity.commentsList.setVisibility(View.VISIBLE);
                activity.commentCountView.setVisibility(View.GONE);
            } else {
                activity.commentsProgress.setVisibility(View.GONE);
                activity.commentsList.setVisibility(View.GONE);
                // The count view is shown only when there are no comments; the post listener hides
                // it again when the first comment is added.
                activity.commentCountView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.commentsProgress.setVisibility(View.GONE);
            activity.commentsList.setVisibility(View.GONE);
            activity.commentCountView.setVisibility(View.GONE);
        }
    }
}

/*
 * Handles the server reply to posting a video comment by adding the new comment to the top of the
 * player's list without reloading it. The comment text is held from the request, the id and date
 * come from the reply, and the author fields come from the session. Every reply, including errors,
 * makes the submit button visible again and hides the posting progress bar.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.VideoPlayerActivity;
import com.telrira.tezexam.model.VideoCommentsModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoCommentPostListener implements VolleyResultListner {

    public final VideoPlayerActivity activity;
    /**
     * The posted text, kept so the local entry shows exactly what was sent.
     */
    public final String comment;

    public VideoCommentPostListener(VideoPlayerActivity activity, String comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void Error(String message) {
        activity.displayMessage.displayToastShort(activity.activity, message);
        activity.submitButton.setVisibility(View.VISIBLE);
        activity.postProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void Success(String result) {
        try {
            JSONObject json = new JSONObject(result);

            if (json.getString("result").equals("1")) {
                activity.displayMessage.displayToastShort(activity.activity, "Added your comment.");
                activity.commentInput.setText("");

                // The sixth field is set to "0", the slot that the comments loader fills from
                // comment_by.
                VideoCommentsModel videoCommentsModel = new VideoCommentsModel(
                        json.getString("id"),
                        activity.sessionManager.getUserDetails().get("userid"),
                        activity.sessionManager.getUserDetails().get("name"),
                        activity.sessionManager.getUserDetails().get("photo"),
                        comment,
                        "0",
                        json.getString("date")
                );

                // With no earlier comments the list may have no adapter yet, since the loader
                // attaches one only when comments exist. Here the adapter is attached and the
                // count text is hidden.
                if(activity.comments.size()==0){
                    activity.comments.add(videoCommentsModel);
                    activity.commentsAdapter.videoCommentsList = activity.comments;
                    activity.commentsList.setAdapter(activity.commentsAdapter);

                    activity.commentsCountText.setVisibility(View.GONE);
                    activity.commentsList.setVisibility(View.VISIBLE);
                }
                else{
                    // Otherwise the comment is inserted at index 0 and only that row is notified,
                    // which keeps the list newest-first.
                    activity.comments.add(0,videoCommentsModel);

                    activity.commentsAdapter.videoCommentsList = activity.comments;
                    activity.commentsAdapter.notifyItemInserted(0);
                }

                activity.submitButton.setVisibility(View.VISIBLE);
                activity.postProgressBar.setVisibility(View.GONE);
            } else {
                activity.displayMessage.displayToastShort(activity.activity,
                        "Something went wrong.");
                activity.submitButton.setVisibility(View.VISIBLE);
                activity.postProgressBar.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.submitButton.setVisibility(View.VISIBLE);
            activity.postProgressBar.setVisibility(View.GONE);
        }
    }
}

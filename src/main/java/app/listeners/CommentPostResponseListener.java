/*
 * Handles the server reply after a video comment is posted, and updates the player screen's
 * comment list and submit controls. Success parses the JSON reply. When "result" is "1", it clears
 * the input and builds a comment model. The model takes the id and date from the reply and the
 * signed-in user's id, name and photo from the session. The model goes into the shared comments
 * list that the adapter reads. Every path, including network errors and parse failures, shows the
 * cancel button again and hides the submit progress, so the form can be used again.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.YoutubePlayerEmbedActivity;
import com.telrira.tezexam.model.VideoCommentsModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentPostResponseListener implements VolleyResultListner {

    public final YoutubePlayerEmbedActivity activity;
    /**
     * The text the user submitted, kept here because the reply carries only the new id and date,
     * not the comment itself.
     */
    public final String comment;

    public CommentPostResponseListener(YoutubePlayerEmbedActivity activity, String comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void Error(String message) {
        activity.displayMessage.displayToastShort(activity.activity, message);
        activity.cancelButton.setVisibility(View.VISIBLE);
        activity.submitProgress.setVisibility(View.GONE);
    }

    @Override
    public void Success(String output) {
        try {
            JSONObject object = new JSONObject(output);
            // getString throws JSONException when "result" is missing, so a malformed reply ends
            // in the catch below.
            if (object.getString("result").equals("1")) {
                activity.displayMessage.displayToastShort(activity.activity, "Added your comment.");

                activity.commentInput.setText("");

                // "0" fills the same position that the comments loader fills from the server's
                // "comment_by" value.
                VideoCommentsModel model=new VideoCommentsModel(object.getString("id"),
                        (String) activity.sessionManager.getUserDetails().get("userid"), (String) activity.sessionManager.getUserDetails().get("name"),
                        (String) activity.sessionManager.getUserDetails().get("photo"),comment,"0",object.getString("date"));

                // With an empty list, the adapter is attached and the empty-state count view is
                // hidden, because the loader hides the list when there are no comments.
                if(activity.comments.size()==0){

                    activity.comments.add(model);
                    activity.commentsAdapter.videoCommentsList=activity.comments;
                    activity.commentsList.setAdapter(activity.commentsAdapter);
                    activity.commentCountView.setVisibility(View.GONE);
                    activity.commentsList.setVisibility(View.VISIBLE);
                }
                else{
                    // Newest comment goes on top
                    activity.comments.add(0,model);
                    activity.commentsAdapter.videoCommentsList=activity.comments;
                    // Otherwise the list is already shown, so only the new row at position 0 is
                    // announced instead of rebinding everything.
                    activity.commentsAdapter.notifyItemInserted(0);
                }

                activity.cancelButton.setVisibility(View.VISIBLE);
                activity.submitProgress.setVisibility(View.GONE);
            } else {
                activity.displayMessage.displayToastShort(activity.activity, "Something went wrong.");
                activity.cancelButton.setVisibility(View.VISIBLE);
                activity.submitProgress.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.cancelButton.setVisibility(View.VISIBLE);
            activity.submitProgress.setVisibility(View.GONE);
        }
    }
}

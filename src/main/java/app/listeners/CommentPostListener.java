/*
 * Handles the server reply to a posted video comment and updates the player screen's comment
 * section to match. A reply with result "1" becomes a new comment model placed at the head of the
 * activity's shared comments list. Any other reply or a parse failure only shows a message or
 * logs. Every path ends by showing the post button again and hiding the post spinner, which
 * reverses what the click handler did before sending the request.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.VideoPlayerNewActivity;
import com.telrira.tezexam.model.VideoCommentsModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentPostListener implements VolleyResultListner {
    private final VideoPlayerNewActivity activity;
    /**
     * The text that was sent is kept here because the server reply carries only the new comment's
     * id and date.
     */
    private final String comment;

    public CommentPostListener(final VideoPlayerNewActivity videoPlayerNewActivity, final String comment) {
        this.activity = videoPlayerNewActivity;
        this.comment = comment;
    }

    @Override
    public final void Error(final String s) {
        // A failed request leaves the input text in place so the user can send it again; only the
        // message is shown and the button restored.
        final VideoPlayerNewActivity videoPlayerNewActivity = this.activity;
        videoPlayerNewActivity.displayMessage.displayToastShort(videoPlayerNewActivity.activity, s);
        videoPlayerNewActivity.commentsButton.setVisibility(View.VISIBLE);
        videoPlayerNewActivity.commentPostProgress.setVisibility(View.GONE);
    }

    @Override
    public final void Success(final String s) {
        final VideoPlayerNewActivity videoPlayerNewActivity = this.activity;
        final String comment = this.comment;
        try {
            final JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getString("result").equals("1")) {
                videoPlayerNewActivity.displayMessage.displayToastShort(videoPlayerNewActivity.activity, "Added your comment.");
                videoPlayerNewActivity.commentInput.setText("");
                // The author fields come from the logged-in session rather than the reply. The "0"
                // fills the slot that the comment loader fills from "comment_by".
                final VideoCommentsModel videoCommentsModel = new VideoCommentsModel(jsonObject.getString("id"), (String) videoPlayerNewActivity.session.getUserDetails().get("userid"), (String) videoPlayerNewActivity.session.getUserDetails().get("name"), (String) videoPlayerNewActivity.session.getUserDetails().get("photo"), comment, "0", jsonObject.getString("date"));
                // An empty list means the comments view may be hidden behind the no-comments text.
                // So the adapter is attached and the two views swapped, instead of only signalling
                // an insert.
                if (videoPlayerNewActivity.comments.size() == 0) {
                    videoPlayerNewActivity.comments.add(videoCommentsModel);
                    videoPlayerNewActivity.commentsAdapter.videoCommentsList = videoPlayerNewActivity.comments;
                    videoPlayerNewActivity.commentsList.setAdapter(videoPlayerNewActivity.commentsAdapter);
                    videoPlayerNewActivity.noCommentsText.setVisibility(View.GONE);
                    videoPlayerNewActivity.commentsList.setVisibility(View.VISIBLE);
                } else {
                    // Newest comments come first: the comment goes to index 0 and only that row is
                    // announced to the adapter.
                    videoPlayerNewActivity.comments.add(0, videoCommentsModel);
                    videoPlayerNewActivity.commentsAdapter.videoCommentsList = videoPlayerNewActivity.comments;
                    videoPlayerNewActivity.commentsAdapter.notifyItemInserted(0);
                }
                videoPlayerNewActivity.commentsButton.setVisibility(View.VISIBLE);
                videoPlayerNewActivity.commentPostProgress.setVisibility(View.GONE);
            } else {
                videoPlayerNewActivity.displayMessage.displayToastShort(videoPlayerNewActivity.activity, "Something went wrong.");
                videoPlayerNewActivity.commentsButton.setVisibility(View.VISIBLE);
                videoPlayerNewActivity.commentPostProgress.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A malformed reply shows no message; only the post controls are restored.
            e.printStackTrace();
            videoPlayerNewActivity.commentsButton.setVisibility(View.VISIBLE);
            videoPlayerNewActivity.commentPostProgress.setVisibility(View.GONE);
        }
    }
}

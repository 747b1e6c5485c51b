/*
 * Serves the comment controls of the video screen by direction. Direction 0 reloads the comments,
 * and any other value posts the typed comment. A post hides the cancel button, shows the submit
 * progress, and sends the video id from the launching intent with the text to SEND_VIDEO_COMMENT.
 * CommentPostResponseListener gets the reply along with the comment text.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.YoutubePlayerEmbedActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class VideoCommentClickListener implements View.OnClickListener {
    public final int direction;
    public final YoutubePlayerEmbedActivity activity;


    public VideoCommentClickListener(YoutubePlayerEmbedActivity activity, int direction) {
        this.direction = direction;
        this.activity = activity;
    }


    @Override
    public final void onClick(final View v) {
        switch (direction) {
            case 0: {
                activity.loadComments();
                break;
            }
            default: {
                String comment = activity.commentInput.getText().toString();

                // Only an empty string is refused. Text made only of spaces is not trimmed, so it
                // passes this check and is sent.
                if (!comment.isEmpty()) {
                    activity.cancelButton.setVisibility(View.GONE);
                    activity.submitProgress.setVisibility(View.VISIBLE);

                    HashMap<String, String> listParams = new HashMap<>();
                    listParams.put("video_id", activity.getIntent().getStringExtra("video_id"));
                    listParams.put("comment", comment);


                    new VolleyApi(activity.activity, Constant.SEND_VIDEO_COMMENT, listParams, new CommentPostResponseListener(activity, comment)).getResponse();

                } else {
                    activity.displayMessage.displayToastLong(activity.activity, "Write your comment!");
                }
            }
        }
    }
}

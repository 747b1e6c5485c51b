/*
 * Handles two buttons on the video player screen, chosen by mode. Mode 0 reloads the comments. Any
 * other mode posts the typed comment for the current video and hides the submit button behind a
 * progress bar until VideoCommentPostListener handles the reply.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.VideoPlayerActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class VideoPlayerClickListener implements View.OnClickListener {

    private final int mode;
    private final VideoPlayerActivity activity;

    public VideoPlayerClickListener(VideoPlayerActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode){
            case 0:
                activity.loadComments();
                break;

            default:
                String comment = activity.commentInput.getText().toString();
                // Only a fully empty comment is refused. The text is not trimmed, so a comment of
                // spaces is still sent.
                if(!comment.isEmpty()){

                    activity.submitButton.setVisibility(View.GONE);
                    activity.postProgressBar.setVisibility(View.VISIBLE);

                    // A plain map is built here holding only the video id and the comment.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("video_id", activity.getIntent().getStringExtra("video_id"));
                    params.put("comment", comment);

                    new VolleyApi(activity.activity, Constant.SEND_VIDEO_COMMENT, params, new VideoCommentPostListener(activity,comment)).getResponse();
                }else{
                    activity.displayMessage.displayToastLong(activity.activity, "Write your comment!");
                }
        }

    }
}

/*
 * Routes taps on the video player screen's controls using the action number given at construction.
 * Action 0 flips the orientation, and actions 1 and 2 pause playback and open the speed or quality
 * dialog. Action 3 reloads the comments, and any other value posts the typed comment. Posting
 * hides the post button and shows a spinner, and CommentPostListener restores both when the reply
 * arrives.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.telrira.tezexam.activity.VideoPlayerNewActivity;
import com.telrira.tezexam.fragment.QualityDialogFragment;
import com.telrira.tezexam.fragment.SpeedDialogFragment;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class VideoPlayerNewClickListener implements View.OnClickListener {
    private final int action;
    private final VideoPlayerNewActivity activity;

    public VideoPlayerNewClickListener(final VideoPlayerNewActivity videoPlayerNewActivity, final int n) {
        this.action = n;
        this.activity = videoPlayerNewActivity;
    }

    @Override
    public final void onClick(View view) {
        final int n = this.action;
        final VideoPlayerNewActivity videoPlayerNewActivity = this.activity;
        switch (n) {
            default: {
                final String string = videoPlayerNewActivity.commentInput.getText().toString();
                // An empty input sends nothing and only asks the user to write a comment. Text
                // made only of whitespace counts as non-empty.
                if (!string.isEmpty()) {
                    videoPlayerNewActivity.commentsButton.setVisibility(View.GONE);
                    videoPlayerNewActivity.commentPostProgress.setVisibility(View.VISIBLE);
                    final HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("video_id", videoPlayerNewActivity.getIntent().getStringExtra("video_id"));
                    hashMap.put("comment", string);
                    // The sent text also goes to CommentPostListener, because the reply lacks it
                    // and it is needed to build the new comment row.
                    new VolleyApi(videoPlayerNewActivity.activity, Constant.SEND_VIDEO_COMMENT, hashMap, new CommentPostListener(videoPlayerNewActivity, string)).getResponse();
                    return;
                }
                videoPlayerNewActivity.displayMessage.displayToastLong(videoPlayerNewActivity.activity, "Write your comment!");
                return;
            }
            case 0: {
                // Toggle between landscape and portrait
                if (videoPlayerNewActivity.getResources().getConfiguration().orientation == 2) {
                    // In the platform's Configuration, orientation 2 is landscape; as a requested
                    // orientation, 1 is portrait and 0 is landscape.
                    videoPlayerNewActivity.setRequestedOrientation(1);
                } else {
                    videoPlayerNewActivity.setRequestedOrientation(0);
                }
                return;
            }
            case 3: {
                final int defaultIndex = VideoPlayerNewActivity.DEFAULT_INDEX;
                videoPlayerNewActivity.loadComments();
                return;
            }
            case 2: {
                // The position is saved on the activity and playback paused before the dialog
                // opens. The quality list and the current quality index go to the dialog as
                // arguments.
                videoPlayerNewActivity.playbackPosition = videoPlayerNewActivity.player.getCurrentPosition();
                videoPlayerNewActivity.player.setPlayWhenReady(false);
                videoPlayerNewActivity.player.getPlaybackState();
                final QualityDialogFragment instance = QualityDialogFragment.newInstance();
                final Bundle arguments = new Bundle();
                arguments.putSerializable("qualityList", videoPlayerNewActivity.qualities);
                arguments.putInt("selected_quality_position", videoPlayerNewActivity.qualityIndex);
                instance.setArguments(arguments);
                instance.show(videoPlayerNewActivity.getSupportFragmentManager(), "");
                return;
            }
            case 1: {
                // Playback is paused the same way as for quality, and the dialog receives the
                // current speed as a string under "speed_str".
                videoPlayerNewActivity.playbackPosition = videoPlayerNewActivity.player.getCurrentPosition();
                videoPlayerNewActivity.player.setPlayWhenReady(false);
                videoPlayerNewActivity.player.getPlaybackState();
                final SpeedDialogFragment instance2 = SpeedDialogFragment.newInstance();
                final Bundle arguments2 = new Bundle();
                arguments2.putString("speed_str", videoPlayerNewActivity.selectedSpeed);
                instance2.setArguments(arguments2);
                instance2.show(videoPlayerNewActivity.getSupportFragmentManager(), "");
                return;
            }
        }
    }
}

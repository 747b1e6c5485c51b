/*
 * Fast-forward button for the video player: it moves playback 10 seconds ahead, never past the
 * reported duration. It disables a control in the player view once the end is reached and enables
 * it otherwise.
 */
package app.listeners;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telrira.tezexam.activity.VideoPlayerNewActivity;

public final class VideoSeekForwardListener implements View.OnClickListener {
    public final VideoPlayerNewActivity activity;

    public VideoSeekForwardListener(VideoPlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Forward 10 seconds, clamped to the end.
        if (activity.player.getCurrentPosition() + 10000L >= activity.player.getDuration()) {
            SimpleExoPlayer player = activity.player;
            player.seekTo(player.getDuration());
            activity.playerView.findViewById(2131362100).setEnabled(false);
        } else {
            SimpleExoPlayer player = activity.player;
            player.seekTo(player.getCurrentPosition() + 10000L);
            activity.playerView.findViewById(2131362100).setEnabled(true);
        }
    }
}

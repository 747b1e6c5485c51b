/*
 * Rewind button for the video player: it moves playback 10 seconds back, never before the start.
 * It disables a control in the player view once the start is reached and enables it again
 * otherwise.
 */
package app.listeners;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telrira.tezexam.activity.VideoPlayerNewActivity;

public final class VideoSeekBackwardListener implements View.OnClickListener {
    public final VideoPlayerNewActivity activity;

    public VideoSeekBackwardListener(VideoPlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Rewind 10 seconds, clamped to the start.
        if (activity.player.getCurrentPosition() - 10000L <= 0L) {
            activity.player.seekTo(0L);
            activity.playerView.findViewById(2131362120).setEnabled(false);
        } else {
            SimpleExoPlayer player = activity.player;
            player.seekTo(player.getCurrentPosition() - 10000L);
            activity.playerView.findViewById(2131362120).setEnabled(true);
        }
    }
}

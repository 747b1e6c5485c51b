package app.listeners;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.telrira.tezexam.activity.VideoPlayerNewActivity;

public final class ControlsVisibilityListener implements PlayerControlView.VisibilityListener {
    public final VideoPlayerNewActivity activity;

    public ControlsVisibilityListener(VideoPlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Comments show only while the controls are visible and the loading spinner over the
        // player is GONE. A VISIBLE or INVISIBLE spinner hides them.
        if (visibility == View.VISIBLE) {
            if (activity.loadingProgress.getVisibility() == View.GONE)
                activity.commentsContainer.setVisibility(View.VISIBLE);
            else
                activity.commentsContainer.setVisibility(View.GONE);
        } else
            activity.commentsContainer.setVisibility(View.GONE);
    }
}

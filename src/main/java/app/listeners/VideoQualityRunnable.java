/*
 * A Runnable that reaches the video player activity through the callback holder. The holder's
 * target must be a TaskRunnable whose payload is a VideoPlayerNewActivity, otherwise the casts
 * throw ClassCastException.
 */
package app.listeners;

import com.telrira.tezexam.activity.VideoPlayerNewActivity;
import com.telrira.tezexam.model.QualityModel;

import app.callbacks.ActivityCallback;
import app.dispatch.TaskRunnable;

/**
 * Restarts playback from the first quality entry. The index only picks the third argument passed
 * to startPlayback.
 */
public final class VideoQualityRunnable implements Runnable {
    public final int index;
    public final ActivityCallback holder;

    public VideoQualityRunnable(ActivityCallback holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public void run() {
        VideoPlayerNewActivity activity;
        // Index 0 passes "0", index 1 passes "2" and any other index passes "1", so the string
        // does not simply follow the index.
        switch (index) {
            case 0:
                // Every branch sets qualityIndex to 0 so that the activity's recorded choice
                // matches the URL taken from qualities.get(0). The list must not be empty, or
                // get(0) throws IndexOutOfBoundsException.
                activity = (VideoPlayerNewActivity) ((TaskRunnable) holder.target).payload;
                activity.qualityIndex = 0;
                activity.startPlayback("initial", ((QualityModel) activity.qualities.get(0)).getUrl(), "0");
                return;
            case 1:
                activity = (VideoPlayerNewActivity) ((TaskRunnable) holder.target).payload;
                activity.qualityIndex = 0;
                activity.startPlayback("initial", ((QualityModel) activity.qualities.get(0)).getUrl(), "2");
                return;
            default:
                activity = (VideoPlayerNewActivity) ((TaskRunnable) holder.target).payload;
                activity.qualityIndex = 0;
                activity.startPlayback("initial", ((QualityModel) activity.qualities.get(0)).getUrl(), "1");
        }
    }
}

/*
 * Runs one animation frame for the AnimationHandler that it reaches through the scheduler's
 * callback owner. Each non-null listener that is due gets the current uptime. Null slots are then
 * removed if the handler asks for it, and the frame callback is posted again while any listener
 * remains. The handler's list and map are shared state, so changes that listeners make to them
 * during the loop affect this frame and the next.
 */
package R;

import app.home.callbacks.AdLoadCallback;

import android.os.SystemClock;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;

import com.google.common.reflect.w_2;

import java.util.ArrayList;

public final class ChoreographerFrameCallback implements Choreographer.FrameCallback {
    public final w_2 scheduler;

    public ChoreographerFrameCallback(w_2 scheduler) {
        this.scheduler = scheduler;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        AdLoadCallback adLoadCallback = (AdLoadCallback) this.scheduler.c;
        // Listeners get uptime in milliseconds; the frameTimeNanos parameter is ignored.
        long frameTime = SystemClock.uptimeMillis();
        AnimationHandler animationHandler = (AnimationHandler) adLoadCallback.owner;
        long currentTime = SystemClock.uptimeMillis();
        int i = 0;
        // The size is rechecked on every pass, so listeners appended during the loop also run in
        // this frame.
        while (true) {
            ArrayList callbacks = animationHandler.callbacks;
            if (i >= callbacks.size()) {
                break;
            }
            AnimationFrameListener animationFrameListener = (AnimationFrameListener) callbacks.get(i);
            if (animationFrameListener != null) {
                SimpleArrayMap callbackTimes = animationHandler.callbackTimes;
                Long scheduledTime = (Long) callbackTimes.get(animationFrameListener);
                // Delayed listeners run only once their start time has passed.
                if (scheduledTime != null) {
                    // The comparison is strict: a start time of 1000 with a current time of 1000
                    // waits for a later frame. Once due, the entry leaves the map, so later frames
                    // run that listener directly. The boolean that doAnimationFrame returns is
                    // ignored.
                    if (scheduledTime.longValue() < currentTime) {
                        callbackTimes.remove(animationFrameListener);
                        animationFrameListener.doAnimationFrame(frameTime);
                    }
                } else {
                    animationFrameListener.doAnimationFrame(frameTime);
                }
            }
            i++;
        }
        if (animationHandler.postPending) {
            ArrayList callbacks = animationHandler.callbacks;
            // Walks backward so that removing a null does not shift entries that are still to be
            // checked.
            for (int size = callbacks.size() - 1; size >= 0; size--) {
                if (callbacks.get(size) == null) {
                    callbacks.remove(size);
                }
            }
            animationHandler.postPending = false;
        }
        // Listeners still waiting on a start time also count, so frames keep being requested until
        // the list is empty.
        if (animationHandler.callbacks.size() > 0) {
            if (animationHandler.frameScheduler == null) {
                animationHandler.frameScheduler = new w_2(animationHandler.frameCallback);
            }
            w_2 frameScheduler = animationHandler.frameScheduler;
            ((Choreographer) frameScheduler.b).postFrameCallback((ChoreographerFrameCallback) frameScheduler.d);
        }
    }
}

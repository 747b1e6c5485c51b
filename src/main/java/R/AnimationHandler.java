/*
 * Holds the per-handler state that ChoreographerFrameCallback reads on each frame: the listener
 * list, optional start times per listener, a flag asking for null entries to be compacted, and a
 * scheduler that is created lazily. A static ThreadLocal slot can keep one handler per thread.
 */
package R;

import app.home.callbacks.AdLoadCallback;

import androidx.collection.SimpleArrayMap;

import com.google.common.reflect.w_2;

import java.util.ArrayList;

public final class AnimationHandler {
    /**
     * Maps a listener to the uptime in milliseconds after which it may first run; listeners that
     * are absent from the map run on every frame.
     */
    public final SimpleArrayMap callbackTimes;
    public final ArrayList callbacks;
    public final AdLoadCallback frameCallback;
    public w_2 frameScheduler;
    /**
     * When true, the next frame strips null slots out of callbacks after running the listeners.
     */
    public boolean postPending;
    public static final ThreadLocal<AnimationHandler> threadLocal = new ThreadLocal<>();

    public AnimationHandler() {
        this.callbackTimes = new SimpleArrayMap();
        this.callbacks = new ArrayList();
        this.frameCallback = new AdLoadCallback(this, 14);
        this.postPending = false;
    }
}

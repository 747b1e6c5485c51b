/*
 * Callback run once per animation frame with the frame time in milliseconds.
 */
package R;

public interface AnimationFrameListener {
    boolean doAnimationFrame(long frameTimeMs);
}

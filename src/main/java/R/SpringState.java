/*
 * Spring state: velocity threshold, damping defaulting to -4.2, and a value/velocity pair.
 */
package R;

public final class SpringState {
    public float velocityThreshold;
    public float damping = -4.2f;
    public final FloatPair position = new FloatPair();
}

/*
 * Mutable holder that pairs a float value with its velocity.
 */
package R;

public final class FloatPair {
    public float value;
    public float velocity;
}

package persistence;

/**
 * Turns one input into a result (CallbackAdapter reads a cursor through it).
 */
public interface Listener<T, U> {
    U apply(T input);
}

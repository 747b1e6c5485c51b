package app.tasks;

/**
 * A task listener registered under its own lock (TaskRunnable kinds 3 to 5): the listener is read
 * and called while the lock is held, and a null listener is skipped.
 */
public final class ListenerHolder {
    public final Object lock = new Object();
    public Object listener;
}

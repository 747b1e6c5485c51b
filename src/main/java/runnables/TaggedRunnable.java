package runnables;

/**
 * A queued task as s_2 keeps it: running it runs the wrapped task, and it shows as that task in
 * toString. kind 1 is the only kind s_2 uses.
 */
public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final Runnable task;

    public TaggedRunnable(int kind, Runnable task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }

    @Override
    public String toString() {
        return task.toString();
    }
}

package app.dispatch;

import androidx.core.util.Consumer;

/**
 * Takes the result of a job that TaskRunnable2 kind 0 ran off the calling thread.
 */
public interface ResultConsumer extends Consumer<Object> {
}
